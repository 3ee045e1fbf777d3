// Stand-in for the platform's data-permission condition model (authorisation subsystem).
package com.zenrelix.system.permission.model.authorize;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Input to AuthorizeService.getCondition: a query wrapper plus the module and table it is for.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class AuthorizeConditionModel {
    /** The query wrapper to restrict. */
    private Object obj;
    private String moduleId;
    private String tableName;
}
