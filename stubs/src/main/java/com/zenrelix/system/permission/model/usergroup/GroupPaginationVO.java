// Stand-in for the platform's user-group list view object (users and organisations subsystem).
package com.zenrelix.system.permission.model.usergroup;

import lombok.Data;

/**
 * A group row in a paged list; filled from GroupEntity by field name.
 */
@Data
public class GroupPaginationVO {
    private String id;
    private String fullName;
    private String enCode;
    /** Group type; list pages may replace it with a display name. */
    private String type;
}
