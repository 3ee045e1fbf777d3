package com.zenrelix.workorder.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.workorder.entity.OmWorkOrderMaterialEntity;

/**
 * 工单
 *
 */
public interface OmWorkOrderMaterialMapper extends BaseMapper<OmWorkOrderMaterialEntity> {
}
