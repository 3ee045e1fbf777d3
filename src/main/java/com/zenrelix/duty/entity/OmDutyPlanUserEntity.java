/*
 * Maps one row of OM_DUTY_PLAN_USER, a link between a plan ID and a user ID with sort order,
 * description and enabled mark, for MyBatis-Plus. Lombok's @Data generates the accessors, equals,
 * hashCode and toString that the mapper and callers use.
 */
package com.zenrelix.duty.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

@Data
@TableName("OM_DUTY_PLAN_USER")
public class OmDutyPlanUserEntity {

    @TableId("ID")
    private String id;
    @TableField("PLAN_ID")
    private String planId;
    @TableField("USER_ID")
    private String userId;
    @TableField("SORT_MARK")
    private Integer sortMark;
    @TableField("DESCRIPTION")
    private String description;
    @TableField("ENABLED_MARK")
    private Integer enabledMark;
    /**
     * Creator columns are flagged for MyBatis-Plus insert-time auto-fill and the last-modify
     * columns for update-time fill only, so the last-modify columns stay null on a fresh insert
     * unless set explicitly.
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;


}
