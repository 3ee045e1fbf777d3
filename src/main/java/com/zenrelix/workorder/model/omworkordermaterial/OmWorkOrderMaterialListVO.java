/*
 * List-row view of a material requirement; @Data generates its accessors, equals, hashCode and
 * toString.
 */
package com.zenrelix.workorder.model.omworkordermaterial;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 工单物料需求
 *
 */
@Data
public class OmWorkOrderMaterialListVO {
    private String id;
    @JsonProperty("workOrderId")
    private String workOrderId;
    @JsonProperty("workOrderHistoryId")
    private String workOrderHistoryId;
    @JsonProperty("materialCode")
    private String materialCode;
    @JsonProperty("materialNum")
    private String materialNum;
}
