/*
 * Holds JSON input with a work order type id and a base group id, each also accepted as a list.
 */
package com.zenrelix.workorder.model.omWorkGroup;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

/**
 * 工单组别
 *
 */
@Data
public class OmWorkGroupCrForm {
    /**
     * 工单类目
     */
    @JsonProperty("workOrderTypeId")
    private String workOrderTypeId;

    /**
     * Bound independently of the single id above.
     */
    @JsonProperty("workOrderTypeIdList")
    private List<String> workOrderTypeIdList;

    /**
     * 基础组别
     */
    @JsonProperty("baseGroupId")
    private String baseGroupId;

    @JsonProperty("baseGroupIdList")
    private List<String> baseGroupIdList;

}
