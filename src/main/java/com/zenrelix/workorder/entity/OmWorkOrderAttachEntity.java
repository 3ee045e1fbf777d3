package com.zenrelix.workorder.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 工单附件
 */
@Data
@TableName("om_work_order_attach")
public class OmWorkOrderAttachEntity {
//  序号
    @TableId("ID")
    private String id;
//  工单历史序号
    @TableField("WORK_ORDER_HISTORY_ID")
    private String workOrderHistoryId;
//  附件访问地址
    @TableField("ATTACH_URL")
    private String attachUrl;
//  附件类型
    @TableField("ATTACH_TYPE")
    private String attachType;
//  附件备注
    @TableField("ATTACH_NOTE")
    private String attachNote;
//  创建者序号
    @TableField(value="CREATOR_USER_ID",fill = FieldFill.INSERT)
    private String creatorUserId;
//  创建时间
    @TableField(value="CREATOR_TIME",fill = FieldFill.INSERT)
    private Date creatorTime;

}
