package com.zenrelix.workorder.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 工单类型（服务目录）: a tree linked by PARENT_ID. Enabled and delete marks are 1 for a live row;
 * soft-delete sets DELETE_MARK to 0 with the delete user and time.
 */
@Data
@TableName("om_work_order_type")
public class OmWorkOrderTypeEntity {
//  序号
    @TableId("ID")
    private String id;
//  类型编码
    @TableField("CODE")
    private String code;
//  类型名称
    @TableField("NAME")
    private String name;
//  上级类型序号
    @TableField("PARENT_ID")
    private String parentId;
//  有效标志
    @TableField("ENABLED_MARK")
    private Integer enabledMark;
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

}
