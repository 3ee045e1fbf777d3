// Stand-in for the platform's workflow engine: the one task kept per business row.
package com.zenrelix.workflow.engine.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 流程任务
 */
@Data
@TableName("FLOW_TASK")
public class FlowTaskEntity {

    /** 主键 */
    @TableId("ID")
    private String id;

    /** 业务数据主键 */
    @TableField("PROCESS_ID")
    private String processId;

    /** 流程 */
    @TableField("FLOW_ID")
    private String flowId;

    /** 任务名称 */
    @TableField("FULL_NAME")
    private String fullName;

    /** 流程状态 */
    @TableField("STATUS")
    private Integer status;
}
