package com.zenrelix.workorder.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.workorder.entity.OmWorkOrderTypeEntity;
import com.zenrelix.workorder.model.omworkordertype.OmWorkOrderTypeCrForm;
import com.zenrelix.workorder.model.omworkordertype.OmWorkOrderTypePagination;

import java.util.List;

/**
 * 工单类型表
 */
public interface OmWorkOrderTypeService extends IService<OmWorkOrderTypeEntity> {

    /**
     * 工单类型表列表
     *
     * @return
     */
    List<OmWorkOrderTypeEntity> getList(OmWorkOrderTypePagination omWorkOrderTypePagination);

    /**
     * 工单类型表列表
     *
     * @param omWorkOrderTypePagination
     * @param type 类型
     * @return
     */
    List<OmWorkOrderTypeEntity> getTypeList(OmWorkOrderTypePagination omWorkOrderTypePagination, String type);

    /**
     * 工单类型表下拉列表
     */
    void selectValues(List<OmWorkOrderTypeCrForm> list);

    /**
     * 列表
     *
     * @param parentId
     * @return
     */
    List<OmWorkOrderTypeCrForm> getListTree(String parentId);

    /**
     * 机构树形结构
     * @param parentId
     * @return
     */
    List<OmWorkOrderTypeCrForm> getListTreeStep(String parentId);

    /**
     * 列表
     *
     * @return
     */
    List<OmWorkOrderTypeEntity> getListByParentId(String parentId);

    /**
     * 全部有效的工单类型
     */
    List<OmWorkOrderTypeEntity> getListAll();

    /**
     * 工单类型表信息
     *
     * @param id
     * @return
     */
    OmWorkOrderTypeEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     */
    void delete(OmWorkOrderTypeEntity entity);

    /**
     * 创建
     *
     * @param entity 实体对象
     */
    void create(OmWorkOrderTypeEntity entity);

    /**
     * 更新
     *
     * @param id     主键值
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, OmWorkOrderTypeEntity entity);
}
