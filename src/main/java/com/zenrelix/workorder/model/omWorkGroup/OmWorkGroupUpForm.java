/*
 * Update form for a work group; Jackson maps the JSON keys workOrderTypeId and baseGroupId onto
 * these fields, with Lombok generating the accessors.
 */
package com.zenrelix.workorder.model.omWorkGroup;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class OmWorkGroupUpForm {
    private String id;
    /**工单类型*/
    @JsonProperty("workOrderTypeId")
    private String workOrderTypeId;
    /**基础工作组*/
    @JsonProperty("baseGroupId")
    private String baseGroupId;
}
