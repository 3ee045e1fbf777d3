package com.zenrelix.workorder.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.logistics.entity.OmWorkOrderHistoryEntity;

/**
 * 工单
 *
 */
public interface OmWorkOrderHistoryMapper extends BaseMapper<OmWorkOrderHistoryEntity> {



}
