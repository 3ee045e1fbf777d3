/*
 * Form for creating one work-order history entry, which records a phase's status, the description,
 * who acted and when, plus attachment uploads and the materials used. Jackson fills it from JSON
 * under the keys named in the @JsonProperty annotations.
 */
package com.zenrelix.workorder.model.omworkorderhistory;

import com.baomidou.mybatisplus.annotation.TableId;
import com.zenrelix.workorder.entity.OmWorkOrderMaterialEntity;
import com.zenrelix.workorder.util.UploaderVO;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class OmWorkOrderHistoryCrForm {
    /**
     * 主键id
     */
    @TableId("id")
    private String id;
    /**
     * 工单主键ID
     */
    @JsonProperty("workOrderId")
    private String workOrderId;
    /**
     * 工单阶段
     */
    @JsonProperty("phase")
    private String phase;
    /**
     * 阶段状态
     */
    @JsonProperty("phaseName")
    private String phaseName;
    /**
     * 执行内容说明
     */
    @JsonProperty("description")
    private String description;
    /**
     * 操作人
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * Carries the operator's display name beside creatorUserId; nothing here checks that the two
     * match.
     */
    @JsonProperty("creatorUserName")
    private String creatorUserName;
    /**
     * 完成时间
     */
    @JsonProperty("creatorTime")
    private Date creatorTime;
    /**
     * Text form of the time, kept separate from the Date creatorTime; the class never derives one
     * from the other.
     */
    @JsonProperty("creatorTimeFormat")
    private String creatorTimeFormat;
    /**
     * 附件
     */
    @JsonProperty("url")
    private List<UploaderVO> url;
    /**
     * Binds request items straight into material entities; if the key is absent, the list stays
     * null rather than empty.
     */
    @JsonProperty("material")
    private List<OmWorkOrderMaterialEntity> material;
}
