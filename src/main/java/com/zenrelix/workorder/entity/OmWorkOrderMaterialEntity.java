package com.zenrelix.workorder.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 工单关联物料
 *
 */
@Data
@TableName("OM_WORK_ORDER_MATERIAL")
public class OmWorkOrderMaterialEntity {
    /**
     * 主键
     */
    @TableId("ID")
    private String id;
    /**
     * 工单主表
     */
    @TableField("WORK_ORDER_ID")
    private String workOrderId;
    /**
     * 工单历史表
     */
    @TableField("WORK_ORDER_HISTORY_ID")
    private String workOrderHistoryId;
    /**
     * 物料编码
     */
    @TableField("MATERIAL_CODE")
    private String materialCode;
    /**
     * 物料名称
     */
    @TableField("MATERIAL_NAME")
    private String materialName;
    /**
     * 数量
     */
    @TableField("MATERIAL_NUM")
    private String materialNum;
    /**
     * 单价
     */
    @TableField("MATERIAL_PRICE")
    private String materialPrice;
    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;
    /**
     * 创建者主键
     */
    @TableField(value = "CREATOR_USER_ID",fill = FieldFill.INSERT)
    private String creatorUserId;
    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME",fill = FieldFill.INSERT)
    private Date creatorTime;

}
