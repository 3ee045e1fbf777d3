package com.zenrelix.workorder.model.chatgptworkorder;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Look-up of work orders from the chat assistant, by code for a user's list or by id for one
 * order; converted to OmWorkOrderPagination by field name.
 */
@Data
public class ChatGptOmWorkOrderGetListByCodeVO {

    /**
     * 工单id
     */
    @JsonProperty("id")
    private String id;

    /**
     * 工单编码
     */
    @JsonProperty("code")
    private String code;

    /**
     * 创建人员id
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

}
