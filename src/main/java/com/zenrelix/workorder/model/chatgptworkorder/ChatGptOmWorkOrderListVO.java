/*
 * Flat output record for one work-order row in a list, holding each raw code next to its display
 * name (type, enabled mark, creator, priority), all as strings; Lombok @Data generates the
 * accessors, equals, hashCode and toString.
 */
package com.zenrelix.workorder.model.chatgptworkorder;

import com.zenrelix.workorder.util.BaseOutputModel;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class ChatGptOmWorkOrderListVO extends BaseOutputModel {
    private String id;

    @JsonProperty("workOrderTypeId")
    private String workOrderTypeId;

    @JsonProperty("workOrderTypeName")
    private String workOrderTypeName;

    @JsonProperty("code")
    private String code;

    @JsonProperty("title")
    private String title;

    @JsonProperty("note")
    private String note;

    @JsonProperty("enabledMark")
    private String enabledMark;

    @JsonProperty("enabledMarkName")
    private String enabledMarkName;

    @JsonProperty("creatorUserId")
    private String creatorUserId;

    @JsonProperty("creatorUserName")
    private String creatorUserName;

    @JsonProperty("priority")
    private String priority;

    @JsonProperty("priorityName")
    private String priorityName;

}
