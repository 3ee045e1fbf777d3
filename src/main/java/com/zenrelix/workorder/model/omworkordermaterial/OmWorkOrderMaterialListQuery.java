/*
 * Filter criteria for listing material requirements, added on top of the inherited Pagination
 * state; with no @JsonProperty, Jackson names the keys after the @Data getters.
 */
package com.zenrelix.workorder.model.omworkordermaterial;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 工单物料需求
 *
 */
@Data
public class OmWorkOrderMaterialListQuery extends Pagination {
    private String workOrderId;
    private String workOrderHistoryId;
    private String materialCode;
    private String materialNum;
    private String menuId;
}
