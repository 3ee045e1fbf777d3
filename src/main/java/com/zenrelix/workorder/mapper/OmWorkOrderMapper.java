package com.zenrelix.workorder.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.workorder.entity.OmWorkOrderEntity;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Update;

/**
 * 工单
 *
 */
public interface OmWorkOrderMapper extends BaseMapper<OmWorkOrderEntity> {

    /**
     * 修改我的评价信息返回总记录数
     *
     * @param evaluateGrade       评价等级
     * @param evaluateDescription 评价说明
     * @return 总记录数
     */
    @Update("UPDATE om_work_order SET EVALUATE_GRADE = #{evaluateGrade}, EVALUATE_DESCRIPTION = #{evaluateDescription}"
            + " WHERE DELETE_MARK = 1 AND ENABLED_MARK = 'execute' AND EVALUATE_GRADE IS NULL")
    Integer updateEvaluate(@Param("evaluateGrade") String evaluateGrade, @Param("evaluateDescription") String evaluateDescription);

}
