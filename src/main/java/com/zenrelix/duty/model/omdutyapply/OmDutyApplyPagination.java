/*
 * Holds the filter values for a paged duty-apply query by extending Pagination, with Lombok
 * generating accessors for every field.
 */
package com.zenrelix.duty.model.omdutyapply;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * Any filter field the request leaves out stays null.
 */
@Data
public class OmDutyApplyPagination extends Pagination{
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
    /**
     * 功能主键
     */
    private String menuId;
}
