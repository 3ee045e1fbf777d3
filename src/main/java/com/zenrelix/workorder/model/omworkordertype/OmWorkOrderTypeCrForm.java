package com.zenrelix.workorder.model.omworkordertype;

import com.zenrelix.workorder.util.BaseOutputModel;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

/**
 * 工单类型 row as listed and as a tree node; id and the time fields come from BaseOutputModel.
 */
@Data
public class OmWorkOrderTypeCrForm extends BaseOutputModel {
    /**
     * 类型编码
     */
    @JsonProperty("code")
    private String code;
    /**
     * 类型名称
     */
    @JsonProperty("name")
    private String name;
    /**
     * 上级类型
     */
    @JsonProperty("parentId")
    private String parentId;
    /**
     * Display name of the parent type, filled by selectValues.
     */
    @JsonProperty("parentName")
    private String parentName;
    /**
     * 有效标志
     */
    @JsonProperty("enabledMark")
    private Integer enabledMark;
    /**
     * Child types, filled only when building the tree; null for a leaf.
     */
    @JsonProperty("children")
    private List<OmWorkOrderTypeCrForm> children;
}
