/*
 * Holds the same material requirement fields plus an id; @Data supplies the accessors, and each
 * @JsonProperty keeps the JSON key equal to its field name.
 */
package com.zenrelix.workorder.model.omworkordermaterial;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 工单物料需求
 *
 */
@Data
public class OmWorkOrderMaterialInfoVO {
    @JsonProperty("id")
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
