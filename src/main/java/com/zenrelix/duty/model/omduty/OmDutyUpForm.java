package com.zenrelix.duty.model.omduty;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 排班维护表单
 */

@Data
public class OmDutyUpForm {


    /**
     * id
     */
    private String id;

    /**
     * 值班人
     */
    @JsonProperty("dutyUserId")
    private String dutyUserId;

    /**
     * 值班开始时间
     */
    @JsonProperty("dutyStartDatetime")
    private String dutyStartDatetime;

    /**
     * 值班结束时间
     */
    @JsonProperty("dutyEndDatetime")
    private String dutyEndDatetime;

    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * 有效标志
     */
    @JsonProperty("enabledMark")
    private String enabledMark;
}
