package com.zenrelix.duty.model.omdutyplanuser;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 值班人员列表VO
 */
@Data
public class OmDutyPlanUserListVO {
    /**
     * 主键
     */
    private String id;
    /**
     * 计划ID
     */
    @JsonProperty("planId")
    private String planId;
    /**
     * 计划名称
     */
    @JsonProperty("planName")
    private String planName;
    /**
     * 用户ID
     */
    @JsonProperty("userId")
    private String userId;
    /**
     * 用户名称
     */
    @JsonProperty("userName")
    private String userName;
    /**
     * 排班顺序
     */
    @JsonProperty("sortMark")
    private Integer sortMark;
    /**
     * 备注
     */
    @JsonProperty("description")
    private String description;
    /**
     * 启用标记
     */
    @JsonProperty("enabledMark")
    private Integer enabledMark;
}
