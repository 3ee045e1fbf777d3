package com.zenrelix.duty.model.omdutyplan;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 排班计划表单，也用作列表返回项
 */
@Data
public class OmDutyPlanCrForm {

    /**
     * 主键
     */
    @JsonProperty("id")
    private String id;

    /**
     * 计划ID
     */
    @JsonProperty("planId")
    private String planId;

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
     * 时间范围：第一个为开始时间，第二个为结束时间
     */
    @JsonProperty("dateTime")
    private List<Date> dateTime;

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
     * 参与排班的人员ID，按轮换顺序
     */
    @JsonProperty("planUser")
    private List<String> planUser;
}
