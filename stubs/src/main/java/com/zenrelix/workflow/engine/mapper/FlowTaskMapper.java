// Stand-in for the platform's workflow engine: mapper of the task table.
package com.zenrelix.workflow.engine.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.workflow.engine.entity.FlowTaskEntity;

/**
 * 流程任务
 */
public interface FlowTaskMapper extends BaseMapper<FlowTaskEntity> {
}
