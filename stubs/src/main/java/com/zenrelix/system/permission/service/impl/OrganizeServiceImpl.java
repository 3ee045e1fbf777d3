// Stand-in for the platform's organisation service (users and organisations subsystem).
package com.zenrelix.system.permission.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.mapper.OrganizeMapper;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads organisations from SYS_ORGANIZE.
 */
@Service
public class OrganizeServiceImpl extends ServiceImpl<OrganizeMapper, OrganizeEntity> implements OrganizeService {

    @Autowired
    private UserService userService;

    /** Walks up the parent chain from the user's organisation; a cycle stops the walk. */
    @Override
    public List<OrganizeEntity> getAllOrgByUserId(String userId) {
        List<OrganizeEntity> chain = new ArrayList<>();
        UserEntity user = userService.getInfo(userId);
        if (user == null) {
            return chain;
        }
        Set<String> seen = new HashSet<>();
        String orgId = user.getOrganizeId();
        while (orgId != null && !orgId.isEmpty() && seen.add(orgId)) {
            OrganizeEntity org = this.getById(orgId);
            if (org == null) {
                break;
            }
            chain.add(org);
            orgId = org.getParentId();
        }
        Collections.reverse(chain);
        return chain;
    }
}
