/*
 * Extends the group paging view with a boxed typeCount that stays null when unset.
 */
package com.zenrelix.workorder.model.omWorkGroup;

import com.zenrelix.system.permission.model.usergroup.GroupPaginationVO;
import lombok.Data;

@Data
public class OmWorkOrderGroupPaginationVO extends GroupPaginationVO {
    private Integer typeCount;
}
