// Stand-in for the platform's organisation service (users and organisations subsystem).
package com.zenrelix.system.permission.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.permission.entity.OrganizeEntity;

import java.util.List;

/**
 * Organisations.
 */
public interface OrganizeService extends IService<OrganizeEntity> {

    /**
     * The user's organisation and all its parents, root first; empty when the user or the
     * organisation is unknown.
     */
    List<OrganizeEntity> getAllOrgByUserId(String userId);
}
