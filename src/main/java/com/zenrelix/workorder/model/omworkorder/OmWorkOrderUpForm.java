/*
 * Holds a work-order form bound from JSON by Jackson, where each @JsonProperty name matches its
 * field name, and checked by Bean Validation whenever validation is run on it.
 */
package com.zenrelix.workorder.model.omworkorder;

import com.zenrelix.workorder.util.UploaderVO;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotBlank;

@Data
public class OmWorkOrderUpForm {
    private String id;
    //工单类型id
    @NotBlank(message = "工单类型不能为空")
    @JsonProperty("workOrderTypeId")
    private String workOrderTypeId;
    // 编号
    @JsonProperty("code")
    private String code;
    // 标题
    @NotBlank(message = "工单标题不能为空")
    @JsonProperty("title")
    private String title;
    // 申报途径
    @NotBlank(message = "申报途径不能为空")
    @JsonProperty("putway")
    private String putway;
    // 报修描述
    @JsonProperty("note")
    private String note;
    // 报修地点
    @JsonProperty("location")
    private String location;
    // 受理人
    @JsonProperty("acceptUser")
    private String acceptUser;
    // 受理时间
    @JsonProperty("acceptTime")
    private String acceptTime;
    // 处理结果
    @JsonProperty("result")
    private String result;
    //状态
    @NotBlank(message = "工单状态不能为空")
    @JsonProperty("enabledMark")
    private String enabledMark;
    //图片上传
    @JsonProperty("url")
    private List<UploaderVO> url;
    //评价等级
    @JsonProperty("evaluateGrade")
    private String evaluateGrade;
    //评价描述
    @JsonProperty("evaluateDescription")
    private String evaluateDescription;
    /**
     * Priority is a free string with no constraint, so any value, including null, passes
     * validation.
     */
    @JsonProperty("priority")
    private String priority;
}
