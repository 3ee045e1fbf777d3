/*
 * Holds the filter values for a duty-table list request on top of the inherited Pagination state.
 * Every filter is a String, so date-times arrive unparsed and a filter that is never set stays
 * null. Lombok's @Data does not generate a method the class already declares, so the accessors,
 * equals, hashCode and toString written here are the ones in effect. Equality and hashing cover
 * only the six fields declared in this class.
 */
package com.zenrelix.duty.model.omduty;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 值班表查询实体
 *
 */
@Data
public class OmDutyListQuery extends Pagination {
    /**
     * 值班人员ID
     */
    private String dutyUserId;

    /**
     * 值班开始时间
     */
    private String dutyStartDatetime;

    /**
     * 值班结束时间
     */
    private String dutyEndDatetime;

    /**
     * 备注
     */
    private String description;

    /**
     * 是否启用
     */
    private String enabledMark;

    /**
     * 菜单id
     */
    private String menuId;

    /**
     * Getters return the stored reference unchanged. A field that was never set reads as null, and
     * nothing here trims or validates the value.
     */
    public String getDutyUserId() {
        return dutyUserId;
    }

    public String getDutyStartDatetime() {
        return dutyStartDatetime;
    }

    public String getDutyEndDatetime() {
        return dutyEndDatetime;
    }

    public String getDescription() {
        return description;
    }

    public String getEnabledMark() {
        return enabledMark;
    }

    public String getMenuId() {
        return menuId;
    }

    /**
     * Setters accept any value, including null and empty strings, and do no format check on the
     * date-time strings.
     */
    public void setDutyUserId(String dutyUserId) {
        this.dutyUserId = dutyUserId;
    }

    public void setDutyStartDatetime(String dutyStartDatetime) {
        this.dutyStartDatetime = dutyStartDatetime;
    }

    public void setDutyEndDatetime(String dutyEndDatetime) {
        this.dutyEndDatetime = dutyEndDatetime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnabledMark(String enabledMark) {
        this.enabledMark = enabledMark;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    /**
     * Compares the fields one by one in declaration order and stops at the first mismatch. Two
     * null values count as equal, and fields inherited from Pagination are not compared.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof OmDutyListQuery)) return false;
        final OmDutyListQuery other = (OmDutyListQuery) o;
        // The check asks the other object, not this one. A subclass that overrides canEqual can
        // then refuse equality, so a.equals(b) and b.equals(a) give the same answer.
        if (!other.canEqual(this)) return false;
        final Object this$dutyUserId = this.getDutyUserId();
        final Object other$dutyUserId = other.getDutyUserId();
        if (this$dutyUserId == null ? other$dutyUserId != null : !this$dutyUserId.equals(other$dutyUserId))
            return false;
        final Object this$dutyStartDatetime = this.getDutyStartDatetime();
        final Object other$dutyStartDatetime = other.getDutyStartDatetime();
        if (this$dutyStartDatetime == null ? other$dutyStartDatetime != null : !this$dutyStartDatetime.equals(other$dutyStartDatetime))
            return false;
        final Object this$dutyEndDatetime = this.getDutyEndDatetime();
        final Object other$dutyEndDatetime = other.getDutyEndDatetime();
        if (this$dutyEndDatetime == null ? other$dutyEndDatetime != null : !this$dutyEndDatetime.equals(other$dutyEndDatetime))
            return false;
        final Object this$description = this.getDescription();
        final Object other$description = other.getDescription();
        if (this$description == null ? other$description != null : !this$description.equals(other$description))
            return false;
        final Object this$enabledMark = this.getEnabledMark();
        final Object other$enabledMark = other.getEnabledMark();
        if (this$enabledMark == null ? other$enabledMark != null : !this$enabledMark.equals(other$enabledMark))
            return false;
        final Object this$menuId = this.getMenuId();
        final Object other$menuId = other.getMenuId();
        if (this$menuId == null ? other$menuId != null : !this$menuId.equals(other$menuId)) return false;
        return true;
    }

    /**
     * Returns true for this class and for any subclass. A subclass that adds fields to equals
     * should override this to keep equality symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof OmDutyListQuery;
    }

    @Override
    public int hashCode() {
        // Mixes each field into a running total with multiplier 59, using 43 for a null field.
        // With every field null the total goes 1, 102, 6061 and onward, and int overflow wraps
        // without error.
        final int PRIME = 59;
        int result = 1;
        final Object $dutyUserId = this.getDutyUserId();
        result = result * PRIME + ($dutyUserId == null ? 43 : $dutyUserId.hashCode());
        final Object $dutyStartDatetime = this.getDutyStartDatetime();
        result = result * PRIME + ($dutyStartDatetime == null ? 43 : $dutyStartDatetime.hashCode());
        final Object $dutyEndDatetime = this.getDutyEndDatetime();
        result = result * PRIME + ($dutyEndDatetime == null ? 43 : $dutyEndDatetime.hashCode());
        final Object $description = this.getDescription();
        result = result * PRIME + ($description == null ? 43 : $description.hashCode());
        final Object $enabledMark = this.getEnabledMark();
        result = result * PRIME + ($enabledMark == null ? 43 : $enabledMark.hashCode());
        final Object $menuId = this.getMenuId();
        // Fields are hashed in the same order that equals compares them, and every compared field
        // is hashed, so equal objects get equal hash codes.
        result = result * PRIME + ($menuId == null ? 43 : $menuId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints unset fields as the text null and leaves out inherited Pagination values.
        return "OmDutyListQuery(dutyUserId=" + this.getDutyUserId() + ", dutyStartDatetime=" + this.getDutyStartDatetime() + ", dutyEndDatetime=" + this.getDutyEndDatetime() + ", description=" + this.getDescription() + ", enabledMark=" + this.getEnabledMark() + ", menuId=" + this.getMenuId() + ")";
    }
}
