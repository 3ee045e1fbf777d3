/*
 * Detail of one plan member, sent under the same JSON names as its fields: the plan and user ids,
 * the rotation position, a note and the enabled mark.
 */
package com.zenrelix.duty.model.omdutyplanuser;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 值班人员信息
 */
@Data
public class OmDutyPlanUserInfoVO {
    @JsonProperty("id")
    private String id;
    @JsonProperty("planId")
    private String planId;
    @JsonProperty("userId")
    private String userId;
    @JsonProperty("sortMark")
    private Integer sortMark;
    @JsonProperty("description")
    private String description;
    @JsonProperty("enabledMark")
    private Integer enabledMark;
}
