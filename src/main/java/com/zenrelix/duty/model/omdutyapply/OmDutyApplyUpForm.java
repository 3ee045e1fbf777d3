/*
 * Carries the editable duty-apply fields in a request that extends FlowTaskRequest, so an update
 * travels with workflow task data; Lombok generates accessors.
 */
package com.zenrelix.duty.model.omdutyapply;

import com.zenrelix.workflow.engine.model.flowtask.FlowTaskRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;
import java.util.Map;

@Data
public class OmDutyApplyUpForm extends FlowTaskRequest {
    /**
     * 主键
     */
    private String id;

    /**
     * Maps each string key to a list of strings and stays null when the request omits it.
     */
    private Map<String,List<String>> candidateList;

    /**
     * 用户
     */
    @JsonProperty("dutyUserId")
    private String dutyUserId;
    /**
     * 调岗人用户
     */
    @JsonProperty("changeDutyUserId")
    private String changeDutyUserId;
    /**
     * 岗位
     */
    @JsonProperty("dutyId")
    private String dutyId;
    /**
     * 备注
     */
    @JsonProperty("description")
    private String description;
    /**
     * 状态
     */
    @JsonProperty("enabledMark")
    private String enabledMark;

}
