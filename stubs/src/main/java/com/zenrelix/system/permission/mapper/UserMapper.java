// Stand-in for the platform's user mapper (users and organisations subsystem).
package com.zenrelix.system.permission.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.permission.entity.UserEntity;

/**
 * Generic CRUD for UserEntity.
 */
public interface UserMapper extends BaseMapper<UserEntity> {
}
