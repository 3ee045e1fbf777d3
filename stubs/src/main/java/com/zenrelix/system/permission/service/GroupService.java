// Stand-in for the platform's user-group service (users and organisations subsystem).
package com.zenrelix.system.permission.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.base.Pagination;
import com.zenrelix.system.permission.entity.GroupEntity;

import java.util.List;

/**
 * User groups; listByIds comes from IService.
 */
public interface GroupService extends IService<GroupEntity> {

    /** The group with this id, or null when absent. */
    GroupEntity getInfo(String id);

    /** One page of groups; the overall total is stored in the pagination. */
    List<GroupEntity> getList(Pagination pagination);
}
