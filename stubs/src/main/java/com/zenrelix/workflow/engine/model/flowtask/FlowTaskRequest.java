// Stand-in for the platform's workflow engine: the flow fields a business form carries.
package com.zenrelix.workflow.engine.model.flowtask;

import lombok.Data;

/**
 * 流程任务请求
 */
@Data
public class FlowTaskRequest {

    /** 任务主键 */
    private String taskId;

    /** 流程模板 */
    private String templateId;

    /** 流程状态 */
    private Integer status;
}
