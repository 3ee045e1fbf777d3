package com.zenrelix.duty.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 排班计划
 */
@Data
@TableName("OM_DUTY_PLAN")
public class OmDutyPlanEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;
    /**
     * 计划名称
     */
    @TableField("NAME")
    private String name;
    /**
     * 排班类型，取值见 DutyPlanTypeEnum
     */
    @TableField("TYPE")
    private String type;
    /**
     * 轮换周期（天）
     */
    @TableField("CYCLE")
    private Integer cycle;
    /**
     * 计划开始时间
     */
    @TableField("START_DATETIME")
    private Date startDatetime;
    /**
     * 计划结束时间
     */
    @TableField("END_DATETIME")
    private Date endDatetime;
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
