// Stand-in for the platform's current-user provider (sign-in subsystem).
package com.zenrelix.common.util;

import com.zenrelix.common.base.UserInfo;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.service.UserService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Resolves the signed-in user. The request's Authorization header carries the user id as is;
 * there is no token check in this stand-in.
 */
@Component
public class UserProvider {

    @Autowired
    private UserService userService;

    /**
     * Current user, or an empty UserInfo (isAdministrator false) when there is no header or no
     * such user.
     */
    public UserInfo get() {
        UserInfo userInfo = new UserInfo();
        userInfo.setIsAdministrator(false);
        String userId = ServletUtil.getHeader("Authorization");
        if (userId == null || userId.trim().isEmpty()) {
            return userInfo;
        }
        UserEntity user = userService.getInfo(userId.trim());
        if (user == null) {
            return userInfo;
        }
        userInfo.setUserId(user.getId());
        userInfo.setUserName(user.getRealName());
        userInfo.setIsAdministrator(Integer.valueOf(1).equals(user.getIsAdministrator()));
        return userInfo;
    }
}
