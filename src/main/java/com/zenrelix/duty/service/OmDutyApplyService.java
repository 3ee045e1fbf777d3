package com.zenrelix.duty.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.duty.entity.OmDutyApplyEntity;
import com.zenrelix.duty.model.omdutyapply.OmDutyApplyCrForm;
import com.zenrelix.duty.model.omdutyapply.OmDutyApplyPagination;

import java.util.List;

/**
 * 值班调换
 */
public interface OmDutyApplyService extends IService<OmDutyApplyEntity> {

    /**
     * 值班调换
     *
     * @param omDutyApplyPagination
     */
    List<OmDutyApplyEntity> getList(OmDutyApplyPagination omDutyApplyPagination);

    /**
     * 转换数据
     */
    void selectValues(List<OmDutyApplyCrForm> outputVo);

    /**
     * 获取所有列表
     *
     * @param omDutyApplyPagination
     * @param dataType
     */
    List<OmDutyApplyEntity> getTypeList(OmDutyApplyPagination omDutyApplyPagination, String dataType);

    /**
     * 信息
     *
     * @param id 主键
     */
    OmDutyApplyEntity getInfo(String id);

    /**
     * 删除
     */
    void delete(OmDutyApplyEntity entity);

    /**
     * 创建
     */
    void create(OmDutyApplyEntity entity);

    /**
     * 修改
     */
    boolean update(String id, OmDutyApplyEntity entity);

}
