/*
 * Data holder for a work-order material requirement with no id field; Lombok's @Data generates its
 * accessors, equals, hashCode and toString.
 */
package com.zenrelix.workorder.model.omworkordermaterial;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 工单物料需求
 *
 */
@Data
public class OmWorkOrderMaterialCrForm {
    @JsonProperty("workOrderId")
    private String workOrderId;
    @JsonProperty("workOrderHistoryId")
    private String workOrderHistoryId;
    @JsonProperty("materialCode")
    private String materialCode;
    /**
     * The quantity is kept as text, and nothing here checks that it is numeric.
     */
    @JsonProperty("materialNum")
    private String materialNum;
}
