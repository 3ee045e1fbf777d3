/*
 * Paging query for work orders, filtered by creator, with a page size that defaults to 5.
 */
package com.zenrelix.workorder.model.chatgptworkorder;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class ChatGptOmWorkOrderPagination extends Pagination {
    private String creatorUserId;
    private long pageSize = 5;
}
