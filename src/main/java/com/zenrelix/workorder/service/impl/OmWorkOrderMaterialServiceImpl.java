/*
 * Reads and writes work-order BOM material rows through the MyBatis-Plus ServiceImpl base class.
 * getList and getTypeList build the same QueryWrapper from the pagination object's filters. Each
 * filter they set is a substring match, and the filters combine with AND. The wrapper then gets an
 * ordering, either id descending by default or a column looked up by reflection from the sort
 * field name. getList always runs a paged query and hands the records and total to the pagination
 * object, while getTypeList pages only when dataType is "0" and otherwise returns every matching
 * row. The remaining methods are thin wrappers over the inherited single-row lookup, insert,
 * update and delete.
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
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.workorder.entity.OmWorkOrderMaterialEntity;
import com.zenrelix.workorder.mapper.OmWorkOrderMaterialMapper;
import com.zenrelix.workorder.model.omworkordermaterial.OmWorkOrderMaterialPagination;
import com.zenrelix.workorder.service.OmWorkOrderMaterialService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 工单BOM(工单BOM)
 */
@Service
public class OmWorkOrderMaterialServiceImpl extends ServiceImpl<OmWorkOrderMaterialMapper, OmWorkOrderMaterialEntity> implements OmWorkOrderMaterialService {

    /**
     * Gives access to the current user; both list methods fetch it before building their query.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Builds the filtered, ordered wrapper step by step, runs one paged query with it, and returns
     * the list that the pagination object's setData gives back.
     */
    @Override
    public List<OmWorkOrderMaterialEntity> getList(OmWorkOrderMaterialPagination omWorkOrderMaterialPagination){
        userProvider.get().getUserId();

        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int omWorkOrderMaterialNum = 0;
        QueryWrapper<OmWorkOrderMaterialEntity> omWorkOrderMaterialQueryWrapper = new QueryWrapper<>();
        //查询条件
        //判断是否为电脑端负责人
        boolean pcPermission = false;
        boolean appPermission = false;
        // The client kind comes from the jsbos-origin request header, and only the exact lowercase
        // value pc counts as desktop; an absent header or "PC" is treated as the app side.
        boolean isPc = "pc".equals(ServletUtil.getHeader("jsbos-origin"));
        if (isPc && pcPermission){
            if (!userProvider.get().getIsAdministrator()){
                Object omWorkOrderMaterialObj = authorizeService.getCondition(new AuthorizeConditionModel(omWorkOrderMaterialQueryWrapper, omWorkOrderMaterialPagination.getMenuId(), "omWorkOrderMaterial"));
                if (ObjectUtil.isEmpty(omWorkOrderMaterialObj)){
                    return new ArrayList<>();
                }
                omWorkOrderMaterialQueryWrapper = (QueryWrapper<OmWorkOrderMaterialEntity>) omWorkOrderMaterialObj;
                omWorkOrderMaterialNum ++;
            }
        }
        if (!isPc && appPermission){
            if (!userProvider.get().getIsAdministrator()){
                Object omWorkOrderMaterialObj = authorizeService.getCondition(new AuthorizeConditionModel(omWorkOrderMaterialQueryWrapper, omWorkOrderMaterialPagination.getMenuId(), "omWorkOrderMaterial"));
                if (ObjectUtil.isEmpty(omWorkOrderMaterialObj)){
                    return new ArrayList<>();
                }
                omWorkOrderMaterialQueryWrapper = (QueryWrapper<OmWorkOrderMaterialEntity>) omWorkOrderMaterialObj;
                omWorkOrderMaterialNum ++;
            }
        }

        //自定义查询
        if (StringUtil.isNotEmpty(omWorkOrderMaterialPagination.getWorkOrderId())) {
            // Each non-empty filter adds a LIKE condition, which MyBatis-Plus wraps in % on both
            // sides. A workOrderId of "12" therefore also matches "A123"; blank or null filters
            // add nothing.
            omWorkOrderMaterialNum++;
            omWorkOrderMaterialQueryWrapper.lambda().like(OmWorkOrderMaterialEntity::getWorkOrderId, omWorkOrderMaterialPagination.getWorkOrderId());
        }
        if (StringUtil.isNotEmpty(omWorkOrderMaterialPagination.getWorkOrderHistoryId())) {
            omWorkOrderMaterialNum++;
            omWorkOrderMaterialQueryWrapper.lambda().like(OmWorkOrderMaterialEntity::getWorkOrderHistoryId, omWorkOrderMaterialPagination.getWorkOrderHistoryId());
        }
        if (StringUtil.isNotEmpty(omWorkOrderMaterialPagination.getMaterialCode())) {
            omWorkOrderMaterialNum++;
            omWorkOrderMaterialQueryWrapper.lambda().like(OmWorkOrderMaterialEntity::getMaterialCode, omWorkOrderMaterialPagination.getMaterialCode());
        }
        if (StringUtil.isNotEmpty(omWorkOrderMaterialPagination.getMaterialNum())) {
            omWorkOrderMaterialNum++;
            omWorkOrderMaterialQueryWrapper.lambda().like(OmWorkOrderMaterialEntity::getMaterialNum, omWorkOrderMaterialPagination.getMaterialNum());
        }

        if (AllIdList.size() > 0){
            omWorkOrderMaterialQueryWrapper.lambda().in(OmWorkOrderMaterialEntity::getId, AllIdList);
        }
        //排序
        if(StringUtil.isEmpty(omWorkOrderMaterialPagination.getSidx())){
                // With no sort field given, results come newest id first, which keeps page
                // boundaries stable between requests.
                omWorkOrderMaterialQueryWrapper.lambda().orderByDesc(OmWorkOrderMaterialEntity::getId);
        }else{
            try {
                // sidx must be the Java field name declared on the entity, not the column name;
                // the actual column is read from that field's @TableField value.
                String sidx = omWorkOrderMaterialPagination.getSidx();
                OmWorkOrderMaterialEntity omWorkOrderMaterialEntity = new OmWorkOrderMaterialEntity();
                // getDeclaredField sees only fields declared on the entity class itself, so a
                // field inherited from a superclass also raises NoSuchFieldException here.
                Field declaredField = omWorkOrderMaterialEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                String value = annotation.value();
                // Only a sort value equal to "asc" in any letter case gives ascending order; null,
                // empty or any other text sorts descending. The column string is added to ORDER BY
                // as read from the annotation.
                omWorkOrderMaterialQueryWrapper = "asc".equalsIgnoreCase(omWorkOrderMaterialPagination.getSort())?omWorkOrderMaterialQueryWrapper.orderByAsc(value):omWorkOrderMaterialQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                // An unknown sidx is only printed, and the query then runs with no ORDER BY at
                // all, because the id-descending default is applied only when sidx is empty.
                e.printStackTrace();
            }
        }
        if ((total > 0 && AllIdList.size() > 0)|| total == 0){
            // currentPage and pageSize come straight from the request. The page object is filled
            // by MyBatis-Plus with the page's records and the total count of matching rows, both
            // of which go back through setData.
            Page<OmWorkOrderMaterialEntity> page = new Page<>(omWorkOrderMaterialPagination.getCurrentPage(), omWorkOrderMaterialPagination.getPageSize());
            IPage<OmWorkOrderMaterialEntity> userIPage = this.page(page, omWorkOrderMaterialQueryWrapper);
            return omWorkOrderMaterialPagination.setData(userIPage.getRecords(), userIPage.getTotal());

        }else {
            List<OmWorkOrderMaterialEntity> list = new ArrayList<>();
            return omWorkOrderMaterialPagination.setData(list, list.size());
        }
    }

    /**
     * Returns the rows whose work order id equals workId exactly. When historyId is non-empty, the
     * rows must also belong to that history record; when it is empty, all history records for the
     * work order are included.
     */
    @Override
    public List<OmWorkOrderMaterialEntity> getByWorkHistoryId(String historyId, String workId) {
        QueryWrapper<OmWorkOrderMaterialEntity> queryWrapper = new QueryWrapper<>();
        if(!ObjectUtil.isEmpty(historyId)){
            queryWrapper.lambda().eq(OmWorkOrderMaterialEntity::getWorkOrderHistoryId,historyId);
        }
        // This condition is added whether or not historyId is set, so every lookup is scoped to
        // the given work order.
        queryWrapper.lambda().eq(OmWorkOrderMaterialEntity::getWorkOrderId,workId);
        return this.list(queryWrapper);
    }

    /**
     * Applies the same filters, permission handling and ordering as getList; only the final step
     * differs, chosen by dataType.
     */
    @Override
    public List<OmWorkOrderMaterialEntity> getTypeList(OmWorkOrderMaterialPagination omWorkOrderMaterialPagination, String dataType){
        userProvider.get().getUserId();

        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int omWorkOrderMaterialNum = 0;
        QueryWrapper<OmWorkOrderMaterialEntity> omWorkOrderMaterialQueryWrapper = new QueryWrapper<>();
        //查询条件
        //判断是否为电脑端负责人
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtil.getHeader("jsbos-origin"));
        if (isPc && pcPermission){
            if (!userProvider.get().getIsAdministrator()){
                Object omWorkOrderMaterialObj = authorizeService.getCondition(new AuthorizeConditionModel(omWorkOrderMaterialQueryWrapper, omWorkOrderMaterialPagination.getMenuId(), "omWorkOrderMaterial"));
                if (ObjectUtil.isEmpty(omWorkOrderMaterialObj)){
                    return new ArrayList<>();
                }
                omWorkOrderMaterialQueryWrapper = (QueryWrapper<OmWorkOrderMaterialEntity>) omWorkOrderMaterialObj;
                omWorkOrderMaterialNum ++;
            }
        }
        if (!isPc && appPermission){
            if (!userProvider.get().getIsAdministrator()){
                Object omWorkOrderMaterialObj = authorizeService.getCondition(new AuthorizeConditionModel(omWorkOrderMaterialQueryWrapper, omWorkOrderMaterialPagination.getMenuId(), "omWorkOrderMaterial"));
                if (ObjectUtil.isEmpty(omWorkOrderMaterialObj)){
                    return new ArrayList<>();
                }
                omWorkOrderMaterialQueryWrapper = (QueryWrapper<OmWorkOrderMaterialEntity>) omWorkOrderMaterialObj;
                omWorkOrderMaterialNum ++;
            }
        }

        //自定义查询
        if (StringUtil.isNotEmpty(omWorkOrderMaterialPagination.getWorkOrderId())) {
            omWorkOrderMaterialNum++;
            omWorkOrderMaterialQueryWrapper.lambda().like(OmWorkOrderMaterialEntity::getWorkOrderId, omWorkOrderMaterialPagination.getWorkOrderId());
        }
        if (StringUtil.isNotEmpty(omWorkOrderMaterialPagination.getWorkOrderHistoryId())) {
            omWorkOrderMaterialNum++;
            omWorkOrderMaterialQueryWrapper.lambda().like(OmWorkOrderMaterialEntity::getWorkOrderHistoryId, omWorkOrderMaterialPagination.getWorkOrderHistoryId());
        }
        if (StringUtil.isNotEmpty(omWorkOrderMaterialPagination.getMaterialCode())) {
            omWorkOrderMaterialNum++;
            omWorkOrderMaterialQueryWrapper.lambda().like(OmWorkOrderMaterialEntity::getMaterialCode, omWorkOrderMaterialPagination.getMaterialCode());
        }
        if (StringUtil.isNotEmpty(omWorkOrderMaterialPagination.getMaterialNum())) {
            omWorkOrderMaterialNum++;
            omWorkOrderMaterialQueryWrapper.lambda().like(OmWorkOrderMaterialEntity::getMaterialNum, omWorkOrderMaterialPagination.getMaterialNum());
        }

        if (AllIdList.size() > 0){
            omWorkOrderMaterialQueryWrapper.lambda().in(OmWorkOrderMaterialEntity::getId, AllIdList);
        }
        //排序
        if(StringUtil.isEmpty(omWorkOrderMaterialPagination.getSidx())){
                omWorkOrderMaterialQueryWrapper.lambda().orderByDesc(OmWorkOrderMaterialEntity::getId);
        }else{
            try {
                String sidx = omWorkOrderMaterialPagination.getSidx();
                OmWorkOrderMaterialEntity omWorkOrderMaterialEntity = new OmWorkOrderMaterialEntity();
                Field declaredField = omWorkOrderMaterialEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                String value = annotation.value();
                omWorkOrderMaterialQueryWrapper = "asc".equalsIgnoreCase(omWorkOrderMaterialPagination.getSort())?omWorkOrderMaterialQueryWrapper.orderByAsc(value):omWorkOrderMaterialQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        // dataType "0" returns a page, anything else the full list
        if("0".equals(dataType)){

            if ((total > 0 && AllIdList.size() > 0)|| total == 0){
                // Paged branch, identical to getList: the requested page is queried and its
                // records and total are handed to setData.
                Page<OmWorkOrderMaterialEntity> page = new Page<>(omWorkOrderMaterialPagination.getCurrentPage(), omWorkOrderMaterialPagination.getPageSize());
                IPage<OmWorkOrderMaterialEntity> userIPage = this.page(page, omWorkOrderMaterialQueryWrapper);
                return omWorkOrderMaterialPagination.setData(userIPage.getRecords(), userIPage.getTotal());

            }else {
                List<OmWorkOrderMaterialEntity> list = new ArrayList<>();
                return omWorkOrderMaterialPagination.setData(list, list.size());
            }
        }else{
            // Any dataType other than "0", null included, skips paging and returns every row that
            // matches the filters, in the order chosen above.
            return this.list(omWorkOrderMaterialQueryWrapper);
        }

    }

	/**
	 * Looks up one row by primary key through a wrapper and returns null when no row matches.
	 */
	@Override
    public OmWorkOrderMaterialEntity getInfo(String id){
        QueryWrapper<OmWorkOrderMaterialEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OmWorkOrderMaterialEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(OmWorkOrderMaterialEntity entity){
        // Inserts the entity as given, with no checks or defaults applied here.
        this.save(entity);
    }

    @Override
    public boolean update(String id, OmWorkOrderMaterialEntity entity){
        // The id argument overwrites any id carried in the body, so the row named by the caller is
        // the one updated. The return value tells whether a row was changed; with MyBatis-Plus
        // defaults, null fields in the entity are left untouched.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void delete(OmWorkOrderMaterialEntity entity){
        // A null entity is ignored without error; otherwise only its id is used to remove the row.
        if(entity!=null){
            this.removeById(entity.getId());
        }
    }
}
