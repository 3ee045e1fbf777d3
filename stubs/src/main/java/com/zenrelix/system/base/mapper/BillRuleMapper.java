// Stand-in for the platform's bill-number rules: mapper that advances a rule's counter.
package com.zenrelix.system.base.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.base.entity.BillRuleEntity;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Update;

/**
 * 单据编号规则
 */
public interface BillRuleMapper extends BaseMapper<BillRuleEntity> {

    /**
     * 将规则的流水号加一
     *
     * @param enCode 规则编码
     * @return 更新的行数，规则不存在时为 0
     */
    @Update("UPDATE BASE_BILL_RULE SET LAST_NUMBER = LAST_NUMBER + 1 WHERE EN_CODE = #{enCode}")
    int increaseNumber(@Param("enCode") String enCode);
}
