/*
 * Pairs each duty status code with a Chinese display name. Jackson's OBJECT shape writes each
 * constant as an object with code and fullName, not as a bare name.
 */
package com.zenrelix.duty.util;

import com.fasterxml.jackson.annotation.JsonFormat;

@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum DutyEnableMarkEnum {

    notDuty("notDuty", "待开始"),
    onDuty("onDuty","值班中"),
    finishDuty("finishDuty","值班完成"),
    applyDuty("applyDuty","申请换班");

    private String code;
    private String fullName;

    DutyEnableMarkEnum(String code, String fullName) {
        this.code = code;
        this.fullName = fullName;
    }

    /**
     * Returns the display name for an exact, case-sensitive code match. An unknown value or null
     * returns null.
     */
    public static String getEnum(String value){
        for (DutyEnableMarkEnum status : values()) {
            if (status.getCode().equals(value)) {
                return status.fullName;
            }
        }
        return null;
    }

    public String getCode() {
        return code;
    }

    public String getFullName() {
        return fullName;
    }
}
