/*
 * Holds the same filter fields as the list query, including menuId, on top of the inherited
 * Pagination state.
 */
package com.zenrelix.workorder.model.omworkordermaterial;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 工单物料需求
 *
 */
@Data
public class OmWorkOrderMaterialPagination extends Pagination {
    private String workOrderId;
    private String workOrderHistoryId;
    private String materialCode;
    private String materialNum;
    private String menuId;

}
