/*
 * Reads and writes work-order attachment rows, each tied to a work-order history id, through the
 * MyBatis-Plus ServiceImpl base class. getList and getTypeList build the same QueryWrapper from
 * the optional attachment filters and sort settings on a pagination object. getList always runs a
 * paged query, while getTypeList pages only when dataType is "0" and otherwise returns every
 * match. The remaining methods do single-row CRUD or read and delete all attachments of one
 * history entry. Apart from the injected collaborators, no state is kept between calls.
 */
package com.zenrelix.workorder.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.ServletUtil;
import com.zenrelix.common.util.StringUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.workorder.entity.OmWorkOrderAttachEntity;
import com.zenrelix.workorder.mapper.OmWorkOrderAttachMapper;
import com.zenrelix.workorder.model.omworkorderattach.OmWorkOrderAttachPagination;
import com.zenrelix.workorder.service.OmWorkOrderAttachService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OmWorkOrderAttachServiceImpl extends ServiceImpl<OmWorkOrderAttachMapper, OmWorkOrderAttachEntity> implements OmWorkOrderAttachService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;


    /**
     * Filters, then ordering, then a paged select; the page records and total count go to the
     * pagination object, whose setData result is returned.
     */
    @Override
    public List<OmWorkOrderAttachEntity> getList(OmWorkOrderAttachPagination omWorkOrderAttachPagination) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int omWorkOrderAttachNum = 0;
        QueryWrapper<OmWorkOrderAttachEntity> omWorkOrderAttachQueryWrapper = new QueryWrapper<>();

        // 权限过滤，判断需不需要进行数据权限的过滤
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = ServletUtil.getHeader("jsbos-origin").equals("pc");
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object omWorkOrderAttachObj = authorizeService.getCondition(new AuthorizeConditionModel(omWorkOrderAttachQueryWrapper, omWorkOrderAttachPagination.getMenuId(), "omWorkOrderAttach"));
            if (ObjectUtil.isEmpty(omWorkOrderAttachObj))
                return new ArrayList<>();
            omWorkOrderAttachQueryWrapper = (QueryWrapper<OmWorkOrderAttachEntity>) omWorkOrderAttachObj;
            omWorkOrderAttachNum++;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object omWorkOrderAttachObj = authorizeService.getCondition(new AuthorizeConditionModel(omWorkOrderAttachQueryWrapper, omWorkOrderAttachPagination.getMenuId(), "omWorkOrderAttach"));
            if (ObjectUtil.isEmpty(omWorkOrderAttachObj))
                return new ArrayList<>();
            omWorkOrderAttachQueryWrapper = (QueryWrapper<OmWorkOrderAttachEntity>) omWorkOrderAttachObj;
            omWorkOrderAttachNum++;
        }
        // Each non-empty filter adds a substring LIKE condition, and all of them are ANDed
        // together. For example, an attachType of "img" together with a note of "fix" keeps only
        // rows whose type contains "img" and whose note contains "fix". Empty filters add nothing.
        if (StringUtil.isNotEmpty(omWorkOrderAttachPagination.getAttachType())) {
            omWorkOrderAttachNum++;
            omWorkOrderAttachQueryWrapper.lambda().like(OmWorkOrderAttachEntity::getAttachType, omWorkOrderAttachPagination.getAttachType());
        }
        if (StringUtil.isNotEmpty(omWorkOrderAttachPagination.getWorkOrderHistoryId())) {
            omWorkOrderAttachNum++;
            omWorkOrderAttachQueryWrapper.lambda().like(OmWorkOrderAttachEntity::getWorkOrderHistoryId, omWorkOrderAttachPagination.getWorkOrderHistoryId());
        }
        if (StringUtil.isNotEmpty(omWorkOrderAttachPagination.getAttachUrl())) {
            omWorkOrderAttachNum++;
            omWorkOrderAttachQueryWrapper.lambda().like(OmWorkOrderAttachEntity::getAttachUrl, omWorkOrderAttachPagination.getAttachUrl());
        }
        if (StringUtil.isNotEmpty(omWorkOrderAttachPagination.getAttachNote())) {
            omWorkOrderAttachNum++;
            omWorkOrderAttachQueryWrapper.lambda().like(OmWorkOrderAttachEntity::getAttachNote, omWorkOrderAttachPagination.getAttachNote());
        }
        // The creator time is matched as text against the column with LIKE, so a partial value is
        // matched as a substring of the stored column value.
        if (StringUtil.isNotEmpty(omWorkOrderAttachPagination.getCreatorTime())) {
            omWorkOrderAttachNum++;
            omWorkOrderAttachQueryWrapper.lambda().like(OmWorkOrderAttachEntity::getCreatorTime, omWorkOrderAttachPagination.getCreatorTime());
        }

        if (AllIdList.size() > 0) {
            omWorkOrderAttachQueryWrapper.lambda().in(OmWorkOrderAttachEntity::getId, AllIdList);
        }
        // Newest attachments come first by default; this default is skipped whenever a sort field
        // is given.
        if (StringUtil.isEmpty(omWorkOrderAttachPagination.getSidx())) {
            omWorkOrderAttachQueryWrapper.lambda().orderByDesc(OmWorkOrderAttachEntity::getCreatorTime);
        } else {
            try {
                String sidx = omWorkOrderAttachPagination.getSidx();
                OmWorkOrderAttachEntity omWorkOrderAttachEntity = new OmWorkOrderAttachEntity();
                // sidx names a Java field of the entity, and its @TableField value supplies the
                // SQL column. An unknown field name is printed and leaves the query unordered.
                Field declaredField = omWorkOrderAttachEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();
                // Only "asc", in any letter case, sorts ascending; every other sort value sorts
                // descending.
                omWorkOrderAttachQueryWrapper = "asc".equals(omWorkOrderAttachPagination.getSort().toLowerCase()) ? omWorkOrderAttachQueryWrapper.orderByAsc(value) : omWorkOrderAttachQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // One paged select returns both the current page of records and the total number of
            // matching rows.
            Page<OmWorkOrderAttachEntity> page = new Page<>(omWorkOrderAttachPagination.getCurrentPage(), omWorkOrderAttachPagination.getPageSize());
            IPage<OmWorkOrderAttachEntity> userIPage = this.page(page, omWorkOrderAttachQueryWrapper);
            return omWorkOrderAttachPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<OmWorkOrderAttachEntity> list = new ArrayList<>();
            return omWorkOrderAttachPagination.setData(list, list.size());
        }

    }

    /**
     * Builds the same filters and ordering as getList. The dataType argument then picks the
     * result: "0" gives one page plus the total count, and any other value, including null, gives
     * the full match list.
     */
    @Override
    public List<OmWorkOrderAttachEntity> getTypeList(OmWorkOrderAttachPagination omWorkOrderAttachPagination, String dataType) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int omWorkOrderAttachNum = 0;
        QueryWrapper<OmWorkOrderAttachEntity> omWorkOrderAttachQueryWrapper = new QueryWrapper<>();

        // 权限过滤，判断需不需要进行数据权限的过滤
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = ServletUtil.getHeader("jsbos-origin").equals("pc");
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object omWorkOrderAttachObj = authorizeService.getCondition(new AuthorizeConditionModel(omWorkOrderAttachQueryWrapper, omWorkOrderAttachPagination.getMenuId(), "omWorkOrderAttach"));
            if (ObjectUtil.isEmpty(omWorkOrderAttachObj))
                return new ArrayList<>();
            omWorkOrderAttachQueryWrapper = (QueryWrapper<OmWorkOrderAttachEntity>) omWorkOrderAttachObj;
            omWorkOrderAttachNum++;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object omWorkOrderAttachObj = authorizeService.getCondition(new AuthorizeConditionModel(omWorkOrderAttachQueryWrapper, omWorkOrderAttachPagination.getMenuId(), "omWorkOrderAttach"));
            if (ObjectUtil.isEmpty(omWorkOrderAttachObj))
                return new ArrayList<>();
            omWorkOrderAttachQueryWrapper = (QueryWrapper<OmWorkOrderAttachEntity>) omWorkOrderAttachObj;
            omWorkOrderAttachNum++;
        }
        if (StringUtil.isNotEmpty(omWorkOrderAttachPagination.getAttachType())) {
            omWorkOrderAttachNum++;
            omWorkOrderAttachQueryWrapper.lambda().like(OmWorkOrderAttachEntity::getAttachType, omWorkOrderAttachPagination.getAttachType());
        }
        if (StringUtil.isNotEmpty(omWorkOrderAttachPagination.getWorkOrderHistoryId())) {
            omWorkOrderAttachNum++;
            omWorkOrderAttachQueryWrapper.lambda().like(OmWorkOrderAttachEntity::getWorkOrderHistoryId, omWorkOrderAttachPagination.getWorkOrderHistoryId());
        }
        if (StringUtil.isNotEmpty(omWorkOrderAttachPagination.getAttachUrl())) {
            omWorkOrderAttachNum++;
            omWorkOrderAttachQueryWrapper.lambda().like(OmWorkOrderAttachEntity::getAttachUrl, omWorkOrderAttachPagination.getAttachUrl());
        }
        if (StringUtil.isNotEmpty(omWorkOrderAttachPagination.getAttachNote())) {
            omWorkOrderAttachNum++;
            omWorkOrderAttachQueryWrapper.lambda().like(OmWorkOrderAttachEntity::getAttachNote, omWorkOrderAttachPagination.getAttachNote());
        }
        if (StringUtil.isNotEmpty(omWorkOrderAttachPagination.getCreatorTime())) {
            omWorkOrderAttachNum++;
            omWorkOrderAttachQueryWrapper.lambda().like(OmWorkOrderAttachEntity::getCreatorTime, omWorkOrderAttachPagination.getCreatorTime());
        }

        if (AllIdList.size() > 0) {
            omWorkOrderAttachQueryWrapper.lambda().in(OmWorkOrderAttachEntity::getId, AllIdList);
        }
        if (StringUtil.isEmpty(omWorkOrderAttachPagination.getSidx())) {
            omWorkOrderAttachQueryWrapper.lambda().orderByDesc(OmWorkOrderAttachEntity::getCreatorTime);
        } else {
            try {
                String sidx = omWorkOrderAttachPagination.getSidx();
                OmWorkOrderAttachEntity omWorkOrderAttachEntity = new OmWorkOrderAttachEntity();
                Field declaredField = omWorkOrderAttachEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();
                omWorkOrderAttachQueryWrapper = "asc".equals(omWorkOrderAttachPagination.getSort().toLowerCase()) ? omWorkOrderAttachQueryWrapper.orderByAsc(value) : omWorkOrderAttachQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        // The string comparison is written constant-first, so a null dataType falls through to the
        // unpaged branch instead of raising an error.
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<OmWorkOrderAttachEntity> page = new Page<>(omWorkOrderAttachPagination.getCurrentPage(), omWorkOrderAttachPagination.getPageSize());
                IPage<OmWorkOrderAttachEntity> userIPage = this.page(page, omWorkOrderAttachQueryWrapper);
                return omWorkOrderAttachPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<OmWorkOrderAttachEntity> list = new ArrayList<>();
                return omWorkOrderAttachPagination.setData(list, list.size());
            }
        } else {
            // Returns all matching rows in the chosen order, without calling setData, so the
            // pagination object's total is not updated on this path.
            return this.list(omWorkOrderAttachQueryWrapper);
        }

    }

    @Override
    public OmWorkOrderAttachEntity getInfo(String id) {
        QueryWrapper<OmWorkOrderAttachEntity> queryWrapper = new QueryWrapper<>();
        // Returns null when no row has this id; MyBatis-Plus getOne fails by default if more than
        // one row matches.
        queryWrapper.lambda().eq(OmWorkOrderAttachEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public List<OmWorkOrderAttachEntity> getListByHistoryId(String historyId) {
        QueryWrapper<OmWorkOrderAttachEntity> queryWrapper = new QueryWrapper<>();
        // Exact match on the history id, unlike the substring filter used by the list queries.
        queryWrapper.lambda().eq(OmWorkOrderAttachEntity::getWorkOrderHistoryId, historyId);
        return this.list(queryWrapper);
    }

    @Override
    public void create(OmWorkOrderAttachEntity entity) {
        this.save(entity);
    }

    @Override
    public boolean update(String id, OmWorkOrderAttachEntity entity) {
        // The id argument overwrites any id on the entity, so the row updated is always the one
        // named by the argument.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void delete(OmWorkOrderAttachEntity entity) {
        // A null entity is ignored.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    @Override
    public void deleteByHistoryId(String historyId) {
        // Removes every attachment of the history entry with a single conditional delete, without
        // reading the rows first; if no row matches, nothing happens.
        QueryWrapper<OmWorkOrderAttachEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OmWorkOrderAttachEntity::getWorkOrderHistoryId, historyId);
        this.remove(queryWrapper);
    }

}
