/*
 * Paging query for work groups that adds work-order type, base group and menu filters to the
 * inherited paging fields.
 */
package com.zenrelix.workorder.model.omWorkGroup;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class OmWorkGroupPagination extends Pagination {
    /**工单类型*/
    private String workOrderTypeId;
    /**基础工作组*/
    private String baseGroupId;
    private String menuId;
}
