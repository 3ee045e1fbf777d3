// Stand-in for the platform's data dictionary: ids of the dictionary types the code names.
package com.zenrelix.common.util.enums;

/**
 * 数据字典类型
 */
public enum DictionaryDataEnum {

    /** 分组类型 */
    PERMISSION_GROUP("325447633573544005");

    private final String dictionaryTypeId;

    DictionaryDataEnum(String dictionaryTypeId) {
        this.dictionaryTypeId = dictionaryTypeId;
    }

    public String getDictionaryTypeId() {
        return dictionaryTypeId;
    }
}
