// Stand-in for the platform's user service (users and organisations subsystem).
package com.zenrelix.system.permission.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.permission.entity.UserEntity;

/**
 * Users; listByIds comes from IService.
 */
public interface UserService extends IService<UserEntity> {

    /** The user with this id, or null when absent. */
    UserEntity getInfo(String id);
}
