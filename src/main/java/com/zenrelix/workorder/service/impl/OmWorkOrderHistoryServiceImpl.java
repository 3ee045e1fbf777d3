/*
 * Serves work-order history records through MyBatis-Plus, using the CRUD and paging methods
 * inherited from ServiceImpl. getList and getTypeList build a fresh QueryWrapper from the
 * pagination object on each call: optional permission conditions from authorizeService, then fuzzy
 * filters, then a sort order. getList always pages and stores the page in the pagination object;
 * getTypeList does that only when dataType is "0" and otherwise returns every matching row. The
 * remaining methods do exact lookups by work order or id and plain save, update and delete, with
 * no state shared between calls beyond the two injected services.
 */
package com.zenrelix.workorder.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.ServletUtil;
import com.zenrelix.common.util.StringUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.logistics.entity.OmWorkOrderHistoryEntity;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.workorder.mapper.OmWorkOrderHistoryMapper;
import com.zenrelix.workorder.model.omworkorderhistory.OmWorkOrderHistoryPagination;
import com.zenrelix.workorder.service.OmWorkOrderHistoryService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 工单历史记录
 */
@Service
public class OmWorkOrderHistoryServiceImpl extends ServiceImpl<OmWorkOrderHistoryMapper, OmWorkOrderHistoryEntity> implements OmWorkOrderHistoryService {

    /**
     * Gives the current user's id and administrator flag; an administrator skips the permission
     * branches below.
     */
    @Autowired
    private UserProvider userProvider;

    /**
     * Its getCondition takes the current wrapper and menu id and returns a wrapper carrying the
     * permission conditions, or an empty value when the user has no access.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Builds the filtered, sorted query and runs it as one page; the page's records are returned
     * and the total row count is stored on the pagination object through setData.
     */
    @Override
    public List<OmWorkOrderHistoryEntity> getList(OmWorkOrderHistoryPagination omWorkOrderHistoryPagination) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;//总条数（用于判空过滤数据）
        int omWorkOrderHistoryNum = 0;//控制list集合是否加入全部条件查询的标记
        QueryWrapper<OmWorkOrderHistoryEntity> omWorkOrderHistoryQueryWrapper = new QueryWrapper<>();
        //根据pc/app权限控制判断查询权限
        boolean pcPermission = false;//TODO 是否控制pc端页面内按钮权限-true-控制
        boolean appPermission = false;//TODO 是否控制app端页面内按钮权限-true-控制
        // A request without the "jsbos-origin" header, or with any value other than "pc", is
        // treated as app.
        boolean isPc = "pc".equals(ServletUtil.getHeader("jsbos-origin"));//true-pc端；false-app端
        //控制pc端页面内按钮权限
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()){
            //查询pc端工程页面权限数据
            Object omWorkOrderHistoryObj = authorizeService.getCondition(new AuthorizeConditionModel(omWorkOrderHistoryQueryWrapper, omWorkOrderHistoryPagination.getMenuId(), "omWorkOrderHistory"));
            // Returns before any query runs, so setData is not called and the pagination object's
            // data and total stay as they were.
            if (ObjectUtil.isEmpty(omWorkOrderHistoryObj)){
                return new ArrayList<>();//若没有pc端页面的按钮权限不能查看页面数据-直接返回空值
            }
            // The returned wrapper replaces the local one, so every filter and sort added below is
            // appended to the permission conditions.
            omWorkOrderHistoryQueryWrapper = (QueryWrapper<OmWorkOrderHistoryEntity>) omWorkOrderHistoryObj;
            omWorkOrderHistoryNum++;
        }
        //控制app端页面内按钮权限
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()){
            //查询app端工程页面权限数据
            Object omWorkOrderHistoryObj = authorizeService.getCondition(new AuthorizeConditionModel(omWorkOrderHistoryQueryWrapper, omWorkOrderHistoryPagination.getMenuId(), "omWorkOrderHistory"));
            if (ObjectUtil.isEmpty(omWorkOrderHistoryObj)){
                return new ArrayList<>();//若没有app端页面的按钮权限不能查看页面数据-直接返回空值
            }
            omWorkOrderHistoryQueryWrapper = (QueryWrapper<OmWorkOrderHistoryEntity>) omWorkOrderHistoryObj;
            omWorkOrderHistoryNum++;
        }
        // MyBatis-Plus like wraps the value in % on both sides, so a workOrderId of "12" also
        // matches stored ids such as "A123".
        if(StringUtil.isNotEmpty(omWorkOrderHistoryPagination.getWorkOrderId())){
            omWorkOrderHistoryNum++;
                omWorkOrderHistoryQueryWrapper.lambda().like(OmWorkOrderHistoryEntity::getWorkOrderId, omWorkOrderHistoryPagination.getWorkOrderId());
        }
        if(StringUtil.isNotEmpty(omWorkOrderHistoryPagination.getPhase())){
            omWorkOrderHistoryNum++;
            omWorkOrderHistoryQueryWrapper.lambda().like(OmWorkOrderHistoryEntity::getPhase, omWorkOrderHistoryPagination.getPhase());
        }
        if(StringUtil.isNotEmpty(omWorkOrderHistoryPagination.getDescription())){
            omWorkOrderHistoryNum++;
            omWorkOrderHistoryQueryWrapper.lambda().like(OmWorkOrderHistoryEntity::getDescription, omWorkOrderHistoryPagination.getDescription());
        }
        // AllIdList is created empty above and nothing in this method adds to it, so this id
        // condition is not added here.
        if (AllIdList.size() > 0){
            omWorkOrderHistoryQueryWrapper.lambda().in(OmWorkOrderHistoryEntity::getId,AllIdList);
        }
        // An empty sort field gives newest-first by id, so repeated page requests keep a stable
        // order.
        if (StringUtil.isEmpty(omWorkOrderHistoryPagination.getSidx())) {
            // 默认按id倒序
            omWorkOrderHistoryQueryWrapper.lambda().orderByDesc(OmWorkOrderHistoryEntity::getId);
        } else {
            try {
                String sidx = omWorkOrderHistoryPagination.getSidx();
                OmWorkOrderHistoryEntity omWorkOrderHistoryEntity = new OmWorkOrderHistoryEntity();
                // sidx must equal an entity field name exactly, for example "phase"; any other
                // name throws NoSuchFieldException, which is caught below, and the query then runs
                // with no ORDER BY.
                Field declaredField = omWorkOrderHistoryEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // The column name comes from the field's @TableField value and is passed as a raw
                // column to orderByAsc or orderByDesc; a field without @TableField makes
                // getAnnotation return null, and the .value() call then throws a
                // NullPointerException that the catch below does not handle.
                String value = declaredField.getAnnotation(TableField.class).value();
                // Only "asc", in any letter case, sorts ascending; null, "desc" or any other value
                // sorts descending.
                omWorkOrderHistoryQueryWrapper = "asc".equalsIgnoreCase(omWorkOrderHistoryPagination.getSort()) ? omWorkOrderHistoryQueryWrapper.orderByAsc(value) : omWorkOrderHistoryQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        // With total at 0, as it is throughout this method, the condition holds and the paging
        // branch runs.
        if((total>0 && AllIdList.size()>0)||(total==0)){
            // Page numbers start at 1 in MyBatis-Plus; for example page 2 with size 10 returns
            // rows 11 to 20 of the filtered result.
            Page<OmWorkOrderHistoryEntity> page = new Page<>(omWorkOrderHistoryPagination.getCurrentPage(), omWorkOrderHistoryPagination.getPageSize());
            IPage<OmWorkOrderHistoryEntity> userIPage = this.page(page, omWorkOrderHistoryQueryWrapper);
            // setData stores the records and the overall count, not the page size, on the
            // pagination object and returns the records.
            return omWorkOrderHistoryPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else{
            List<OmWorkOrderHistoryEntity> list = new ArrayList<>();
            return omWorkOrderHistoryPagination.setData(list, list.size());
        }
    }

    /**
     * Same query building as getList; dataType decides whether the result is one page or every
     * matching row.
     */
    @Override
    public List<OmWorkOrderHistoryEntity> getTypeList(OmWorkOrderHistoryPagination omWorkOrderHistoryPagination, String dataType) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;//总条数（用于判空过滤数据）
        int omWorkOrderHistoryNum = 0;//控制list集合是否加入全部条件查询的标记
        QueryWrapper<OmWorkOrderHistoryEntity> omWorkOrderHistoryQueryWrapper = new QueryWrapper<>();
        //根据pc/app权限控制判断查询权限
        boolean pcPermission = false;//TODO 是否控制pc端页面内按钮权限-true-控制
        boolean appPermission = false;//TODO 是否控制app端页面内按钮权限-true-控制
        boolean isPc = "pc".equals(ServletUtil.getHeader("jsbos-origin"));//true-pc端；false-app端
        //控制pc端页面内按钮权限
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()){
            //查询pc端工程页面权限数据
            Object omWorkOrderHistoryObj = authorizeService.getCondition(new AuthorizeConditionModel(omWorkOrderHistoryQueryWrapper, omWorkOrderHistoryPagination.getMenuId(), "omWorkOrderHistory"));
            if (ObjectUtil.isEmpty(omWorkOrderHistoryObj)){
                return new ArrayList<>();//若没有pc端页面的按钮权限不能查看页面数据-直接返回空值
            }
            omWorkOrderHistoryQueryWrapper = (QueryWrapper<OmWorkOrderHistoryEntity>) omWorkOrderHistoryObj;
            omWorkOrderHistoryNum++;
        }
        //控制app端页面内按钮权限
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()){
            //查询app端工程页面权限数据
            Object omWorkOrderHistoryObj = authorizeService.getCondition(new AuthorizeConditionModel(omWorkOrderHistoryQueryWrapper, omWorkOrderHistoryPagination.getMenuId(), "omWorkOrderHistory"));
            if (ObjectUtil.isEmpty(omWorkOrderHistoryObj)){
                return new ArrayList<>();//若没有app端页面的按钮权限不能查看页面数据-直接返回空值
            }
            omWorkOrderHistoryQueryWrapper = (QueryWrapper<OmWorkOrderHistoryEntity>) omWorkOrderHistoryObj;
            omWorkOrderHistoryNum++;
        }
        if(StringUtil.isNotEmpty(omWorkOrderHistoryPagination.getWorkOrderId())){
            omWorkOrderHistoryNum++;
                omWorkOrderHistoryQueryWrapper.lambda().like(OmWorkOrderHistoryEntity::getWorkOrderId, omWorkOrderHistoryPagination.getWorkOrderId());
        }
        if(StringUtil.isNotEmpty(omWorkOrderHistoryPagination.getPhase())){
            omWorkOrderHistoryNum++;
            omWorkOrderHistoryQueryWrapper.lambda().like(OmWorkOrderHistoryEntity::getPhase, omWorkOrderHistoryPagination.getPhase());
        }
        if(StringUtil.isNotEmpty(omWorkOrderHistoryPagination.getDescription())){
            omWorkOrderHistoryNum++;
            omWorkOrderHistoryQueryWrapper.lambda().like(OmWorkOrderHistoryEntity::getDescription, omWorkOrderHistoryPagination.getDescription());
        }
        if (AllIdList.size() > 0){
            omWorkOrderHistoryQueryWrapper.lambda().in(OmWorkOrderHistoryEntity::getId,AllIdList);
        }
        if (StringUtil.isEmpty(omWorkOrderHistoryPagination.getSidx())) {
            // 默认按id倒序
            omWorkOrderHistoryQueryWrapper.lambda().orderByDesc(OmWorkOrderHistoryEntity::getId);
        } else {
            try {
                String sidx = omWorkOrderHistoryPagination.getSidx();
                OmWorkOrderHistoryEntity omWorkOrderHistoryEntity = new OmWorkOrderHistoryEntity();
                Field declaredField = omWorkOrderHistoryEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();
                omWorkOrderHistoryQueryWrapper = "asc".equalsIgnoreCase(omWorkOrderHistoryPagination.getSort()) ? omWorkOrderHistoryQueryWrapper.orderByAsc(value) : omWorkOrderHistoryQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        // Only the exact string "0" pages the result; null or any other value falls through to the
        // unpaged list.
        if("0".equals(dataType)){
            if((total>0 && AllIdList.size()>0)||(total==0)){
                Page<OmWorkOrderHistoryEntity> page = new Page<>(omWorkOrderHistoryPagination.getCurrentPage(), omWorkOrderHistoryPagination.getPageSize());
                IPage<OmWorkOrderHistoryEntity> userIPage = this.page(page, omWorkOrderHistoryQueryWrapper);
                return omWorkOrderHistoryPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }else{
                List<OmWorkOrderHistoryEntity> list = new ArrayList<>();
                return omWorkOrderHistoryPagination.setData(list, list.size());
            }
        }else{
            // currentPage and pageSize are ignored here and setData is not called, so the
            // pagination object's total is not updated.
            return this.list(omWorkOrderHistoryQueryWrapper);
        }
    }
    /**
     * Unlike getList, both conditions are exact matches; a null or empty phase drops the phase
     * condition and returns every phase of the work order.
     */
    @Override
    public List<OmWorkOrderHistoryEntity> getListByWorkId(String id,String phase) {
        QueryWrapper<OmWorkOrderHistoryEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OmWorkOrderHistoryEntity::getWorkOrderId, id);
        if(!ObjectUtil.isEmpty(phase)) {
            queryWrapper.lambda().eq(OmWorkOrderHistoryEntity::getPhase, phase);
        }
        // Newest history entries come first by creation time.
        queryWrapper.lambda().orderByDesc(OmWorkOrderHistoryEntity::getCreatorTime);
        return this.list(queryWrapper);
    }

    @Override
    public OmWorkOrderHistoryEntity getInfo(String id) {
        QueryWrapper<OmWorkOrderHistoryEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OmWorkOrderHistoryEntity::getId, id);
        // Returns null when no row has this id.
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(OmWorkOrderHistoryEntity entity) {
        this.save(entity);
    }

    @Override
    public boolean update(String id, OmWorkOrderHistoryEntity entity) {
        // The id argument overwrites any id already on the entity, so the path id decides which
        // row updateById changes; the result is the boolean from updateById.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void delete(OmWorkOrderHistoryEntity entity) {
        // A null entity is ignored, so no delete is attempted and no exception is thrown.
        if (entity!=null) {
            this.removeById(entity.getId());
        }
    }

}
