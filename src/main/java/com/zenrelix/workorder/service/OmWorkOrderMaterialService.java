package com.zenrelix.workorder.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.workorder.entity.OmWorkOrderMaterialEntity;
import com.zenrelix.workorder.model.omworkordermaterial.OmWorkOrderMaterialPagination;

import java.util.List;

/**
 * 用料表
 */
public interface OmWorkOrderMaterialService extends IService<OmWorkOrderMaterialEntity> {

    /**
     * 用料表列表
     *
     * @return
     */
    List<OmWorkOrderMaterialEntity> getList(OmWorkOrderMaterialPagination omWorkOrderMaterialPagination);

    /**
     * Material rows are keyed by both the work order id and the history id; both values narrow the
     * result.
     */
    List<OmWorkOrderMaterialEntity> getByWorkHistoryId(String historyId, String workId);


    /**
     * 用料表列表
     *
     * @param omWorkOrderMaterialPagination
     * @param type 类型
     * @return
     */
    List<OmWorkOrderMaterialEntity> getTypeList(OmWorkOrderMaterialPagination omWorkOrderMaterialPagination, String type);

    /**
     * 用料表信息
     *
     * @param id
     * @return
     */
    OmWorkOrderMaterialEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     */
    void delete(OmWorkOrderMaterialEntity entity);

    /**
     * 创建
     *
     * @param entity 实体对象
     */
    void create(OmWorkOrderMaterialEntity entity);

    /**
     * 更新
     *
     * @param id     主键值
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, OmWorkOrderMaterialEntity entity);
}
