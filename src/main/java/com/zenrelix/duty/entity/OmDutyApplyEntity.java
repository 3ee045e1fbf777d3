package com.zenrelix.duty.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 值班变更申请
 */
@Data
@TableName("OM_DUTY_APPLY")
public class OmDutyApplyEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;
    /**
     * 值班人员ID
     */
    @TableField("DUTY_USER_ID")
    private String dutyUserId;
    /**
     * 变更值班领导ID
     */
    @TableField("CHANGE_DUTY_USER_ID")
    private String changeDutyUserId;
    /**
     * 值班ID
     */
    @TableField("DUTY_ID")
    private String dutyId;
    /**
     * 说明
     */
    @TableField("DESCRIPTION")
    private String description;
    /**
     * 启用标记
     */
    @TableField("ENABLED_MARK")
    private String enabledMark;
    /**
     * 创建用户ID
     */
    @TableField(value = "CREATOR_USER_ID",fill = FieldFill.INSERT)
    private String creatorUserId;
    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME",fill = FieldFill.INSERT)
    private Date creatorTime;
    /**
     * 最后修改用户ID
     */
    @TableField(value = "LAST_MODIFY_USER_ID",fill = FieldFill.UPDATE)
    private String lastModifyUserId;
    /**
     * 最后修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME",fill = FieldFill.UPDATE)
    private Date lastModifyTime;
}
