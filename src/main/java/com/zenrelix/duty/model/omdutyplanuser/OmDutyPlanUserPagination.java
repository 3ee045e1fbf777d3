package com.zenrelix.duty.model.omdutyplanuser;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 值班人员分页查询条件
 */
@Data
public class OmDutyPlanUserPagination extends Pagination {
    /**
     * 计划ID
     */
    private String planId;
    /**
     * 用户ID
     */
    private String userId;
    /**
     * 排班顺序
     */
    private String sortMark;
    /**
     * 备注
     */
    private String description;
    /**
     * 启用标记
     */
    private String enabledMark;
}
