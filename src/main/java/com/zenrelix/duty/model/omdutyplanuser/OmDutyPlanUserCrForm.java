/*
 * Carries the JSON fields for creating or editing a duty plan member: plan and user ids, sort and
 * enabled marks and a description, all held as strings.
 */
package com.zenrelix.duty.model.omdutyplanuser;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class OmDutyPlanUserCrForm{
    @JsonProperty("planId")
    private String planId;
    @JsonProperty("userId")
    private String userId;
    @JsonProperty("sortMark")
    private String sortMark;
    @JsonProperty("description")
    private String description;
    @JsonProperty("enabledMark")
    private String enabledMark;
}
