/*
 * Serves work order types stored through MyBatis-Plus: filtered and paged queries, a parent-child
 * type tree loaded one level per query, lookups by id or parent, and plain create, update and
 * delete. getList and getTypeList follow the same steps: start a query wrapper, optionally let the
 * permission service replace it, add code, name and parent filters, choose a sort from the
 * request, then run a paged or full query. getListTree and getListTreeStep both start from
 * getListByParentId and walk downward, one building nested children, the other a flat list.
 * selectValues fills display fields on form objects built from these results.
 */
package com.zenrelix.workorder.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.ServletUtil;
import com.zenrelix.common.util.StringUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.workorder.entity.OmWorkOrderTypeEntity;
import com.zenrelix.workorder.mapper.OmWorkOrderTypeMapper;
import com.zenrelix.workorder.model.omworkordertype.OmWorkOrderTypeCrForm;
import com.zenrelix.workorder.model.omworkordertype.OmWorkOrderTypePagination;
import com.zenrelix.workorder.service.OmWorkOrderTypeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 工单类型
 *
 */
@Service
public class OmWorkOrderTypeServiceImpl extends ServiceImpl<OmWorkOrderTypeMapper, OmWorkOrderTypeEntity> implements OmWorkOrderTypeService{

    /**
     * Supplies the current login user, read for the administrator check before permission
     * conditions are requested.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Builds data-permission conditions on top of a query wrapper for a given menu and module key.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Returns one page of enabled, undeleted types matching the pagination filters; code and name
     * match as substrings while parentId must match exactly.
     */
    @Override
    public List<OmWorkOrderTypeEntity> getList(OmWorkOrderTypePagination omWorkOrderTypePagination) {
        // 获取登录用户
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int omWorkOrderTypeNum = 0;
        QueryWrapper<OmWorkOrderTypeEntity> omWorkOrderTypeQueryWrapper = new QueryWrapper<>();
        // pc权限
        boolean pcPermission = false;

        // app权限
        boolean appPermission = false;
        // isPc is true only when the request header equals "pc" exactly, which decides whether the
        // pc or the app permission branch may run.
        boolean isPc = ServletUtil.getHeader("jsbos-origin").equals("pc");
        if (isPc && pcPermission) {
            // 判断是否为管理员
            if (!userProvider.get().getIsAdministrator()) {
                // For a non-administrator, the permission service gets the current wrapper, the
                // menu id and the module key; an empty result means nothing is visible, so an
                // empty list returns at once.
                Object omWorkOrderTypeObj = authorizeService.getCondition(new AuthorizeConditionModel(omWorkOrderTypeQueryWrapper, omWorkOrderTypePagination.getMenuId(), "omWorkOrderType"));
                if (ObjectUtil.isEmpty(omWorkOrderTypeObj)) return new ArrayList<>();
                // The returned wrapper replaces the local one, so every filter added below lands
                // on top of the permission conditions; reordering these steps would drop them.
                omWorkOrderTypeQueryWrapper = (QueryWrapper<OmWorkOrderTypeEntity>) omWorkOrderTypeObj;
                omWorkOrderTypeNum += 1;
            }
        }
        if (!isPc && appPermission) {
            // 判断是否为管理员
            if (!userProvider.get().getIsAdministrator()) {
                Object omWorkOrderTypeObj = authorizeService.getCondition(new AuthorizeConditionModel(omWorkOrderTypeQueryWrapper, omWorkOrderTypePagination.getMenuId(), "omWorkOrderType"));
                if (ObjectUtil.isEmpty(omWorkOrderTypeObj)) return new ArrayList<>();
                omWorkOrderTypeQueryWrapper = (QueryWrapper<OmWorkOrderTypeEntity>) omWorkOrderTypeObj;
                omWorkOrderTypeNum += 1;
            }
        }
        // 判断真实字段
        if (StringUtil.isNotEmpty(omWorkOrderTypePagination.getCode())) {
            omWorkOrderTypeNum += 1;
            omWorkOrderTypeQueryWrapper.lambda().like(OmWorkOrderTypeEntity::getCode, omWorkOrderTypePagination.getCode());
        }
        if (StringUtil.isNotEmpty(omWorkOrderTypePagination.getName())) {
            omWorkOrderTypeNum += 1;
            omWorkOrderTypeQueryWrapper.lambda().like(OmWorkOrderTypeEntity::getName, omWorkOrderTypePagination.getName());
        }
        if (StringUtil.isNotEmpty(omWorkOrderTypePagination.getParentId())) {
            omWorkOrderTypeNum += 1;
            omWorkOrderTypeQueryWrapper.lambda().eq(OmWorkOrderTypeEntity::getParentId, omWorkOrderTypePagination.getParentId());

        }
        // Only rows with both enabledMark and deleteMark equal to 1 are listed, in addition to any
        // filters above.
        omWorkOrderTypeQueryWrapper.lambda().eq(OmWorkOrderTypeEntity::getEnabledMark, 1).eq(OmWorkOrderTypeEntity::getDeleteMark, 1);


        if(AllIdList.size()>0){
            omWorkOrderTypeQueryWrapper.lambda().in(OmWorkOrderTypeEntity::getId,AllIdList);
        }
        //排序
        if(StringUtil.isEmpty(omWorkOrderTypePagination.getSidx())){
            // 默认排序
            omWorkOrderTypeQueryWrapper.lambda().orderByDesc(OmWorkOrderTypeEntity::getId);
        }else {
            // Without sidx the order is newest id first; with sidx the sort column comes from the
            // entity field named by it.
            try {
                String sidx = omWorkOrderTypePagination.getSidx();
                OmWorkOrderTypeEntity omWorkOrderTypeEntity = new OmWorkOrderTypeEntity();
                // sidx must be the Java field name, not the column; an unknown name throws
                // NoSuchFieldException, which is printed and leaves the query with no ORDER BY at
                // all.
                Field declaredField = omWorkOrderTypeEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                String value = annotation.value();
                // The @TableField value is used as the column name; sort matches "asc" in any
                // case, so "ASC" sorts ascending and any other value, such as "up", sorts
                // descending.
                omWorkOrderTypeQueryWrapper= "asc".equals(omWorkOrderTypePagination.getSort().toLowerCase())?omWorkOrderTypeQueryWrapper.orderByAsc(value):omWorkOrderTypeQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        if ((total > 0 && AllIdList.size() > 0) || total == 0){
            // currentPage and pageSize go straight into the MyBatis-Plus page request.
            Page<OmWorkOrderTypeEntity> page = new Page<>(omWorkOrderTypePagination.getCurrentPage(), omWorkOrderTypePagination.getPageSize());
            IPage<OmWorkOrderTypeEntity> userIPage = this.page(page, omWorkOrderTypeQueryWrapper);
            // The page's records and total count are handed to the pagination object, and whatever
            // setData returns is the result.
            return omWorkOrderTypePagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else {
            List<OmWorkOrderTypeEntity> list = new ArrayList<>();
            return omWorkOrderTypePagination.setData(list, list.size());
        }

    }

    /**
     * Fills parent name and formatted times on each form object in place; a null list is ignored.
     */
    @Override
    public void selectValues(List<OmWorkOrderTypeCrForm> outputVo) {
        if (ObjectUtil.isNull(outputVo)){
            return;
        }
        outputVo.stream().forEach(item -> {
            // 上级类型
            OmWorkOrderTypeEntity info = this.getInfo(item.getParentId());
            if (!ObjectUtil.isEmpty(info)){
                item.setParentName(info.getName());
            }
            // A null time stays null instead of being formatted.
            item.setCreatorTimeFormat(ObjectUtil.isNull(item.getCreatorTime())?null:DateUtil.daFormat(item.getCreatorTime()));
            item.setLastModifyTimeFormat(ObjectUtil.isNull(item.getLastModifyTime())?null:DateUtil.daFormat(item.getLastModifyTime()));
        });
    }

    /**
     * Like getList, but parentId is matched with like, so "12" also matches "123" and "512", and
     * no enabledMark or deleteMark filter is added.
     */
    @Override
    public List<OmWorkOrderTypeEntity> getTypeList(OmWorkOrderTypePagination omWorkOrderTypePagination,String dataType) { // 获取登录用户
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int omWorkOrderTypeNum = 0;
        QueryWrapper<OmWorkOrderTypeEntity> omWorkOrderTypeQueryWrapper = new QueryWrapper<>();
        // pc权限
        boolean pcPermission = false;

        // app权限
        boolean appPermission = false;
        boolean isPc = ServletUtil.getHeader("jsbos-origin").equals("pc");
        if (isPc && pcPermission) {
            // 判断是否为管理员
            if (!userProvider.get().getIsAdministrator()) {
                Object omWorkOrderTypeObj = authorizeService.getCondition(new AuthorizeConditionModel(omWorkOrderTypeQueryWrapper, omWorkOrderTypePagination.getMenuId(), "omWorkOrderType"));
                if (ObjectUtil.isEmpty(omWorkOrderTypeObj)) return new ArrayList<>();
                omWorkOrderTypeQueryWrapper = (QueryWrapper<OmWorkOrderTypeEntity>) omWorkOrderTypeObj;
                omWorkOrderTypeNum += 1;
            }
        }
        if (!isPc && appPermission) {
            // 判断是否为管理员
            if (!userProvider.get().getIsAdministrator()) {
                Object omWorkOrderTypeObj = authorizeService.getCondition(new AuthorizeConditionModel(omWorkOrderTypeQueryWrapper, omWorkOrderTypePagination.getMenuId(), "omWorkOrderType"));
                if (ObjectUtil.isEmpty(omWorkOrderTypeObj)) return new ArrayList<>();
                omWorkOrderTypeQueryWrapper = (QueryWrapper<OmWorkOrderTypeEntity>) omWorkOrderTypeObj;
                omWorkOrderTypeNum += 1;
            }
        }
        // 判断真实字段
        if (StringUtil.isNotEmpty(omWorkOrderTypePagination.getCode())) {
            omWorkOrderTypeNum += 1;
            omWorkOrderTypeQueryWrapper.lambda().like(OmWorkOrderTypeEntity::getCode, omWorkOrderTypePagination.getCode());
        }
        if (StringUtil.isNotEmpty(omWorkOrderTypePagination.getName())) {
            omWorkOrderTypeNum += 1;
            omWorkOrderTypeQueryWrapper.lambda().like(OmWorkOrderTypeEntity::getName, omWorkOrderTypePagination.getName());
        }
        if (StringUtil.isNotEmpty(omWorkOrderTypePagination.getParentId())) {
            omWorkOrderTypeNum += 1;
            omWorkOrderTypeQueryWrapper.lambda().like(OmWorkOrderTypeEntity::getParentId, omWorkOrderTypePagination.getParentId());
        }
        if(AllIdList.size()>0){
            omWorkOrderTypeQueryWrapper.lambda().in(OmWorkOrderTypeEntity::getId,AllIdList);
        }
        //排序
        if(StringUtil.isEmpty(omWorkOrderTypePagination.getSidx())){
            // 默认排序
            omWorkOrderTypeQueryWrapper.lambda().orderByDesc(OmWorkOrderTypeEntity::getId);
        }else {
            try {
                String sidx = omWorkOrderTypePagination.getSidx();
                OmWorkOrderTypeEntity omWorkOrderTypeEntity = new OmWorkOrderTypeEntity();
                Field declaredField = omWorkOrderTypeEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                String value = annotation.value();
                omWorkOrderTypeQueryWrapper= "asc".equals(omWorkOrderTypePagination.getSort().toLowerCase())?omWorkOrderTypeQueryWrapper.orderByAsc(value):omWorkOrderTypeQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        // dataType "0" returns one page; any other value, including null, returns every matching
        // row unpaged.
        if ("0".equals(dataType)){
            //数据类型（0-分页，其余-不分页）
            if ((total > 0 && AllIdList.size() > 0) || total == 0){
                Page<OmWorkOrderTypeEntity> page = new Page<>(omWorkOrderTypePagination.getCurrentPage(), omWorkOrderTypePagination.getPageSize());
                IPage<OmWorkOrderTypeEntity> userIPage = this.page(page, omWorkOrderTypeQueryWrapper);
                return omWorkOrderTypePagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }else {
                List<OmWorkOrderTypeEntity> list = new ArrayList<>();
                return omWorkOrderTypePagination.setData(list, list.size());
            }
        } else {
            // The full list ignores currentPage and pageSize but keeps the filters and sort.
            return this.list(omWorkOrderTypeQueryWrapper);
        }

    }

    /**
     * Returns the enabled, undeleted children of parentId with their descendants nested as
     * children, or null when parentId has none.
     */
    @Override
    public List<OmWorkOrderTypeCrForm> getListTree(String parentId) {
        List<OmWorkOrderTypeEntity> listByParentId = this.getListByParentId(parentId);
        if (!ObjectUtil.isEmpty(listByParentId)) {
            // Entities are converted to form objects so each node can carry a children list.
            List<OmWorkOrderTypeCrForm> listVO = JsonUtil.getJsonToList(listByParentId, OmWorkOrderTypeCrForm.class);
            this.recursionTree(listVO);
            return listVO;
        }
        return null;
    }

    /**
     * Mutates the given nodes by attaching children, issuing one query per node; a cycle in
     * parentId values would make the recursion never end.
     */
    public void recursionTree(List<OmWorkOrderTypeCrForm> returnList) {
        returnList.stream().forEach( item -> {
            // 根据父id查询所有子节点
            List<OmWorkOrderTypeEntity> listChild = this.getListByParentId(item.getId());
            if (!ObjectUtil.isEmpty(listChild)){
                List<OmWorkOrderTypeCrForm> listVO = JsonUtil.getJsonToList(listChild, OmWorkOrderTypeCrForm.class);
                item.setChildren(listVO);
                // 递归 找父节点下的子节点
                this.recursionTree(listVO);
                // This return only ends the lambda for the current item; forEach goes on with the
                // next sibling.
                return;
            }
        });
    }

    /**
     * Returns all descendants of parentId as one flat list: direct children first, then deeper
     * levels from recursionTreeId. Example: children A and B, A having A1 and A1 having A11, gives
     * A, B, A1, A11; no children gives null.
     */
    @Override
    public List<OmWorkOrderTypeCrForm> getListTreeStep(String parentId) {
        List<OmWorkOrderTypeCrForm> returnList = new ArrayList<>();
        List<OmWorkOrderTypeEntity> listByParentId = getListByParentId(parentId);
        returnList.addAll(JsonUtil.getJsonToList(listByParentId,OmWorkOrderTypeCrForm.class));
        if (!ObjectUtil.isEmpty(listByParentId)) {
            List<OmWorkOrderTypeCrForm> listVO = JsonUtil.getJsonToList(listByParentId, OmWorkOrderTypeCrForm.class);
            // A second conversion of the same entities is walked, so the objects already added to
            // returnList are not the ones passed down.
            List<OmWorkOrderTypeCrForm> omWorkOrderTypeCrForms = this.recursionTreeId(listVO);
            returnList.addAll(omWorkOrderTypeCrForms);
            return returnList;
        }
        return null;
    }

    /**
     * Collects, for each node in order, its children followed by all of their descendants, depth
     * first; the input nodes themselves are not added.
     */
    public List<OmWorkOrderTypeCrForm> recursionTreeId(List<OmWorkOrderTypeCrForm> returnList) {
        List<OmWorkOrderTypeCrForm> returnLists = new ArrayList<>();
        returnList.stream().forEach( item -> {
            // 根据父id查询所有子节点
            List<OmWorkOrderTypeEntity> listChild = this.getListByParentId(item.getId());
            if (!ObjectUtil.isEmpty(listChild)){
                List<OmWorkOrderTypeCrForm> listVO = JsonUtil.getJsonToList(listChild, OmWorkOrderTypeCrForm.class);
                returnLists.addAll(listVO);
                // 递归 找父节点下的子节点
                returnLists.addAll(this.recursionTreeId(listVO));
                return;
            }
        });
        return returnLists;
    }

    /**
     * Only children with both deleteMark and enabledMark equal to 1 are returned; the result is
     * never nested.
     */
    @Override
    public List<OmWorkOrderTypeEntity> getListByParentId(String parentId) {
        QueryWrapper<OmWorkOrderTypeEntity> omWorkOrderTypeQueryWrapper = new QueryWrapper<>();
        // 根据父节点查询
        omWorkOrderTypeQueryWrapper.lambda().eq(OmWorkOrderTypeEntity::getParentId,parentId).eq(OmWorkOrderTypeEntity::getDeleteMark,1).eq(OmWorkOrderTypeEntity::getEnabledMark,1);
        // 根据父节点查询所有
        return this.list(omWorkOrderTypeQueryWrapper);
    }

    @Override
    public List<OmWorkOrderTypeEntity> getListAll() {
        QueryWrapper<OmWorkOrderTypeEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OmWorkOrderTypeEntity::getEnabledMark, 1).eq(OmWorkOrderTypeEntity::getDeleteMark, 1);
        return this.list(queryWrapper);
    }

    /**
     * Looks a type up by id with no mark filters, so disabled or deleted rows are still returned.
     */
    @Override
    public OmWorkOrderTypeEntity getInfo(String id) {
        QueryWrapper<OmWorkOrderTypeEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OmWorkOrderTypeEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(OmWorkOrderTypeEntity entity) {
        this.save(entity);
    }

    @Override
    public boolean update(String id, OmWorkOrderTypeEntity entity) {
        // The id argument overwrites any id already set on the entity before the update by primary
        // key.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void delete(OmWorkOrderTypeEntity entity) {
        // A null entity is skipped without error; otherwise removal goes by the entity's id.
        if(entity!=null) {
            this.removeById(entity.getId());
        }
    }
}
