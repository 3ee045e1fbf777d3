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

    /**
     * Paging for the list look-up, copied by name into OmWorkOrderPagination; first page of 5
     * when the request omits them, as in ChatGptOmWorkOrderPagination.
     */
    private long currentPage = 1;
    private long pageSize = 5;
}
