/*
 * Mutable holder for three lists of Double, each read and written under the JSON key that matches
 * its field name; no method compares the lists, so their lengths and order are whatever the sender
 * supplies.
 */
package com.zenrelix.workorder.model.omworkordergateway;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class OmWorkOrderCountStatistics {

    /**
     * Elements are boxed, so a JSON null inside the array arrives as a null element that must be
     * checked before unboxing.
     */
    @JsonProperty("totalWorkOrder")
    private List<Double> totalWorkOrder;

    @JsonProperty("totalComplete")
    private List<Double> totalComplete;

    @JsonProperty("totalNotComplete")
    private List<Double> totalNotComplete;

    public List<Double> getTotalWorkOrder() {
        return totalWorkOrder;
    }

    public List<Double> getTotalComplete() {
        return totalComplete;
    }

    public List<Double> getTotalNotComplete() {
        return totalNotComplete;
    }

    @JsonProperty("totalWorkOrder")
    public void setTotalWorkOrder(List<Double> totalWorkOrder) {
        this.totalWorkOrder = totalWorkOrder;
    }

    @JsonProperty("totalComplete")
    public void setTotalComplete(List<Double> totalComplete) {
        this.totalComplete = totalComplete;
    }

    @JsonProperty("totalNotComplete")
    public void setTotalNotComplete(List<Double> totalNotComplete) {
        this.totalNotComplete = totalNotComplete;
    }
}
