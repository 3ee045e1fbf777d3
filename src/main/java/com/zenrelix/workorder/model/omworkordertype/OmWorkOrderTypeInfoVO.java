/*
 * Detail of one work order type: its code, its name, the parent type it sits under in the type
 * tree, and its enabled mark.
 */
package com.zenrelix.workorder.model.omworkordertype;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 工单类型详情
 */
@Data
public class OmWorkOrderTypeInfoVO {
    @JsonProperty("id")
    private String id;
    @JsonProperty("code")
    private String code;
    @JsonProperty("name")
    private String name;
    @JsonProperty("parentId")
    private String parentId;
    @JsonProperty("enabledMark")
    private Integer enabledMark;
}
