// Stand-in for the platform's user-relation mapper (users and organisations subsystem).
package com.zenrelix.system.permission.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.permission.entity.UserRelationEntity;

/**
 * Generic CRUD for UserRelationEntity.
 */
public interface UserRelationMapper extends BaseMapper<UserRelationEntity> {
}
