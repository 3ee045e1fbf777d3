package com.zenrelix.workorder.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.workorder.entity.OmWorkOrderAttachEntity;
import com.zenrelix.workorder.model.omworkorderattach.OmWorkOrderAttachPagination;

import java.util.List;

/**
 * Attachment records tied to a work order history entry; the lookup by history id and the delete
 * by history id use the same key.
 */
public interface OmWorkOrderAttachService extends IService<OmWorkOrderAttachEntity> {

    /**
     * 列表
     *
     * @param workOrderAttachPagination
     * @return
     */
    List<OmWorkOrderAttachEntity> getList(OmWorkOrderAttachPagination workOrderAttachPagination);

    /**
     * 列表
     *
     * @param workOrderAttachPagination
     * @param type
     * @return
     */
    List<OmWorkOrderAttachEntity> getTypeList(OmWorkOrderAttachPagination workOrderAttachPagination, String type);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    OmWorkOrderAttachEntity getInfo(String id);

    /**
     * The id is a history id, not an attachment id, and one history entry may hold many
     * attachments.
     */
    List<OmWorkOrderAttachEntity> getListByHistoryId(String id);

    /**
     * 删除
     *
     * @param entity
     */
    void delete(OmWorkOrderAttachEntity entity);

    /**
     * Removes every attachment under the given history id, not a single row.
     */
    void deleteByHistoryId(String id);

    /**
     * 创建
     *
     * @param entity 实体对象
     */
    void create(OmWorkOrderAttachEntity entity);

    /**
     * 更新
     *
     * @param id     主键值
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, OmWorkOrderAttachEntity entity);
}
