package com.zenrelix.workorder.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.workorder.entity.OmWorkOrderEntity;
import com.zenrelix.workorder.model.omworkorder.OmWorkOrderCrForm;
import com.zenrelix.workorder.model.omworkorder.OmWorkOrderPagination;
import com.zenrelix.workorder.model.omworkorder.OmWorkOrderUpForm;

import java.util.List;

/**
 * Work order operations. Create takes an update form, while reads return a create form, so the two
 * form types are not interchangeable here.
 */
public interface OmWorkOrderService extends IService<OmWorkOrderEntity> {

    /**
     * 工单列表
     *
     * @return
     */
    List<OmWorkOrderEntity> getList(OmWorkOrderPagination omWorkOrderPagination) throws Exception;

    /**
     * Returns a count as a long, worked out from the fields of the given form.
     */
    long getEnableMarkCount(OmWorkOrderCrForm omWorkOrderCrForm);

    /**
     * 催办工单
     *
     * @param omWorkOrderUpForm omWorkOrderCrForm
     * @return
     */
    long urgingWorkOrder(OmWorkOrderCrForm omWorkOrderUpForm) throws Exception;

    /**
     * Updates a work order together with its history in one call and returns an Integer result; it
     * may throw a checked exception.
     */
    Integer updateWorkWithHistory(OmWorkOrderCrForm formList) throws Exception;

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
     * @param entityCrForm 实体对象
     */
    OmWorkOrderEntity create(OmWorkOrderUpForm entityCrForm) throws Exception;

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

}
