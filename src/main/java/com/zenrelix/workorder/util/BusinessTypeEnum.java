package com.zenrelix.workorder.util;

import com.fasterxml.jackson.annotation.JsonFormat;

/**
 * Jackson writes each constant as a JSON object of its getter properties, code and fullName, not
 * as the bare constant name.
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum BusinessTypeEnum {
    /**
     * The code is the key that getEnumFullName matches against, and fullName is the label it
     * returns.
     */
    device("device", "设备");

    private String code;
    private String fullName;

    BusinessTypeEnum(String code, String fullName) {
        this.code = code;
        this.fullName = fullName;
    }

    /**
     * Compares each constant's code to value and returns the first match's fullName. If nothing
     * matches, it returns null, and a null value also gives null because equals is called on the
     * code.
     */
    public static String getEnumFullName(String value) {
        for (BusinessTypeEnum status : BusinessTypeEnum.values()) {
            if (status.getCode().equals(value)) {
                return status.fullName;
            }
        }
        return null;
    }

    public static String getEnumExplain(String value) {
        for (BusinessTypeEnum status : BusinessTypeEnum.values()) {
            if (status.getCode().equals(value)) {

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
