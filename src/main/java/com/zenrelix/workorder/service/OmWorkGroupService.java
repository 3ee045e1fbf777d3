package com.zenrelix.workorder.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.workorder.entity.OmWorkGroupEntity;
import com.zenrelix.workorder.model.omWorkGroup.OmWorkGroupPagination;

import java.util.List;

/**
 * Work group rows, matched by type and by group. The plural methods take lists, so callers can act
 * on many keys in one call.
 */
public interface OmWorkGroupService extends IService<OmWorkGroupEntity> {

    /**
     * 列表
     *
     * @return
     */
    List<OmWorkGroupEntity> getList(OmWorkGroupPagination pagination);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    OmWorkGroupEntity getInfo(String id);

    /**
     * 刪除
     *
     * @param type
     * @return
     */
    boolean deleteByType(List<String> type);

    /**
     * Removes every row whose group is in the list, and reports success as a boolean.
     */
    boolean deleteByGroup(List<String> group);

    /**
     * Returns all rows for one group, which may be several rows or none.
     */
    List<OmWorkGroupEntity> getByGroup(String group);

    /**
     * Batch form of getByGroup that matches any group in the list.
     */
    List<OmWorkGroupEntity> getByGroups(List<String> group);

    List<OmWorkGroupEntity> getByTypes(List<String> type);
    /**
     * Returns every row with no filter or paging, so the result grows with the table.
     */
    List<OmWorkGroupEntity> selectAllList();

    /**
     * 刪除
     *
     * @param entity
     */
    void delete(OmWorkGroupEntity entity);

    /**
     * 创建
     *
     * @param entity 实体对象
     */
    void create(OmWorkGroupEntity entity);

    /**
     * 更新
     *
     * @param id     主键值
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, OmWorkGroupEntity entity);
}
