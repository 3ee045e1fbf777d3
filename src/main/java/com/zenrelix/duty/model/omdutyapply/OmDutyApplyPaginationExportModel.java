/*
 * Combines the duty-apply filter fields with three extra string fields on top of Pagination, with
 * Lombok generating accessors.
 */
package com.zenrelix.duty.model.omdutyapply;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class OmDutyApplyPaginationExportModel extends Pagination{
    private String selectKey;
    private String json;
    private String dataType;

    /**
     * 用户
     */
    private String dutyUserId;
    /**
     * 调岗人用户
     */
    private String changeDutyUserId;
    /**
     * 岗位
     */
    private String dutyId;
    /**
     * 备注
     */
    private String description;
    /**
     * 状态
     */
    private String enabledMark;

}
