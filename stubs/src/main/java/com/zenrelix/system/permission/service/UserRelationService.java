// Stand-in for the platform's user-relation service (users and organisations subsystem).
package com.zenrelix.system.permission.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.permission.entity.UserRelationEntity;

import java.util.List;

/**
 * Memberships of users in groups and other objects.
 */
public interface UserRelationService extends IService<UserRelationEntity> {

    /** Relations whose objectId is in the list; an empty or null list gives an empty list. */
    List<UserRelationEntity> getListByObjectIdAll(List<String> objectIds);
}
