package com.zenrelix.duty.model.omdutyplan;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 排班计划分页查询条件
 */
@Data
public class OmDutyPlanPagination extends Pagination {
    /**
     * 计划名称
     */
    private String name;
    /**
     * 排班类型
     */
    private String type;
    /**
     * 轮换周期
     */
    private String cycle;
    /**
     * 开始时间
     */
    private String startDatetime;
    /**
     * 结束时间
     */
    private String endDatetime;
}
