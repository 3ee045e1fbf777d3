/*
 * Attachment criteria plus menuId, extending Pagination; without @JsonProperty, Jackson maps each
 * field by its getter name.
 */
package com.zenrelix.workorder.model.omworkorderattach;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 工单附件表
 *
 */
@Data
public class OmWorkOrderAttachListQuery extends Pagination {
    private String attachType;
    private String workOrderHistoryId;
    private String attachUrl;
    private String attachNote;
    private String creatorTime;
    private String menuId;
}
