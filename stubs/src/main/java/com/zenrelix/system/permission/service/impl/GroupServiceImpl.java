// Stand-in for the platform's user-group service (users and organisations subsystem).
package com.zenrelix.system.permission.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.Pagination;
import com.zenrelix.system.permission.entity.GroupEntity;
import com.zenrelix.system.permission.mapper.GroupMapper;
import com.zenrelix.system.permission.service.GroupService;
import org.springframework.stereotype.Service;

import java.util.List;

/**
 * Reads groups from SYS_GROUP.
 */
@Service
public class GroupServiceImpl extends ServiceImpl<GroupMapper, GroupEntity> implements GroupService {

    @Override
    public GroupEntity getInfo(String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        QueryWrapper<GroupEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(GroupEntity::getId, id);
        return this.getOne(queryWrapper, false);
    }

    /** Pages by currentPage/pageSize, ordered by id. */
    @Override
    public List<GroupEntity> getList(Pagination pagination) {
        QueryWrapper<GroupEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().orderByAsc(GroupEntity::getId);
        Page<GroupEntity> page = new Page<>(pagination.getCurrentPage(), pagination.getPageSize());
        IPage<GroupEntity> result = this.page(page, queryWrapper);
        return pagination.setData(result.getRecords(), result.getTotal());
    }
}
