/*
 * Pairs each duty plan type code with a Chinese display name, which Jackson writes as an object
 * with code and fullName.
 */
package com.zenrelix.duty.util;

import com.fasterxml.jackson.annotation.JsonFormat;

@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum DutyPlanTypeEnum {

    day("day", "天"),
    Morning("Morning","早班"),
    noon("noon","中班"),
    evening("evening","晚班");

    private String code;
    private String fullName;

    DutyPlanTypeEnum(String code, String fullName) {
        this.code = code;
        this.fullName = fullName;
    }

    /**
     * The lookup is exact and case-sensitive. "Morning" yields 早班, while "morning", an unknown
     * code or null yields null.
     */
    public static String getEnum(String value){
        for (DutyPlanTypeEnum status : values()) {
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
