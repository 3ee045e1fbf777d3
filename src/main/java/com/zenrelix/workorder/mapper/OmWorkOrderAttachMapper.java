package com.zenrelix.workorder.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.workorder.entity.OmWorkOrderAttachEntity;

/**
 * 工单
 *
 */
public interface OmWorkOrderAttachMapper extends BaseMapper<OmWorkOrderAttachEntity> {

}
