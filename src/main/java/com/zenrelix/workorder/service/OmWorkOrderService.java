/*
 * Service contract for work orders, built on MyBatis-Plus: it pairs list, lookup, create, update
 * and delete operations with dashboard statistics that all take an OmWorkOrderGateway filter.
 * Create takes an update form and returns the saved entity, while getInfo returns a create form.
 * Most statistics methods return lists of OmWorkOrderStatistics, but getTotal, getDateStatistics
 * and getGradeStatistics each return a different type.
 */
package com.zenrelix.workorder.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.workorder.entity.OmWorkOrderEntity;
import com.zenrelix.workorder.model.omworkorder.OmWorkOrderCrForm;
import com.zenrelix.workorder.model.omworkorder.OmWorkOrderPagination;
import com.zenrelix.workorder.model.omworkorder.OmWorkOrderUpForm;
import com.zenrelix.workorder.model.omworkordergateway.OmWorkOrderCountStatistics;
import com.zenrelix.workorder.model.omworkordergateway.OmWorkOrderGateway;
import com.zenrelix.workorder.model.omworkordergateway.OmWorkOrderStatistics;

import java.util.List;

/**
 * Extending IService adds MyBatis-Plus's generic CRUD and batch methods on OmWorkOrderEntity to
 * the custom ones below; several of those declare throws Exception, so callers must catch or
 * rethrow it.
 */
public interface OmWorkOrderService extends IService<OmWorkOrderEntity> {

    /**
     * 工单列表
     *
     * @return
     */
    List<OmWorkOrderEntity> getList(OmWorkOrderPagination omWorkOrderPagination) throws Exception;

    /**
     * Returns a long count and takes the same create form as urgingWorkOrder and
     * updateWorkWithHistory, but unlike them declares no checked exception.
     */
    long getEnableMarkCount(OmWorkOrderCrForm omWorkOrderCrForm);

    /**
     * 催办工单
     *
     * @param omWorkOrderCrForm
     * @return
     */
    long urgingWorkOrder(OmWorkOrderCrForm omWorkOrderCrForm) throws Exception;

    /**
     * Unlike update, which returns a boolean for an entity, this takes the create form, returns an
     * Integer and may throw a checked Exception.
     */
    Integer updateWorkWithHistory(OmWorkOrderCrForm omWorkOrderCrForm) throws Exception;

    /**
     * 工单列表
     *
     * @param list
     */
    void selectValues(List<OmWorkOrderCrForm> list);

    /**
     * 工单信息
     *
     * @param id
     * @return
     */
    OmWorkOrderCrForm getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     */
    void delete(OmWorkOrderEntity entity);

    /**
     * 创建
     *
     * @param omWorkOrderUpForm 实体对象
     */
    OmWorkOrderEntity create(OmWorkOrderUpForm omWorkOrderUpForm) throws Exception;

    /**
     * 更新
     *
     * @param id     主键值
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, OmWorkOrderEntity entity);

    //工单满意度
    Integer updateEvaluate();

    /**
     * 工单总数、完成数、未完成数及完成率
     */
    OmWorkOrderGateway getTotal(OmWorkOrderGateway omWorkOrderGateway);

    /**
     * 接单数排名，按受理人统计
     */
    List<OmWorkOrderStatistics> getStatistics(OmWorkOrderGateway omWorkOrderGateway);

    /**
     * 创建用户排名，按创建人统计
     */
    List<OmWorkOrderStatistics> getCreateUserStatistics(OmWorkOrderGateway omWorkOrderGateway);

    /**
     * 按创建人所在组织统计
     */
    List<OmWorkOrderStatistics> getDepartStatistics(OmWorkOrderGateway omWorkOrderGateway);

    /**
     * 按工单类型统计
     */
    List<OmWorkOrderStatistics> getTypeStatistics(OmWorkOrderGateway omWorkOrderGateway);

    /**
     * 当前用户受理的工单：总量、今日新增、今日完成
     */
    List<OmWorkOrderGateway> getTotalStatistics(OmWorkOrderGateway omWorkOrderGateway);

    /**
     * 按日/月/年统计创建的工单：总数、完成数、未完成数
     */
    OmWorkOrderCountStatistics getDateStatistics(OmWorkOrderGateway omWorkOrderGateway);

    /**
     * 评分1到5的工单数
     */
    List<Double> getGradeStatistics(OmWorkOrderGateway omWorkOrderGateway);

}
