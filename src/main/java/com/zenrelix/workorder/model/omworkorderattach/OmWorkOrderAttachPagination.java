/*
 * Same fields and base class as OmWorkOrderAttachListQuery, so either can carry the attachment
 * criteria, menuId and Pagination fields.
 */
package com.zenrelix.workorder.model.omworkorderattach;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 工单附件表
 *
 */
@Data
public class OmWorkOrderAttachPagination extends Pagination{
    private String attachType;
    private String workOrderHistoryId;
    private String attachUrl;
    private String attachNote;
    private String creatorTime;
    private String menuId;
}
