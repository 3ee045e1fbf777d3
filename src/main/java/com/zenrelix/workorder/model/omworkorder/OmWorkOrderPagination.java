/*
 * Holds the filters for a paged work-order query. String match fields and list-valued ranges are
 * added to the paging settings inherited from Pagination.
 */
package com.zenrelix.workorder.model.omworkorder;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class OmWorkOrderPagination extends Pagination {
    //工单类型id
    private String workOrderTypeId;
    // 编号
    private String code;
    // 标题
    private String title;
    // 申报途径
    private String putway;
    // 报修描述
    private String note;
    // 报修地点
    private String location;
    // 受理人
    private String acceptUser;
    // 受理时间
    private String acceptTime;
    // 处理结果
    private String result;
    //状态
    private String enabledMark;
    //多状态
    private List<String> enabledMarkList;
    //功能id
    private String menuId;
    //功能名称
    private String menu;
    //创建人id
    private String creatorUserId;
    //执行人
    private String executeUser;

    /**
     * These are raw Lists, so the compiler does not check the element type, and code reading them
     * must cast each element itself.
     */
    private List creatorTimeList;
    private List executeTimeList;
    private List executeTimeListDefault;
}
