// Stand-in for the platform's user list view object (users and organisations subsystem).
package com.zenrelix.system.permission.model.user.vo;

import lombok.Data;

/**
 * A user row as returned to clients; filled from UserEntity by field name.
 */
@Data
public class UserListVO {
    private String id;
    private String account;
    private String realName;
    private String organizeId;
}
