package com.zenrelix.duty.model.omdutyapply;

import com.zenrelix.workflow.engine.model.flowtask.FlowTaskRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 调班申请表单
 */

@Data
public class OmDutyApplyCrForm extends FlowTaskRequest {


    /**
     * id
     */
    @JsonProperty("id")
    private String id;

    /**
    * 候选人
    */
    private Map<String, List<String>> candidateList;

    /**
     * 申请人
     */
    @JsonProperty("dutyUserId")
    private String dutyUserId;

    /**
     * 申请人名称
     */
    @JsonProperty("dutyUserName")
    private String dutyUserName;

    /**
     * 接班人
     */
    @JsonProperty("changeDutyUserId")
    private String changeDutyUserId;

    /**
     * 接班人姓名
     */
    @JsonProperty("changeDutyUserName")
    private String changeDutyUserName;

    /**
     * 时间表id
     */
    @JsonProperty("dutyId")
    private String dutyId;

    /**
     * 调班时间
     */
    @JsonProperty("dutyDate")
    private Date dutyDate;

    /**
     * 调班原因
     */
    @JsonProperty("description")
    private String description;

    /**
     * 有效标志
     */
    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
     * 流程状态
     */
    @JsonProperty("flowState")
    private Integer flowState;
}
