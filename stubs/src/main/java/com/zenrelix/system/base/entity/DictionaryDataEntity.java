// Stand-in for the platform's data dictionary: one item (code and names) of a dictionary type.
package com.zenrelix.system.base.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 数据字典项
 */
@Data
@TableName("BASE_DICTIONARY_DATA")
public class DictionaryDataEntity {

    /** 主键 */
    @TableId("ID")
    private String id;

    /** 所属字典类型 */
    @TableField("DICTIONARY_TYPE_ID")
    private String dictionaryTypeId;

    /** 编码 */
    @TableField("EN_CODE")
    private String enCode;

    /** 名称 */
    @TableField("FULL_NAME")
    private String fullName;

    /** 描述 */
    @TableField("DESCRIPTION")
    private String description;

    /** 排序 */
    @TableField("SORT_CODE")
    private Integer sortCode;

    /** 有效标志，1 为启用 */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;
}
