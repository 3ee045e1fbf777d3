// Stand-in for the platform's organisation entity (users and organisations subsystem).
package com.zenrelix.system.permission.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * An organisation node; roots have no parent.
 */
@Data
@TableName("SYS_ORGANIZE")
public class OrganizeEntity {
    @TableId("ID")
    private String id;
    /** Parent organisation id; null or empty for a root. */
    @TableField("PARENT_ID")
    private String parentId;
    @TableField("FULL_NAME")
    private String fullName;
}
