package com.zenrelix.duty.model.omduty;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * 值班表列表VO
 *
 */
@Data
public class OmDutyListVO {
    /**
     * id
     */
    private String id;

    /**
     * 值班人员ID
     */
    @JsonProperty("dutyUserId")
    private String dutyUserId;

    /**
     * 值班人员姓名
     */
    @JsonProperty("dutyUserName")
    private String dutyUserName;

    /**
     * 值班开始时间
     */
    @JsonProperty("dutyStartDatetime")
    private Date dutyStartDatetime;

    /**
     * 值班结束时间
     */
    @JsonProperty("dutyEndDatetime")
    private Date dutyEndDatetime;

    /**
     * 备注
     */
    @JsonProperty("description")
    private String description;

    /**
     * 是否启用
     */
    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
     * 是否启用名称
     */
    @JsonProperty("enabledMarkName")
    private String enabledMarkName;
}
