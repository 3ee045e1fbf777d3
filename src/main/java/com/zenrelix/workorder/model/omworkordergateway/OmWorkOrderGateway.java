/*
 * Mutable bean that holds, in one JSON-bound object, a date range with an optional list of dates,
 * filter values such as grade, granularity and enabled mark, three numeric totals, a completion
 * rate kept as text, and organisation and customer date labels. Each accessor only reads or
 * assigns its field, so nothing here computes or checks a total, rate or range, and a start after
 * the end passes through unchanged. The hand-written accessors stand in for the ones @Data would
 * generate.
 */
package com.zenrelix.workorder.model.omworkordergateway;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class OmWorkOrderGateway {
    /** 生成时间区间-开始时间*/
    @JsonProperty("startDate")
    private Date startDate;
    /** 生成时间区间-结束时间*/
    @JsonProperty("endDate")
    private Date endDate;
    /** 生成时间区间-时间集合*/
    @JsonProperty("datetime")
    private List<Date> datetime;
    /** 满意度 */
    private Integer evaluateGrade;
    /** 时间粒度 */
    private String timeGranularity;
    /** 状态 */
    @JsonProperty("enabledMark")
    private String enabledMark;
    /**
     * Sits beside the single enabledMark value; nothing here keeps the two consistent, so either
     * may be set alone or left null.
     */
    @JsonProperty("enabledMarkList")
    private List<String> enabledMarkList;

    /** 任务总数 */
    @JsonProperty("totalWorkOrder")
    private double totalWorkOrder;
    /** 完成总数 */
    @JsonProperty("totalComplete")
    private double totalComplete;
    /** 未完成总数 */
    @JsonProperty("totalNotComplete")
    private double totalNotComplete;
    /** 完成率 */
    @JsonProperty("totalRateComplete")
    private String totalRateComplete;
    /** 供电公司 */
    @JsonProperty("location")
    private String location;
    /** 供电所 */
    @JsonProperty("organizeName")
    private String organizeName;
    /** 所级(工区) */
    @JsonProperty("organizeLevel")
    private String organizeLevel;
    /** 客户响应日期 */
    @JsonProperty("dateResponse")
    private String dateResponse;
    /** 客户处理 */
    @JsonProperty("dateHandle")
    private String dateHandle;
    /** 客户评价日期 */
    @JsonProperty("dateEvaluate")
    private String dateEvaluate;


    /**
     * Returns the stored Date reference itself, so a caller that mutates it also changes this
     * object.
     */
    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    /**
     * Returns the list as stored; it stays null when the JSON had no datetime key, and changes
     * made through it show up in this object.
     */
    public List<Date> getDatetime() {
        return datetime;
    }

    /**
     * A boxed Integer, unlike the double totals, so an absent grade reads as null rather than
     * zero.
     */
    public Integer getEvaluateGrade() {
        return evaluateGrade;
    }

    public String getTimeGranularity() {
        return timeGranularity;
    }

    public String getEnabledMark() {
        return enabledMark;
    }

    public List<String> getEnabledMarkList() {
        return enabledMarkList;
    }

    /**
     * Primitive double: a missing key leaves 0.0, and under Jackson's default settings a JSON null
     * also becomes 0.0, so a zero total cannot be told apart from a missing one.
     */
    public double getTotalWorkOrder() {
        return totalWorkOrder;
    }

    public double getTotalComplete() {
        return totalComplete;
    }

    public double getTotalNotComplete() {
        return totalNotComplete;
    }

    /**
     * The rate is stored as text and set on its own; nothing here derives it from the complete and
     * total counts.
     */
    public String getTotalRateComplete() {
        return totalRateComplete;
    }

    public String getLocation() {
        return location;
    }

    public String getOrganizeName() {
        return organizeName;
    }

    public String getOrganizeLevel() {
        return organizeLevel;
    }

    public String getDateResponse() {
        return dateResponse;
    }

    public String getDateHandle() {
        return dateHandle;
    }

    public String getDateEvaluate() {
        return dateEvaluate;
    }

    @JsonProperty("startDate")
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    @JsonProperty("endDate")
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    @JsonProperty("datetime")
    public void setDatetime(List<Date> datetime) {
        this.datetime = datetime;
    }

    public void setEvaluateGrade(Integer evaluateGrade) {
        this.evaluateGrade = evaluateGrade;
    }

    public void setTimeGranularity(String timeGranularity) {
        this.timeGranularity = timeGranularity;
    }

    @JsonProperty("enabledMark")
    public void setEnabledMark(String enabledMark) {
        this.enabledMark = enabledMark;
    }

    @JsonProperty("enabledMarkList")
    public void setEnabledMarkList(List<String> enabledMarkList) {
        this.enabledMarkList = enabledMarkList;
    }

    /**
     * Accepts any double, including negative, fractional or NaN values, with no check against
     * totalComplete or totalNotComplete.
     */
    @JsonProperty("totalWorkOrder")
    public void setTotalWorkOrder(double totalWorkOrder) {
        this.totalWorkOrder = totalWorkOrder;
    }

    @JsonProperty("totalComplete")
    public void setTotalComplete(double totalComplete) {
        this.totalComplete = totalComplete;
    }

    @JsonProperty("totalNotComplete")
    public void setTotalNotComplete(double totalNotComplete) {
        this.totalNotComplete = totalNotComplete;
    }

    @JsonProperty("totalRateComplete")
    public void setTotalRateComplete(String totalRateComplete) {
        this.totalRateComplete = totalRateComplete;
    }

    @JsonProperty("location")
    public void setLocation(String location) {
        this.location = location;
    }

    @JsonProperty("organizeName")
    public void setOrganizeName(String organizeName) {
        this.organizeName = organizeName;
    }

    @JsonProperty("organizeLevel")
    public void setOrganizeLevel(String organizeLevel) {
        this.organizeLevel = organizeLevel;
    }

    @JsonProperty("dateResponse")
    public void setDateResponse(String dateResponse) {
        this.dateResponse = dateResponse;
    }

    @JsonProperty("dateHandle")
    public void setDateHandle(String dateHandle) {
        this.dateHandle = dateHandle;
    }

    @JsonProperty("dateEvaluate")
    public void setDateEvaluate(String dateEvaluate) {
        this.dateEvaluate = dateEvaluate;
    }
}
