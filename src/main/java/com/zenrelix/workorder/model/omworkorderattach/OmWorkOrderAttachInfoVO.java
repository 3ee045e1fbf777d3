/*
 * Attachment fields plus the record id, written to JSON under names matching the fields; Lombok
 * @Data generates the accessors.
 */
package com.zenrelix.workorder.model.omworkorderattach;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 工单附件表
 *
 */
@Data
public class OmWorkOrderAttachInfoVO {
    /**
     * Present here but absent from the create form.
     */
    @JsonProperty("id")
    private String id;
    @JsonProperty("workOrderHistoryId")
    private String workOrderHistoryId;
    @JsonProperty("attachUrl")
    private String attachUrl;
    @JsonProperty("attachType")
    private String attachType;
    @JsonProperty("attachNote")
    private String attachNote;
    @JsonProperty("creatorTime")
    private String creatorTime;
}
