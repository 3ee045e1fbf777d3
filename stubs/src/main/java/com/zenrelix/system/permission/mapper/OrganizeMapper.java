// Stand-in for the platform's organisation mapper (users and organisations subsystem).
package com.zenrelix.system.permission.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.permission.entity.OrganizeEntity;

/**
 * Generic CRUD for OrganizeEntity.
 */
public interface OrganizeMapper extends BaseMapper<OrganizeEntity> {
}
