/*
 * Maps each OM_WORK_GROUP row to an object pairing a work order type ID with a base group ID
 * through MyBatis-Plus.
 */
package com.zenrelix.workorder.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@Data
@TableName("OM_WORK_GROUP")
public class OmWorkGroupEntity {
    @TableId("ID")
    private String id;
    @TableField("WORK_ORDER_TYPE_ID")
    private String workOrderTypeId;
    @TableField("BASE_GROUP_ID")
    private String baseGroupId;

}
