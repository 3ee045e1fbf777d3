/*
 * Carries one duty-apply row for list output; Lombok's @Data supplies accessors, and each
 * annotated field keeps its own name as its JSON key.
 */
package com.zenrelix.duty.model.omdutyapply;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * flowState is the only Integer field, so an unset state stays null rather than defaulting to
 * zero.
 */
@Data
public class OmDutyApplyListVO {
    /**
     * 主键
     */
    private String id;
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
    /**
     * 流程状态
     */
    @JsonProperty("flowState")
    private Integer flowState;

}
