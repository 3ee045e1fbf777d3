// Stand-in for the platform's signed-in user model.
package com.zenrelix.common.base;

import lombok.Data;

/**
 * The user making the current request.
 */
@Data
public class UserInfo {

    private String userId;

    private String userName;

    private Boolean isAdministrator = false;
}
