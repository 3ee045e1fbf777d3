// Stand-in for the platform's user-relation entity (users and organisations subsystem).
package com.zenrelix.system.permission.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * Links a user to an object such as a group.
 */
@Data
@TableName("SYS_USER_RELATION")
public class UserRelationEntity {
    @TableId("ID")
    private String id;
    @TableField("USER_ID")
    private String userId;
    /** Kind of object, e.g. "Group". */
    @TableField("OBJECT_TYPE")
    private String objectType;
    @TableField("OBJECT_ID")
    private String objectId;
}
