// Stand-in for the platform's base-data lookup helper (users and organisations subsystem).
package com.zenrelix.system.permission.util;

import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.service.UserService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Turns stored ids into display names.
 */
@Component
public class BaseDataUtil {

    @Autowired
    private UserService userService;

    /** The user's real name (without account), or "" when the id is empty or unknown. */
    public String userSelectValueNoAccount(String userId) {
        UserEntity user = userService.getInfo(userId);
        return user == null || user.getRealName() == null ? "" : user.getRealName();
    }
}
