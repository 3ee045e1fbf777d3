package com.zenrelix.workorder.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.workorder.entity.OmWorkGroupEntity;

/**
 * 工单组别
 *
 */
public interface OmWorkGroupMapper extends BaseMapper<OmWorkGroupEntity> {
}
