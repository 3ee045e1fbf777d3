/*
 * Form for updating one attachment record, in which every field, including creatorTime, arrives as
 * a plain string that is not parsed here; @JsonProperty fixes each JSON key to the field's own
 * name.
 */
package com.zenrelix.workorder.model.omworkorderattach;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Lombok generates the getters and setters Jackson uses to bind the request body.
 */
@Data
public class OmWorkOrderAttachUpForm {
    private String id;
    /**
     * 工单执行阶段标识
     */
    @JsonProperty("workOrderHistoryId")
    private String workOrderHistoryId;
    /**
     * 超链接地址
     */
    @JsonProperty("attachUrl")
    private String attachUrl;
    /**
     * 附件类型
     */
    @JsonProperty("attachType")
    private String attachType;
    /**
     * 附件说明
     */
    @JsonProperty("attachNote")
    private String attachNote;
    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private String creatorTime;
}
