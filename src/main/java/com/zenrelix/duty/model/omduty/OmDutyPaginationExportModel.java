/*
 * Carries the parameters of a duty-table export request on top of the inherited Pagination state.
 * It holds selectKey, json and dataType alongside the duty filters, all as Strings. Unlike
 * OmDutyPagination it has no id, menuId or start-date bounds, so those criteria cannot travel
 * through this object. The explicit accessors, equals, hashCode and toString take the place of the
 * ones @Data would add. Equality covers only the eight fields declared here.
 */
package com.zenrelix.duty.model.omduty;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 值班表分页导出模型
 *
 */
@Data
public class OmDutyPaginationExportModel extends Pagination {
    /**
     * 选择键
     */
    private String selectKey;

    /**
     * json数据
     */
    private String json;

    /**
     * 数据类型
     */
    private String dataType;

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
     * Getters return stored values unchanged, or null when a field was never set.
     */
    public String getSelectKey() {
        return selectKey;
    }

    /**
     * json is kept as an opaque string, and nothing in this class parses or checks it.
     */
    public String getJson() {
        return json;
    }

    public String getDataType() {
        return dataType;
    }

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

    /**
     * Setters store any value, null included, with no validation.
     */
    public void setSelectKey(String selectKey) {
        this.selectKey = selectKey;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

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

    /**
     * Checks the three export fields first and then the five duty filters, returning false at the
     * first difference. Two nulls match, and inherited Pagination fields are ignored.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof OmDutyPaginationExportModel)) return false;
        final OmDutyPaginationExportModel other = (OmDutyPaginationExportModel) o;
        // The check runs on the other object, so a subclass that overrides canEqual can decline
        // and equals stays symmetric.
        if (!other.canEqual(this)) return false;
        final Object this$selectKey = this.getSelectKey();
        final Object other$selectKey = other.getSelectKey();
        if (this$selectKey == null ? other$selectKey != null : !this$selectKey.equals(other$selectKey)) return false;
        final Object this$json = this.getJson();
        final Object other$json = other.getJson();
        // String.equals compares the full content, so the cost of comparing two json payloads
        // grows with their length.
        if (this$json == null ? other$json != null : !this$json.equals(other$json)) return false;
        final Object this$dataType = this.getDataType();
        final Object other$dataType = other.getDataType();
        if (this$dataType == null ? other$dataType != null : !this$dataType.equals(other$dataType)) return false;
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
        return true;
    }

    /**
     * True for this class and its subclasses. Override it together with equals when a subclass
     * adds fields.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof OmDutyPaginationExportModel;
    }

    @Override
    public int hashCode() {
        // Each field adds to the running total as result * 59 + fieldHash, with 43 standing in for
        // null. With all eight fields null the total goes 1, then 102, then 6061 and onward,
        // wrapping silently past the int range.
        final int PRIME = 59;
        int result = 1;
        final Object $selectKey = this.getSelectKey();
        result = result * PRIME + ($selectKey == null ? 43 : $selectKey.hashCode());
        final Object $json = this.getJson();
        // String caches its hash per instance, so the json string's characters are walked only on
        // the first call. That first call costs time in proportion to the payload length.
        result = result * PRIME + ($json == null ? 43 : $json.hashCode());
        final Object $dataType = this.getDataType();
        result = result * PRIME + ($dataType == null ? 43 : $dataType.hashCode());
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
        return result;
    }

    @Override
    public String toString() {
        // Includes the json payload verbatim, so the text grows with its size. Unset fields print
        // as null, and inherited Pagination values are left out.
        return "OmDutyPaginationExportModel(selectKey=" + this.getSelectKey() + ", json=" + this.getJson() + ", dataType=" + this.getDataType() + ", dutyUserId=" + this.getDutyUserId() + ", dutyStartDatetime=" + this.getDutyStartDatetime() + ", dutyEndDatetime=" + this.getDutyEndDatetime() + ", description=" + this.getDescription() + ", enabledMark=" + this.getEnabledMark() + ")";
    }
}
