package com.zenrelix.workorder.model.omworkorderhistory;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 工单处理历史分页查询条件; paging fields come from Pagination.
 */
@Data
public class OmWorkOrderHistoryPagination extends Pagination {
    // 工单主键
    private String workOrderId;
    // 工单阶段
    private String phase;
    // 执行内容说明
    private String description;
    // 功能id
    private String menuId;
}
