package com.zenrelix.workorder.model.omWorkGroup;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 工单组别
 *
 */
@Data
public class OmWorkGroupListVO {
    /**
     * 主键
     */
    private String id;
    /**
     * 工单类目
     */
    @JsonProperty("workOrderTypeId")
    private String workOrderTypeId;
    /**
     * 基础组别
     */
    @JsonProperty("baseGroupId")
    private String baseGroupId;

}
