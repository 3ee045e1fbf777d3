/*
 * Declares the duty member service on top of MyBatis-Plus IService for OmDutyPlanUserEntity. It
 * offers paged and type-dependent listing, member lookup driven by a duty plan form, and filling
 * of display values on list views. Single lookup, create, update and delete all work on the
 * entity.
 */
package com.zenrelix.duty.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.duty.entity.OmDutyPlanUserEntity;
import com.zenrelix.duty.model.omdutyplan.OmDutyPlanCrForm;
import com.zenrelix.duty.model.omdutyplanuser.OmDutyPlanUserListVO;
import com.zenrelix.duty.model.omdutyplanuser.OmDutyPlanUserPagination;

import java.util.List;

/**
 * 值班成员
 */
public interface OmDutyPlanUserService extends IService<OmDutyPlanUserEntity> {

    /**
     * 值班成员
     *
     * @param omDutyPlanUserPagination
     */
    List<OmDutyPlanUserEntity> getList(OmDutyPlanUserPagination omDutyPlanUserPagination);

    /**
     * 通過日期展示
     */
    List<OmDutyPlanUserEntity> getInfoByDutyDate(OmDutyPlanCrForm dutyPlanCrForm);

    /**
     * 获取所有列表
     *
     * @param omDutyPlanUserPagination
     * @param dataType
     */
    List<OmDutyPlanUserEntity> getTypeList(OmDutyPlanUserPagination omDutyPlanUserPagination, String dataType);

    /**
     * Fills display values on a list of member list views in place and returns nothing.
     */
    void selectValues(List<OmDutyPlanUserListVO> outputVo);

    /**
     * 信息
     *
     * @param id 主键
     */
    OmDutyPlanUserEntity getInfo(String id);

    /**
     * 删除
     */
    void delete(OmDutyPlanUserEntity entity);

    /**
     * 创建
     */
    void create(OmDutyPlanUserEntity entity);

    /**
     * 修改
     */
    boolean update(String id, OmDutyPlanUserEntity entity);

}
