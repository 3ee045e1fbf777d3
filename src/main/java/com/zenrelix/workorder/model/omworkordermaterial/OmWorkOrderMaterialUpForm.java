/*
 * Update form for one material-usage row: Jackson binds each JSON key named in @JsonProperty to
 * the matching string field, and Lombok @Data supplies the accessors it uses.
 */
package com.zenrelix.workorder.model.omworkordermaterial;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 用料表
 */
@Data
public class OmWorkOrderMaterialUpForm {

    private String id;

    /**
     * 工单id
     */
    @JsonProperty("workOrderId")
    private String workOrderId;

    /**
     * 工单预约id
     */
    @JsonProperty("workOrderHistoryId")
    private String workOrderHistoryId;

    /**
     * 物料id
     */
    @JsonProperty("materialCode")
    private String materialCode;

    /**
     * 物料数量
     */
    @JsonProperty("materialNum")
    private String materialNum;

}
