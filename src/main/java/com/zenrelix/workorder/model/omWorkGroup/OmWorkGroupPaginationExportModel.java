/*
 * Export request that adds selectKey, json and dataType fields, plus work-order type and base
 * group filters, to the inherited paging fields.
 */
package com.zenrelix.workorder.model.omWorkGroup;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class OmWorkGroupPaginationExportModel extends Pagination {
    private String selectKey;
    private String json;
    private String dataType;
    /**工单类型*/
    private String workOrderTypeId;
    /**基础工作组*/
    private String baseGroupId;
}
