// Stand-in for the platform's authorisation service (authorisation subsystem).
package com.zenrelix.system.permission.service;

import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;

/**
 * Data-permission conditions.
 */
public interface AuthorizeService {

    /** Returns the model's wrapper, restricted to what the user may see. */
    Object getCondition(AuthorizeConditionModel conditionModel);
}
