// Stand-in for the platform's user entity (users and organisations subsystem).
package com.zenrelix.system.permission.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * A user account.
 */
@Data
@TableName("SYS_USER")
public class UserEntity {
    @TableId("ID")
    private String id;
    /** Sign-in name. */
    @TableField("ACCOUNT")
    private String account;
    /** Display name. */
    @TableField("REAL_NAME")
    private String realName;
    /** 1 = administrator, 0 = plain user. */
    @TableField("IS_ADMINISTRATOR")
    private Integer isAdministrator;
    /** Organisation the user belongs to. */
    @TableField("ORGANIZE_ID")
    private String organizeId;
}
