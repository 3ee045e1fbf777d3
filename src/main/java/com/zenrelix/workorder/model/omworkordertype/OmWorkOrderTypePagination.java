package com.zenrelix.workorder.model.omworkordertype;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 工单类型分页查询条件; paging fields come from Pagination.
 */
@Data
public class OmWorkOrderTypePagination extends Pagination {
    // 类型编码
    private String code;
    // 类型名称
    private String name;
    // 上级类型
    private String parentId;
    // 功能id
    private String menuId;
}
