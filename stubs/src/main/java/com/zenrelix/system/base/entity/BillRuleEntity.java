// Stand-in for the platform's bill-number rules: a rule with its prefix and the last number taken.
package com.zenrelix.system.base.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 单据编号规则
 */
@Data
@TableName("BASE_BILL_RULE")
public class BillRuleEntity {

    /** 规则编码 */
    @TableId("EN_CODE")
    private String enCode;

    /** 编号前缀 */
    @TableField("PREFIX")
    private String prefix;

    /** 流水号位数 */
    @TableField("DIGIT")
    private Integer digit;

    /** 最后取得的流水号 */
    @TableField("LAST_NUMBER")
    private Long lastNumber;
}
