/*
 * Carries one work group record as JSON, keyed by the same names as its fields.
 */
package com.zenrelix.workorder.model.omWorkGroup;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 工单组别
 *
 */
@Data
public class OmWorkGroupInfoVO {
    @JsonProperty("id")
    private String id;
    @JsonProperty("workOrderTypeId")
    private String workOrderTypeId;
    @JsonProperty("baseGroupId")
    private String baseGroupId;

}
