package com.zenrelix.duty.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.duty.entity.OmDutyEntity;
import com.zenrelix.duty.model.omduty.OmDutyListVO;
import com.zenrelix.duty.model.omduty.OmDutyPagination;

import java.util.Date;
import java.util.List;

/**
 * 值班管理
 */
public interface OmDutyService extends IService<OmDutyEntity> {

    /**
     * 值班管理
     *
     * @param omDutyPagination
     */
    List<OmDutyEntity> getList(OmDutyPagination omDutyPagination);

    /**
     * 通過日期展示
     */
    List<OmDutyEntity> getInfoByDutyDate(OmDutyEntity entity);

    /**
     * 通過日期范围
     */
    List<OmDutyEntity> getInfoBetweenDutyDate(Date monthFirst);

    /**
     * 通過計劃查值班
     */
  List<OmDutyEntity> getInfoByPlanId(String planId);

    /**
     * 转换数据
     */
    void selectValues(List<OmDutyListVO> outputVo);

    /**
     * 获取所有列表
     *
     * @param omDutyPagination
     * @param dataType
     */
    List<OmDutyEntity> getTypeList(OmDutyPagination omDutyPagination, String dataType);

    /**
     * 信息
     *
     * @param id 主键
     */
    OmDutyEntity getInfo(String id);

    /**
     * 删除
     */
    void delete(OmDutyEntity entity);

    /**
     * 创建
     */
    void create(OmDutyEntity entity);

    /**
     * 修改
     */
    boolean update(String id, OmDutyEntity entity);

}
