/*
 * Detail of one stage record of a work order, with the same fields as the history row: the order,
 * its phase, the work described, and who recorded it and when.
 */
package com.zenrelix.workorder.model.omworkorderhistory;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * 工单处理历史详情
 */
@Data
public class OmWorkOrderHistoryInfoVO {
    @JsonProperty("id")
    private String id;
    @JsonProperty("workOrderId")
    private String workOrderId;
    @JsonProperty("phase")
    private String phase;
    @JsonProperty("description")
    private String description;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    @JsonProperty("creatorTime")
    private Date creatorTime;
}
