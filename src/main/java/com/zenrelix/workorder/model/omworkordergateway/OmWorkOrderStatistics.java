/*
 * Mutable JSON-bound bean that pairs a start and end date with a work count and with the creator
 * user, organisation id, name, location and organisation id tree of one statistics entry. Each
 * accessor only reads or assigns its field, with no check on the dates or the count.
 */
package com.zenrelix.workorder.model.omworkordergateway;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * Lombok's equals and hashCode cover all eight fields and compare workCount by its double value.
 */
@Data
public class OmWorkOrderStatistics {
    @JsonProperty("startDate")
    private Date startDate;

    @JsonProperty("endDate")
    private Date endDate;

    /**
     * Primitive double, so a missing key leaves 0.0, and a whole count is carried as a
     * floating-point value.
     */
    @JsonProperty("workCount")
    private double workCount;

    @JsonProperty("creatorUserId")
    private String creatorUserId;

    @JsonProperty("organizeId")
    private String organizeId;

    @JsonProperty("organizeName")
    private String organizeName;

    @JsonProperty("location")
    private String location;

    /**
     * Held as one opaque string; nothing here splits or parses it.
     */
    @JsonProperty("organizeIdTree")
    private String organizeIdTree;

    /**
     * Returns the stored Date itself, so mutating it alters this object.
     */
    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public double getWorkCount() {
        return workCount;
    }

    public String getCreatorUserId() {
        return creatorUserId;
    }

    public String getOrganizeId() {
        return organizeId;
    }

    public String getOrganizeName() {
        return organizeName;
    }

    public String getLocation() {
        return location;
    }

    public String getOrganizeIdTree() {
        return organizeIdTree;
    }

    @JsonProperty("startDate")
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    @JsonProperty("endDate")
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    @JsonProperty("workCount")
    public void setWorkCount(double workCount) {
        this.workCount = workCount;
    }

    @JsonProperty("creatorUserId")
    public void setCreatorUserId(String creatorUserId) {
        this.creatorUserId = creatorUserId;
    }

    @JsonProperty("organizeId")
    public void setOrganizeId(String organizeId) {
        this.organizeId = organizeId;
    }

    @JsonProperty("organizeName")
    public void setOrganizeName(String organizeName) {
        this.organizeName = organizeName;
    }

    @JsonProperty("location")
    public void setLocation(String location) {
        this.location = location;
    }

    @JsonProperty("organizeIdTree")
    public void setOrganizeIdTree(String organizeIdTree) {
        this.organizeIdTree = organizeIdTree;
    }
}
