/*
 * Extends the group paging view with a primitive typeCount that is zero when unset.
 */
package com.zenrelix.workorder.model.omWorkGroup;

import com.zenrelix.system.permission.model.usergroup.GroupPaginationVO;
import lombok.Data;

@Data
public class WorkOrderGroupPaginationVO extends GroupPaginationVO {
    private int typeCount;
}
