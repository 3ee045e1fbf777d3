// Stand-in for the platform's workflow engine: keeps one task row per business row, with the status it was given.
package com.zenrelix.workflow.engine.util;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.workflow.engine.entity.FlowTaskEntity;
import com.zenrelix.workflow.engine.mapper.FlowTaskMapper;
import org.springframework.stereotype.Component;

/**
 * 流程工具：任务按业务主键（processId）保存，每个业务主键一条
 */
@Component
public class FlowUtil {

    private static FlowTaskMapper flowTaskMapper;

    public FlowUtil(FlowTaskMapper flowTaskMapper) {
        FlowUtil.flowTaskMapper = flowTaskMapper;
    }

    /**
     * 保存或提交：业务主键已有任务时更新其流程、名称与状态，否则新建任务。
     * taskId、templateId 与 formData 不参与保存。
     *
     * @param taskId     任务主键（未使用）
     * @param flowId     流程
     * @param templateId 流程模板（未使用）
     * @param processId  业务主键
     * @param formData   表单数据（未使用）
     * @param status     流程状态
     * @param fullName   任务名称
     * @throws WorkFlowException 业务主键为空时
     */
    public static void saveOrSubmit(String taskId, String flowId, String templateId, String processId,
                                    Object formData, Integer status, String fullName) throws WorkFlowException {
        if (processId == null || processId.isEmpty()) {
            throw new WorkFlowException("流程任务缺少业务主键");
        }
        FlowTaskEntity task = getFlowTaskSubmited(processId);
        boolean exists = task != null;
        if (!exists) {
            task = new FlowTaskEntity();
            task.setId(RandomUtil.uuId());
            task.setProcessId(processId);
        }
        task.setFlowId(flowId);
        task.setFullName(fullName);
        task.setStatus(status);
        if (exists) {
            flowTaskMapper.updateById(task);
        } else {
            flowTaskMapper.insert(task);
        }
    }

    /**
     * 取业务主键的任务
     *
     * @param processId 业务主键
     * @param columns   要查询的列，不传时查询全部列
     * @return 任务，不存在时为 null
     */
    @SafeVarargs
    public static FlowTaskEntity getFlowTaskSubmited(String processId, SFunction<FlowTaskEntity, ?>... columns) {
        QueryWrapper<FlowTaskEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().select(columns.length > 0, columns)
                .eq(FlowTaskEntity::getProcessId, processId);
        return flowTaskMapper.selectOne(queryWrapper);
    }

    /**
     * 删除业务主键的任务
     *
     * @param processId 业务主键
     * @throws WorkFlowException 业务主键为空时
     */
    public static void deleteByProcessId(String processId) throws WorkFlowException {
        if (processId == null || processId.isEmpty()) {
            throw new WorkFlowException("流程任务缺少业务主键");
        }
        QueryWrapper<FlowTaskEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(FlowTaskEntity::getProcessId, processId);
        flowTaskMapper.delete(queryWrapper);
    }
}
