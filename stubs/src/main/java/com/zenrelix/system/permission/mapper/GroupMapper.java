// Stand-in for the platform's user-group mapper (users and organisations subsystem).
package com.zenrelix.system.permission.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.permission.entity.GroupEntity;

/**
 * Generic CRUD for GroupEntity.
 */
public interface GroupMapper extends BaseMapper<GroupEntity> {
}
