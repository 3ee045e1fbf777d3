package com.zenrelix.workorder.model.chatgptworkorder;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * Work order created from the chat assistant. The controller fills the defaults (status submit,
 * putway, priority, start time, title) and converts it to OmWorkOrderUpForm by field name; the
 * created id and code are written back and the object is returned.
 */
@Data
public class ChatGptOmWorkOrderCr {
    /**
     * 工单id（创建后回填）
     */
    @JsonProperty("id")
    private String id;

    /**
     * 工单编码（创建后回填）
     */
    @JsonProperty("code")
    private String code;

    /**
     * 工单类型id
     */
    @JsonProperty("workOrderTypeId")
    private String workOrderTypeId;

    /**
     * 工单标题，为空时按提交人和类型生成
     */
    @JsonProperty("title")
    private String title;

    /**
     * 工单描述
     */
    @JsonProperty("note")
    private String note;

    /**
     * 发生位置
     */
    @JsonProperty("location")
    private String location;

    /**
     * 来源方式，默认 WeCom
     */
    @JsonProperty("putway")
    private String putway;

    /**
     * 优先级，默认 normal
     */
    @JsonProperty("priority")
    private String priority;

    /**
     * 状态，由控制器置为 submit
     */
    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
     * 开始时间，默认当前时间
     */
    @JsonProperty("startTime")
    private Date startTime;

    /**
     * 创建人员id
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
}
