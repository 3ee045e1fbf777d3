package com.zenrelix.duty.model.omdutyapply;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 调班申请信息
 */

@Data
public class OmDutyApplyInfoVO {


    /**
     * id
     */
    @JsonProperty("id")
    private String id;

    /**
     * 申请人
     */
    @JsonProperty("dutyUserId")
    private String dutyUserId;

    /**
     * 接班人
     */
    @JsonProperty("changeDutyUserId")
    private String changeDutyUserId;

    /**
     * 时间表id
     */
    @JsonProperty("dutyId")
    private String dutyId;

    /**
     * 申请人名称
     */
    @JsonProperty("dutyUserName")
    private String dutyUserName;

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
}
