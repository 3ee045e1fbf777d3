/*
 * Request body for a duty record, bound from JSON keys named by each @JsonProperty, with getters
 * and setters from Lombok.
 */
package com.zenrelix.duty.model.omduty;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class OmDutyCrForm {


    @JsonProperty("id")
    private String id;
    @JsonProperty("dutyUserId")
    private String dutyUserId;

    @JsonProperty("planId")
    private String planId;

    /**
     * Jackson parses these two keys into Date objects, unlike the start-date bounds below, which
     * stay raw strings.
     */
    @JsonProperty("dutyStartDatetime")
    private Date dutyStartDatetime;
    @JsonProperty("dutyEndDatetime")
    private Date dutyEndDatetime;
    @JsonProperty("description")
    private String description;
    @JsonProperty("enabledMark")
    private String enabledMark;
    @JsonProperty("dutyStartDateBefore")
    private String dutyStartDateBefore;
    @JsonProperty("dutyStartDateAfter")
    private String dutyStartDateAfter;
}
