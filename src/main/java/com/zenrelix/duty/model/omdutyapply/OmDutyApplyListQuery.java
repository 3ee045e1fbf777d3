package com.zenrelix.duty.model.omdutyapply;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 调班申请列表查询
 */
@Data
public class OmDutyApplyListQuery extends Pagination {


    /**
     * 申请人
     */
    private String dutyUserId;

    /**
     * 接班人
     */
    private String changeDutyUserId;

    /**
     * 时间表id
     */
    private String dutyId;

    /**
     * 调班原因
     */
    private String description;

    /**
     * 有效标志
     */
    private String enabledMark;

    /**
     * 菜单id
     */
    private String menuId;
}
