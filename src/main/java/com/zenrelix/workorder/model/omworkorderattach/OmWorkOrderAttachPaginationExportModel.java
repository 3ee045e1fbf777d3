/*
 * Holds paging parameters inherited from Pagination plus string-valued fields for querying and
 * exporting attachment records tied to a work-order execution stage.
 */
package com.zenrelix.workorder.model.omworkorderattach;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * Lombok's default equals and hashCode leave out the inherited Pagination fields, so two models
 * differing only in paging compare equal.
 */
@Data
public class OmWorkOrderAttachPaginationExportModel extends Pagination {
    /**
     * 数据选中状态
     */
    private String selectKey;
    /**
     * json数据
     */
    private String json;
    /**
     * Unconstrained string; no values are checked here.
     */
    private String dataType;
    /**
     * 附件类型
     */
    private String attachType;
    /**
     * 工单执行阶段标识
     */
    private String workOrderHistoryId;
    /**
     * 超链接地址
     */
    private String attachUrl;
    /**
     * 附件说明
     */
    private String attachNote;
    /**
     * 创建时间
     */
    private String creatorTime;
}
