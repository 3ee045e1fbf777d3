/*
 * Declares the duty plan service on top of MyBatis-Plus IService for OmDutyPlanEntity. It offers
 * paged and type-dependent listing, single lookup and delete, plus create and update that take the
 * plan form rather than the entity. Two further methods fill display values, one on lists of forms
 * and one on lists of info views.
 */
package com.zenrelix.duty.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.duty.entity.OmDutyPlanEntity;
import com.zenrelix.duty.model.omdutyplan.OmDutyPlanCrForm;
import com.zenrelix.duty.model.omdutyplan.OmDutyPlanInfoVO;
import com.zenrelix.duty.model.omdutyplan.OmDutyPlanPagination;

import java.util.List;

/**
 * 值班计划
 */
public interface OmDutyPlanService extends IService<OmDutyPlanEntity> {

    /**
     * 值班计划
     *
     * @param omDutyPlanPagination
     */
    List<OmDutyPlanEntity> getList(OmDutyPlanPagination omDutyPlanPagination);

    /**
     * 转换数据
     */
    void selectValues(List<OmDutyPlanCrForm> outputVo);

    /**
     * Fills display values on a list of info views, matching what selectValues does for forms.
     */
    void selectValue(List<OmDutyPlanInfoVO> outputVo);
    /**
     * 获取所有列表
     *
     * @param omDutyPlanPagination
     * @param dataType
     */
    List<OmDutyPlanEntity> getTypeList(OmDutyPlanPagination omDutyPlanPagination, String dataType);

    /**
     * 信息
     *
     * @param id 主键
     */
    OmDutyPlanEntity getInfo(String id);

    /**
     * 删除
     */
    void delete(OmDutyPlanEntity entity);

    /**
     * 创建
     */
    void create(OmDutyPlanCrForm entity);

    /**
     * 修改
     */
    boolean update(String id, OmDutyPlanCrForm entity);

}
