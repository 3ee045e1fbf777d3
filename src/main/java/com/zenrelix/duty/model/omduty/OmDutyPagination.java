/*
 * Carries the criteria for a paged duty-table search, layered on the inherited Pagination state.
 * It has the same filters as the list query plus a record id and two bounds on the duty start
 * date, all kept as unparsed Strings. @Data leaves alone any method the class already declares, so
 * the hand-written accessors, equals, hashCode and toString below are the ones used. No check here
 * keeps the two date bounds in order or ties either of them to dutyStartDatetime. Equality and
 * hashing cover the nine fields declared here and none of the inherited ones.
 */
package com.zenrelix.duty.model.omduty;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 值班表分页查询条件
 *
 */
@Data
public class OmDutyPagination extends Pagination {
    /**
     * 值班人员ID
     */
    private String dutyUserId;

    /**
     * 主键
     */
    private String id;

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
     * 值班开始日期早于指定值
     */
    private String dutyStartDateBefore;

    /**
     * 值班开始日期晚于指定值
     */
    private String dutyStartDateAfter;

    /**
     * Getters hand back the stored value unchanged, and an unset filter reads as null.
     */
    public String getDutyUserId() {
        return dutyUserId;
    }

    /**
     * id is compared and hashed like every other field here. Two objects with the same id but a
     * different filter are therefore not equal.
     */
    public String getId() {
        return id;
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
     * Returns the raw string as set, with no date parsing. An empty string stays distinct from
     * null, which matters to equals and hashCode below.
     */
    public String getDutyStartDateBefore() {
        return dutyStartDateBefore;
    }

    public String getDutyStartDateAfter() {
        return dutyStartDateAfter;
    }

    /**
     * Setters store whatever they receive, including null, without validation.
     */
    public void setDutyUserId(String dutyUserId) {
        this.dutyUserId = dutyUserId;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setDutyStartDateBefore(String dutyStartDateBefore) {
        this.dutyStartDateBefore = dutyStartDateBefore;
    }

    public void setDutyStartDateAfter(String dutyStartDateAfter) {
        this.dutyStartDateAfter = dutyStartDateAfter;
    }

    /**
     * Walks all nine of the class's own fields in declaration order and returns false at the first
     * mismatch. Two nulls count as a match, and inherited Pagination fields play no part.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof OmDutyPagination)) return false;
        final OmDutyPagination other = (OmDutyPagination) o;
        // Calling canEqual on the other object keeps the result symmetric when one side is a
        // subclass that narrows equality.
        if (!other.canEqual(this)) return false;
        final Object this$dutyUserId = this.getDutyUserId();
        final Object other$dutyUserId = other.getDutyUserId();
        if (this$dutyUserId == null ? other$dutyUserId != null : !this$dutyUserId.equals(other$dutyUserId))
            return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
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
        // The two date-bound fields come last, which matches their position in hashCode and
        // toString.
        final Object this$dutyStartDateBefore = this.getDutyStartDateBefore();
        final Object other$dutyStartDateBefore = other.getDutyStartDateBefore();
        if (this$dutyStartDateBefore == null ? other$dutyStartDateBefore != null : !this$dutyStartDateBefore.equals(other$dutyStartDateBefore))
            return false;
        final Object this$dutyStartDateAfter = this.getDutyStartDateAfter();
        final Object other$dutyStartDateAfter = other.getDutyStartDateAfter();
        if (this$dutyStartDateAfter == null ? other$dutyStartDateAfter != null : !this$dutyStartDateAfter.equals(other$dutyStartDateAfter))
            return false;
        return true;
    }

    /**
     * Accepts any OmDutyPagination or subclass instance. A subclass with extra compared fields
     * should override this method.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof OmDutyPagination;
    }

    @Override
    public int hashCode() {
        // Folds each field in with multiplier 59, using 43 for null. For example, if only
        // dutyUserId is set, to a value whose hash is h, the first step gives 59 + h. Each later
        // null field then multiplies the total by 59 and adds 43, wrapping on int overflow.
        final int PRIME = 59;
        int result = 1;
        final Object $dutyUserId = this.getDutyUserId();
        result = result * PRIME + ($dutyUserId == null ? 43 : $dutyUserId.hashCode());
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $dutyStartDatetime = this.getDutyStartDatetime();
        result = result * PRIME + ($dutyStartDatetime == null ? 43 : $dutyStartDatetime.hashCode());
        final Object $dutyEndDatetime = this.getDutyEndDatetime();
        result = result * PRIME + ($dutyEndDatetime == null ? 43 : $dutyEndDatetime.hashCode());
        final Object $description = this.getDescription();
        result = result * PRIME + ($description == null ? 43 : $description.hashCode());
        final Object $enabledMark = this.getEnabledMark();
        result = result * PRIME + ($enabledMark == null ? 43 : $enabledMark.hashCode());
        final Object $menuId = this.getMenuId();
        result = result * PRIME + ($menuId == null ? 43 : $menuId.hashCode());
        final Object $dutyStartDateBefore = this.getDutyStartDateBefore();
        result = result * PRIME + ($dutyStartDateBefore == null ? 43 : $dutyStartDateBefore.hashCode());
        final Object $dutyStartDateAfter = this.getDutyStartDateAfter();
        // Every field that equals checks is hashed here in the same order, so objects that are
        // equal under equals always share a hash code.
        result = result * PRIME + ($dutyStartDateAfter == null ? 43 : $dutyStartDateAfter.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Lists all nine fields, printing unset ones as null, and omits inherited Pagination
        // values.
        return "OmDutyPagination(dutyUserId=" + this.getDutyUserId() + ", id=" + this.getId() + ", dutyStartDatetime=" + this.getDutyStartDatetime() + ", dutyEndDatetime=" + this.getDutyEndDatetime() + ", description=" + this.getDescription() + ", enabledMark=" + this.getEnabledMark() + ", menuId=" + this.getMenuId() + ", dutyStartDateBefore=" + this.getDutyStartDateBefore() + ", dutyStartDateAfter=" + this.getDutyStartDateAfter() + ")";
    }
}
