/*
 * Maps om_work_order rows to a MyBatis-Plus entity holding a work order's type, code, content,
 * acceptance and execution details, soft-delete markers and service evaluation. The creator fields
 * are filled on insert and the last-modify fields on update, but only through a MyBatis-Plus
 * MetaObjectHandler. The delete fields carry no fill, so the code that marks a row deleted must
 * set them itself.
 */
package com.zenrelix.workorder.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

@Data
@TableName("om_work_order")
public class OmWorkOrderEntity {
//  序号
    @TableId("ID")
    private String id;
//  工单类型序号
    @TableField("WORK_ORDER_TYPE_ID")
    private String workOrderTypeId;
//  工单编码
    @TableField("CODE")
    private String code;
//  标题
    @TableField("TITLE")
    private String title;
//    工单方式
    @TableField("PUTWAY")
    private String putway;
//  备注
    @TableField("NOTE")
    private String note;
//    工单地点
    @TableField("LOCATION")
    private String location;
//  受理人
    @TableField("ACCEPT_USER")
    private String acceptUser;
//  受理时间
    @TableField("ACCEPT_TIME")
    private Date acceptTime;
//  执行人
    @TableField("EXECUTE_USER")
    private String executeUser;
//  执行时间
    @TableField("EXECUTE_TIME")
    private Date executeTime;
//  执行结果
    @TableField("RESULT")
    private String result;
//  有效标志
    @TableField("ENABLED_MARK")
    private String enabledMark;
//  创建者序号
    @TableField(value="CREATOR_USER_ID",fill = FieldFill.INSERT)
    private String creatorUserId;
//  创建时间
    @TableField(value="CREATOR_TIME",fill = FieldFill.INSERT)
    private Date creatorTime;
//  修改者序号
    @TableField(value="LAST_MODIFY_USER_ID",fill = FieldFill.UPDATE)
    private String lastModifyUserId;
//  修改时间
    @TableField(value="LAST_MODIFY_TIME",fill = FieldFill.UPDATE)
    private Date lastModifyTime;
//  删除者序号
    @TableField("DELETE_USER_ID")
    private String deleteUserId;
//  删除时间
    @TableField("DELETE_TIME")
    private Date deleteTime;
//  删除标记
    @TableField("DELETE_MARK")
    private Integer deleteMark;
//  服务评价
    @TableField("EVALUATE_GRADE")
    private Integer evaluateGrade;
    /**
     * Free-text remark that goes with evaluateGrade, the service evaluation score.
     */
    @TableField("EVALUATE_DESCRIPTION")
    private String evaluateDescription;
//  优先级
    @TableField("PRIORITY")
    private String priority;

}
