// Stand-in for the platform's form-generator helpers: dictionary names and bill numbers.
package com.zenrelix.visualdev.base.util;

import com.zenrelix.system.base.entity.BillRuleEntity;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.mapper.BillRuleMapper;
import com.zenrelix.system.base.service.DictionaryDataService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * 字典名称转换与单据编号
 */
@Component
public class GeneraterSwapUtil {

    private static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("yyyyMMdd");

    @Autowired
    private DictionaryDataService dictionaryDataService;
    @Autowired
    private BillRuleMapper billRuleMapper;

    /**
     * 字典编码转名称
     *
     * @param code             编码
     * @param dictionaryTypeId 字典类型
     * @return 字典项名称；编码为空时为 null，字典中没有该编码时返回编码本身
     */
    public String getDicName(String code, String dictionaryTypeId) {
        if (code == null || code.isEmpty()) {
            return null;
        }
        DictionaryDataEntity entity = dictionaryDataService.getSwapInfo(code, dictionaryTypeId);
        return entity != null ? entity.getFullName() : code;
    }

    /**
     * 取规则的下一个单据编号：前缀 + 当天日期(yyyyMMdd) + 补零的流水号。
     * 流水号在数据库中加一后再读出，同一事务内行锁保证编号不重复且递增。
     *
     * @param ruleCode 规则编码
     * @param preview  保留参数，此处每次调用都取新编号
     * @return 单据编号
     */
    @Transactional(rollbackFor = Exception.class)
    public String getBillNumber(String ruleCode, boolean preview) {
        if (billRuleMapper.increaseNumber(ruleCode) == 0) {
            throw new IllegalArgumentException("单据编号规则不存在: " + ruleCode);
        }
        BillRuleEntity rule = billRuleMapper.selectById(ruleCode);
        int digit = rule.getDigit() == null || rule.getDigit() < 1 ? 1 : rule.getDigit();
        String prefix = rule.getPrefix() == null ? "" : rule.getPrefix();
        return prefix + LocalDate.now().format(DATE_FORMAT) + String.format("%0" + digit + "d", rule.getLastNumber());
    }
}
