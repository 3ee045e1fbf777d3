/*
 * Gives OmDutyPlanEntity generic MyBatis-Plus CRUD through inherited BaseMapper methods.
 */
package com.zenrelix.duty.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.duty.entity.OmDutyPlanEntity;

public interface OmDutyPlanMapper extends BaseMapper<OmDutyPlanEntity> {
}
