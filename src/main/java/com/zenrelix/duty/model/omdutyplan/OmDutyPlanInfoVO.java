package com.zenrelix.duty.model.omdutyplan;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 排班计划信息
 */
@Data
public class OmDutyPlanInfoVO {

    /**
     * 主键
     */
    @JsonProperty("id")
    private String id;

    /**
     * 计划名称
     */
    @JsonProperty("name")
    private String name;

    /**
     * 排班类型
     */
    @JsonProperty("type")
    private String type;

    /**
     * 排班类型名称
     */
    @JsonProperty("typeName")
    private String typeName;

    /**
     * 轮换周期（天）
     */
    @JsonProperty("cycle")
    private Integer cycle;

    /**
     * 开始时间
     */
    @JsonProperty("startDatetime")
    private Date startDatetime;

    /**
     * 结束时间
     */
    @JsonProperty("endDatetime")
    private Date endDatetime;

    /**
     * 排班人员ID
     */
    @JsonProperty("planUser")
    private List<String> planUser;
}
