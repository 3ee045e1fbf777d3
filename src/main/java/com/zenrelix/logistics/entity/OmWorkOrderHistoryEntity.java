package com.zenrelix.logistics.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 工单处理历史：each stage a work order passes through (draft, submit, assign, execute, record...)
 * is one row; attachments and materials point to it by WORK_ORDER_HISTORY_ID.
 */
@Data
@TableName("om_work_order_history")
public class OmWorkOrderHistoryEntity {
//  序号
    @TableId("ID")
    private String id;
//  工单序号
    @TableField("WORK_ORDER_ID")
    private String workOrderId;
//  工单阶段
    @TableField("PHASE")
    private String phase;
//  执行内容说明
    @TableField("DESCRIPTION")
    private String description;
//  创建者序号
    @TableField(value="CREATOR_USER_ID",fill = FieldFill.INSERT)
    private String creatorUserId;
//  创建时间
    @TableField(value="CREATOR_TIME",fill = FieldFill.INSERT)
    private Date creatorTime;

}
