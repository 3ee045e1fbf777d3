// Stand-in for the platform's user-relation service (users and organisations subsystem).
package com.zenrelix.system.permission.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.system.permission.entity.UserRelationEntity;
import com.zenrelix.system.permission.mapper.UserRelationMapper;
import com.zenrelix.system.permission.service.UserRelationService;
import org.springframework.stereotype.Service;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads relations from SYS_USER_RELATION.
 */
@Service
public class UserRelationServiceImpl extends ServiceImpl<UserRelationMapper, UserRelationEntity> implements UserRelationService {

    @Override
    public List<UserRelationEntity> getListByObjectIdAll(List<String> objectIds) {
        if (objectIds == null || objectIds.isEmpty()) {
            return new ArrayList<>();
        }
        QueryWrapper<UserRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().in(UserRelationEntity::getObjectId, objectIds);
        return this.list(queryWrapper);
    }
}
