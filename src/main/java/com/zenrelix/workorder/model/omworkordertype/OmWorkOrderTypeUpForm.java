package com.zenrelix.workorder.model.omworkordertype;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

/**
 * Create and update body of a work order type; on create the controller sets both marks to 1
 * itself, so enabledMark only matters on update.
 */
@Data
public class OmWorkOrderTypeUpForm {
    /**
     * Only name is checked as non-blank, and only where the body is validated. Code, parentId and
     * enabledMark may arrive null.
     */
    private String id;
    // 类型编码
    @JsonProperty("code")
    private String code;
    // 类型名称
    @NotBlank(message = "类型名称不能为空")
    @JsonProperty("name")
    private String name;
    // 上级类型
    @JsonProperty("parentId")
    private String parentId;
    // 有效标志
    @JsonProperty("enabledMark")
    private Integer enabledMark;
}
