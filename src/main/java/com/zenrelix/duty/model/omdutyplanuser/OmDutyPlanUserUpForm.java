package com.zenrelix.duty.model.omdutyplanuser;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Request body for updating a duty plan member; same fields as the create form, kept as strings.
 */
@Data
public class OmDutyPlanUserUpForm{
    @JsonProperty("planId")
    private String planId;
    @JsonProperty("userId")
    private String userId;
    /**
     * Kept as a string, while OmDutyPlanUserInfoVO holds sortMark and enabledMark as Integer.
     */
    @JsonProperty("sortMark")
    private String sortMark;
    @JsonProperty("description")
    private String description;
    @JsonProperty("enabledMark")
    private String enabledMark;
}
