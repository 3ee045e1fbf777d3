package com.zenrelix.workorder.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.workorder.entity.OmWorkOrderTypeEntity;

/**
 * 工单类型
 *
 */
public interface OmWorkOrderTypeMapper extends BaseMapper<OmWorkOrderTypeEntity> {
}
