/*
 * Reads and writes work-group rows, each carrying a work-order type id and a base group id,
 * through the MyBatis-Plus ServiceImpl base class and its mapper. getList turns the optional
 * filters and sort settings on a pagination object into one QueryWrapper and runs a single paged
 * query. The remaining lookups match rows by group or type id, and the two bulk deletes first
 * select matching rows and then remove them by primary key. Apart from the injected collaborators,
 * no state is kept between calls, so the methods can be called in any order.
 */
package com.zenrelix.workorder.service.impl;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.StringUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.workorder.entity.OmWorkGroupEntity;
import com.zenrelix.workorder.mapper.OmWorkGroupMapper;
import com.zenrelix.workorder.model.omWorkGroup.OmWorkGroupPagination;
import com.zenrelix.workorder.service.OmWorkGroupService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OmWorkGroupServiceImpl extends ServiceImpl<OmWorkGroupMapper, OmWorkGroupEntity> implements OmWorkGroupService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;


    /**
     * Builds the page query in a fixed order: filters first, then exactly one ordering, then the
     * paged select. The page records and the total row count are handed to the pagination object,
     * and whatever its setData returns is the result.
     */
    @Override
    public List<OmWorkGroupEntity> getList(OmWorkGroupPagination omWorkGroupPagination) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int omWorkGroupNum = 0;
        QueryWrapper<OmWorkGroupEntity> omWorkGroupQueryWrapper = new QueryWrapper<>();

        // like() is a substring match, so a type id filter of "12" also matches a stored id "312";
        // an empty or missing filter adds no condition.
        if (StringUtil.isNotEmpty(omWorkGroupPagination.getWorkOrderTypeId())) {
            omWorkGroupNum++;
            omWorkGroupQueryWrapper.lambda().like(OmWorkGroupEntity::getWorkOrderTypeId, omWorkGroupPagination.getWorkOrderTypeId());
        }
        if (StringUtil.isNotEmpty(omWorkGroupPagination.getBaseGroupId())) {
            omWorkGroupNum++;
            omWorkGroupQueryWrapper.lambda().like(OmWorkGroupEntity::getBaseGroupId, omWorkGroupPagination.getBaseGroupId());
        }

        if (AllIdList.size() > 0) {
            omWorkGroupQueryWrapper.lambda().in(OmWorkGroupEntity::getId, AllIdList);
        }
        // The default newest-id-first ordering is used only when no sort field is given, so a
        // caller's sort replaces it rather than adding to it.
        if (StringUtil.isEmpty(omWorkGroupPagination.getSidx())) {
            omWorkGroupQueryWrapper.lambda().orderByDesc(OmWorkGroupEntity::getId);
        } else {
            try {
                String sidx = omWorkGroupPagination.getSidx();
                OmWorkGroupEntity omWorkGroupEntity = new OmWorkGroupEntity();
                // sidx must be a Java field name declared on the entity, such as "baseGroupId",
                // not a column name; the SQL column comes from that field's @TableField value. An
                // unknown name is printed and the query runs with no ORDER BY at all.
                Field declaredField = omWorkGroupEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();
                // The sort value is compared case-insensitively: "ASC" or "asc" gives ascending,
                // while "desc" or any other text gives descending.
                omWorkGroupQueryWrapper = "asc".equals(omWorkGroupPagination.getSort().toLowerCase()) ? omWorkGroupQueryWrapper.orderByAsc(value) : omWorkGroupQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // Page numbers and sizes come straight from the pagination object; this.page fills in
            // both the records for that page and the total match count in one call.
            Page<OmWorkGroupEntity> page = new Page<>(omWorkGroupPagination.getCurrentPage(), omWorkGroupPagination.getPageSize());
            IPage<OmWorkGroupEntity> userIPage = this.page(page, omWorkGroupQueryWrapper);
            return omWorkGroupPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<OmWorkGroupEntity> list = new ArrayList<>();
            return omWorkGroupPagination.setData(list, list.size());
        }

    }

    @Override
    public OmWorkGroupEntity getInfo(String id) {
        QueryWrapper<OmWorkGroupEntity> queryWrapper = new QueryWrapper<>();
        // Returns null when no row has this id; getOne in MyBatis-Plus fails by default if more
        // than one row matches.
        queryWrapper.lambda().eq(OmWorkGroupEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public boolean deleteByType(List<String> ids) {
        // Deletes every work-group row whose type id is in the list, by collecting the ids of the
        // matching rows and removing them by primary key. Because of this, the result reflects the
        // removal by id, not the select.
        QueryWrapper<OmWorkGroupEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().in(OmWorkGroupEntity::getWorkOrderTypeId, ids);
        List<OmWorkGroupEntity> listByGroupType = this.list(queryWrapper);
        return this.removeByIds(listByGroupType.stream().map(item -> item.getId()).collect(Collectors.toList()));
    }

    @Override
    public boolean deleteByGroup(List<String> ids) {
        // Same two-step delete as deleteByType, keyed on the base group id instead of the type id.
        QueryWrapper<OmWorkGroupEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().in(OmWorkGroupEntity::getBaseGroupId, ids);
        List<OmWorkGroupEntity> listByGroupType = this.list(queryWrapper);
        return this.removeByIds(listByGroupType.stream().map(item -> item.getId()).collect(Collectors.toList()));
    }

    @Override
    public List<OmWorkGroupEntity> getByGroup(String groupId) {
        QueryWrapper<OmWorkGroupEntity> queryWrapper = new QueryWrapper<>();
        // Uses an exact match, unlike the substring filter that getList applies to the same
        // column.
        queryWrapper.lambda().eq(OmWorkGroupEntity::getBaseGroupId, groupId);
        return this.list(queryWrapper);
    }

    @Override
    public List<OmWorkGroupEntity> getByGroups(List<String> groupIds) {
        QueryWrapper<OmWorkGroupEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().in(OmWorkGroupEntity::getBaseGroupId, groupIds);
        return this.list(queryWrapper);
    }

    @Override
    public List<OmWorkGroupEntity> getByTypes(List<String> typeIds) {
        QueryWrapper<OmWorkGroupEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().in(OmWorkGroupEntity::getWorkOrderTypeId, typeIds);
        return this.list(queryWrapper);
    }

    @Override
    public List<OmWorkGroupEntity> selectAllList() {
        // A null wrapper means no conditions, so the whole table is read with no paging.
        return baseMapper.selectList(null);
    }

    @Override
    public void create(OmWorkGroupEntity entity) {
        this.save(entity);
    }

    @Override
    public boolean update(String id, OmWorkGroupEntity entity) {
        // The id argument overwrites any id already set on the entity, so the row that is updated
        // is always the one named by the argument.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void delete(OmWorkGroupEntity entity) {
        // A null entity is ignored rather than raising an error.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

}
