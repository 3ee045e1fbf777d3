/*
 * Request body that adds attachments to an existing work order. When bean validation runs, it
 * rejects a blank work-order id, a blank creator id, or a null or empty attachment list.
 */
package com.zenrelix.workorder.model.chatgptworkorder;

import com.zenrelix.workorder.entity.OmWorkOrderAttachEntity;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;

@Data
public class ChatGptOmWorkOrderUpdateAttachVO {

    /**
     * 工单id
     */
    @JsonProperty("workOrderId")
    @NotBlank(message = "工单id不能为空")
    private String workOrderId;

    /**
     * 工单附件列表
     */
    @JsonProperty("attach")
    @NotEmpty(message = "上传附件不能为空")
    List<OmWorkOrderAttachEntity> attach;

    /**
     * 创建人员id
     */
    @JsonProperty("creatorUserId")
    @NotBlank(message = "创建人员不能为空")
    private String creatorUserId;
}
