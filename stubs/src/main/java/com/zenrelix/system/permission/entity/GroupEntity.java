// Stand-in for the platform's user-group entity (users and organisations subsystem).
package com.zenrelix.system.permission.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * A user group.
 */
@Data
@TableName("SYS_GROUP")
public class GroupEntity {
    @TableId("ID")
    private String id;
    @TableField("FULL_NAME")
    private String fullName;
    @TableField("EN_CODE")
    private String enCode;
    /** Group type (a dictionary item id or code). */
    @TableField("TYPE")
    private String type;
}
