/*
 * Response view of a duty record, serialized to JSON under the @JsonProperty names.
 */
package com.zenrelix.duty.model.omduty;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class OmDutyInfoVO {

    @JsonProperty("id")
    private String id;

    @JsonProperty("dutyUserId")
    private String dutyUserId;

    /**
     * Start and end times are plain strings here, so they must be formatted before this object is
     * filled.
     */
    @JsonProperty("dutyStartDatetime")
    private String dutyStartDatetime;

    @JsonProperty("dutyEndDatetime")
    private String dutyEndDatetime;
    @JsonProperty("description")
    private String description;
    @JsonProperty("enabledMark")
    private String enabledMark;


}
