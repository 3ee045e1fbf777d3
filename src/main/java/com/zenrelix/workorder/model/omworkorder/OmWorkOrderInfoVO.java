/*
 * Carries one work order's detail to the client. Each coded field (type, putway, state, priority,
 * users) has a matching Name field for display, and each Date has a Format string. Attachments
 * come as a list of UploaderVO, and materials as material entity rows.
 */
package com.zenrelix.workorder.model.omworkorder;

import com.zenrelix.workorder.entity.OmWorkOrderMaterialEntity;
import com.zenrelix.workorder.util.BaseOutputModel;
import com.zenrelix.workorder.util.UploaderVO;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * Detail view of a work order, copied by field name from the filled-in OmWorkOrderCrForm; id and
 * the creator / last-modify times come from BaseOutputModel.
 */
@Data
public class OmWorkOrderInfoVO extends BaseOutputModel {
    /**
     * 工单类别
     */
    @JsonProperty("workOrderTypeId")
    private String workOrderTypeId;
    /**
     * Display name of the type given by workOrderTypeId.
     */
    @JsonProperty("workOrderTypeName")
    private String workOrderTypeName;
    /**
     * 工单编码
     */
    @JsonProperty("code")
    private String code;
    /**
     * 工单标题
     */
    @JsonProperty("title")
    private String title;
    /**
     * 来源方式
     */
    @JsonProperty("putway")
    private String putway;
    /**
     * Display name of the putway code.
     */
    @JsonProperty("putwayName")
    private String putwayName;
    /**
     * 备注
     */
    @JsonProperty("note")
    private String note;
    /**
     * 发生位置
     */
    @JsonProperty("location")
    private String location;
    /**
     * 接单人
     */
    @JsonProperty("acceptUser")
    private String acceptUser;
    /**
     * Display name of the acceptUser id.
     */
    @JsonProperty("acceptUserName")
    private String acceptUserName;
    /**
     * 接单时间
     */
    @JsonProperty("acceptTime")
    private Date acceptTime;
    /**
     * Text form of acceptTime for display; acceptTime keeps the Date itself.
     */
    @JsonProperty("acceptTimeFormat")
    private String acceptTimeFormat;
    /**
     * 工单结果
     */
    @JsonProperty("result")
    private String result;
    /**
     * 状态
     */
    @JsonProperty("enabledMark")
    private String enabledMark;
    /**
     * Display name of the enabledMark state code.
     */
    @JsonProperty("enabledMarkName")
    private String enabledMarkName;
    /**
     * 附件
     */
    @JsonProperty("url")
    private List<UploaderVO> url;
    /**
     * 评价打分
     */
    @JsonProperty("evaluateGrade")
    private Integer evaluateGrade;
    /**
     * 评价内容
     */
    @JsonProperty("evaluateDescription")
    private String evaluateDescription;
    /**
     * 执行人
     */
    @JsonProperty("executeUser")
    private String executeUser;
    /**
     * Display name of the executeUser id.
     */
    @JsonProperty("executeUserName")
    private String executeUserName;
    /**
     * 执行时间
     */
    @JsonProperty("executeTime")
    private Date executeTime;
    /**
     * Text form of executeTime for display.
     */
    @JsonProperty("executeTimeFormat")
    private String executeTimeFormat;
    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * Display name of the creatorUserId user.
     */
    @JsonProperty("creatorUserName")
    private String creatorUserName;
    /**
     * Organization name of the creating user, shown beside creatorUserName.
     */
    @JsonProperty("creatorOrgName")
    private String creatorOrgName;
    /**
     * 优先级
     */
    @JsonProperty("priority")
    private String priority;
    /**
     * Display name of the priority code.
     */
    @JsonProperty("priorityName")
    private String priorityName;
    /**
     * 物料
     */
    @JsonProperty("material")
    private List<OmWorkOrderMaterialEntity> material;
}
