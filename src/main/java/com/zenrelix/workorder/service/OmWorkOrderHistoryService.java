package com.zenrelix.workorder.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.logistics.entity.OmWorkOrderHistoryEntity;
import com.zenrelix.workorder.model.omworkorderhistory.OmWorkOrderHistoryPagination;

import java.util.List;

/**
 * Handling records for work orders. The entity type comes from the logistics package, not from
 * workorder.entity.
 */
public interface OmWorkOrderHistoryService extends IService<OmWorkOrderHistoryEntity> {

    /**
     * 工单处理记录列表
     *
     * @return
     */
    List<OmWorkOrderHistoryEntity> getList(OmWorkOrderHistoryPagination workOrderHistoryPagination);

    /**
     * 工单处理记录列表
     * @param workOrderHistoryPagination
     * @param type 类型
     * @return
     */
    List<OmWorkOrderHistoryEntity> getTypeList(OmWorkOrderHistoryPagination workOrderHistoryPagination,String type);

    /**
     * 工单处理记录列表
     *
     * @param workId 工单id
     * @return
     */
    List<OmWorkOrderHistoryEntity> getListByWorkId(String workId, String phase);

    /**
     * 工单信息
     *
     * @param id
     * @return
     */
    OmWorkOrderHistoryEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     */
    void delete(OmWorkOrderHistoryEntity entity);

    /**
     * 创建
     *
     * @param entity 实体对象
     */
    void create(OmWorkOrderHistoryEntity entity);

    /**
     * 更新
     *
     * @param id     主键值
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, OmWorkOrderHistoryEntity entity);
}
