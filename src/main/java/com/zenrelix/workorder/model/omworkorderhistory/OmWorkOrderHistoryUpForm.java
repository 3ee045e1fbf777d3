package com.zenrelix.workorder.model.omworkorderhistory;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Update body of a stage record; the row is chosen by the path id.
 */
@Data
public class OmWorkOrderHistoryUpForm {
    /**
     * Binds from the JSON key id through its getter even without JsonProperty.
     */
    private String id;
    /**
     * 工单主键ID
     */
    @JsonProperty("workOrderId")
    private String workOrderId;
    /**
     * 工单阶段
     */
    @JsonProperty("phase")
    private String phase;
    /**
     * 执行内容说明
     */
    @JsonProperty("description")
    private String description;
}
