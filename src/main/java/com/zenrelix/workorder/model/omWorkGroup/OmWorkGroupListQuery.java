package com.zenrelix.workorder.model.omWorkGroup;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 工单组别
 *
 */
@Data
public class OmWorkGroupListQuery extends Pagination {
    /**
     * 工单类目
     */
    private String workOrderTypeId;
    /**
     * 基础组别
     */
    private String baseGroupId;
    /**
     * 所属模块
     */
    private String menuId;

}
