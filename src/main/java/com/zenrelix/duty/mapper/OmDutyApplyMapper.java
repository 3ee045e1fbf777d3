/*
 * Gives OmDutyApplyEntity generic MyBatis-Plus CRUD through inherited BaseMapper methods.
 */
package com.zenrelix.duty.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.duty.entity.OmDutyApplyEntity;

public interface OmDutyApplyMapper extends BaseMapper<OmDutyApplyEntity> {
}
