// Stand-in for the platform's authorisation service (authorisation subsystem).
package com.zenrelix.system.permission.service.impl;

import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import org.springframework.stereotype.Service;

/**
 * No data-permission rules exist here, so the wrapper is handed back unchanged.
 */
@Service
public class AuthorizeServiceImpl implements AuthorizeService {

    @Override
    public Object getCondition(AuthorizeConditionModel conditionModel) {
        return conditionModel == null ? null : conditionModel.getObj();
    }
}
