/*
 * Request model for a paged export of material-usage rows: it inherits paging settings from
 * Pagination and adds string filters for work order, booking record, material code and quantity.
 */
package com.zenrelix.workorder.model.omworkordermaterial;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 用料表
 */
@Data
public class OmWorkOrderMaterialPaginationExportModel extends Pagination {

    private String selectKey;
    private String json;
    private String dataType;
    /**
     * 工单id
     */
    private String workOrderId;
    /**
     * 工单预约id
     */
    private String workOrderHistoryId;
    /**
     * 物料id
     */
    private String materialCode;
    /**
     * 物料数量
     */
    private String materialNum;
}
