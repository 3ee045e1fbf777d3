/*
 * Serves duty plan user rows through MyBatis-Plus, with list queries built from the optional
 * filter fields of a pagination object. getList and getTypeList add a substring LIKE condition for
 * each non-empty filter. They then order either by id descending or by the column named in the
 * @TableField annotation of the entity field picked by sidx. Finally they page the query, except
 * that getTypeList returns every match when dataType is anything other than "0". selectValues
 * fills plan and user display names into list view objects after a query, and the remaining
 * methods read, insert, update or remove rows by id or by plan id.
 */
package com.zenrelix.duty.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.duty.entity.OmDutyPlanEntity;
import com.zenrelix.duty.entity.OmDutyPlanUserEntity;
import com.zenrelix.duty.mapper.OmDutyPlanUserMapper;
import com.zenrelix.duty.model.omdutyplan.OmDutyPlanCrForm;
import com.zenrelix.duty.model.omdutyplanuser.OmDutyPlanUserListVO;
import com.zenrelix.duty.model.omdutyplanuser.OmDutyPlanUserPagination;
import com.zenrelix.duty.service.OmDutyPlanService;
import com.zenrelix.duty.service.OmDutyPlanUserService;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 值班计划用户
 *
 */
@Service
public class OmDutyPlanUserServiceImpl extends ServiceImpl<OmDutyPlanUserMapper, OmDutyPlanUserEntity> implements OmDutyPlanUserService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Resolves a plan id to its plan entity so that selectValues can copy the plan name.
     */
    @Autowired
    private OmDutyPlanService omDutyPlanService;

    /**
     * Builds the filtered, sorted query and returns one page of matches; page number and size come
     * from the pagination object, which also receives the records and the total through setData.
     */
    @Override
    public List<OmDutyPlanUserEntity> getList(OmDutyPlanUserPagination omDutyPlanUserPagination){
        //定义变量判断是否需要使用修饰符
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int omDutyPlanUserNum = 0;
        QueryWrapper<OmDutyPlanUserEntity> omDutyPlanUserQueryWrapper = new QueryWrapper<>();

                            // Each non-empty filter adds an AND condition matching the value
                            // anywhere in the column, so a planId filter of "12" also matches
                            // "312" or "1234"; empty or null filters add nothing, and with no
                            // filters every row is eligible.
                            if (StringUtils.isNotEmpty(omDutyPlanUserPagination.getPlanId())) {
                omDutyPlanUserNum ++ ;
                omDutyPlanUserQueryWrapper.lambda().like(OmDutyPlanUserEntity::getPlanId,omDutyPlanUserPagination.getPlanId());
            }
                            if (StringUtils.isNotEmpty(omDutyPlanUserPagination.getUserId())) {
                omDutyPlanUserNum ++ ;
                omDutyPlanUserQueryWrapper.lambda().like(OmDutyPlanUserEntity::getUserId,omDutyPlanUserPagination.getUserId());
            }
            if (StringUtils.isNotEmpty(omDutyPlanUserPagination.getSortMark())) {
                omDutyPlanUserNum ++ ;
                omDutyPlanUserQueryWrapper.lambda().like(OmDutyPlanUserEntity::getSortMark,omDutyPlanUserPagination.getSortMark());
            }
            if (StringUtils.isNotEmpty(omDutyPlanUserPagination.getDescription())) {
                omDutyPlanUserNum ++ ;
                omDutyPlanUserQueryWrapper.lambda().like(OmDutyPlanUserEntity::getDescription,omDutyPlanUserPagination.getDescription());
            }
            if (StringUtils.isNotEmpty(omDutyPlanUserPagination.getEnabledMark())) {
                omDutyPlanUserNum ++ ;
                omDutyPlanUserQueryWrapper.lambda().like(OmDutyPlanUserEntity::getEnabledMark,omDutyPlanUserPagination.getEnabledMark());
            }
            if(AllIdList.size()>0){
            omDutyPlanUserQueryWrapper.lambda().in(OmDutyPlanUserEntity::getId, AllIdList);
        }
        // Without a sort field the rows come newest id first; this default is skipped whenever
        // sidx is set, even if the lookup below fails.
        if (StringUtils.isEmpty(omDutyPlanUserPagination.getSidx())){
            omDutyPlanUserQueryWrapper.lambda().orderByDesc(OmDutyPlanUserEntity::getId);
        } else {
            try {
                String sidx = omDutyPlanUserPagination.getSidx();
                OmDutyPlanUserEntity omDutyPlanUserEntity = new OmDutyPlanUserEntity();
                // sidx must be the exact Java field name on the entity, not a column name; an
                // unknown name throws NoSuchFieldException, which is caught below.
                Field declaredField = omDutyPlanUserEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // The column to sort on is the value of the field's @TableField annotation, so the
                // named field must carry that annotation, and the string goes into ORDER BY as
                // given.
                String value = declaredField.getAnnotation(TableField.class).value();
                // Sort is compared with "asc" ignoring case, so "ASC" or "Asc" sort ascending and
                // any other value sorts descending; sort must be non-null whenever sidx is set.
                omDutyPlanUserQueryWrapper = "asc".equals(omDutyPlanUserPagination.getSort().toLowerCase()) ?omDutyPlanUserQueryWrapper.orderByAsc(value) : omDutyPlanUserQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                // For an unknown field the stack trace is printed and the query still runs, but
                // with no ORDER BY at all, so row order is left to the database.
                e.printStackTrace();
            }

        }
        if (total > 0 && AllIdList.size() > 0 || total == 0) {
            // The page's records become the argument to setData together with getTotal as the
            // overall count, and whatever setData returns is the result.
            Page<OmDutyPlanUserEntity> page = new Page<>(omDutyPlanUserPagination.getCurrentPage(), omDutyPlanUserPagination.getPageSize());
            IPage<OmDutyPlanUserEntity> userIPage = this.page(page, omDutyPlanUserQueryWrapper);
            return omDutyPlanUserPagination.setData(userIPage.getRecords(),userIPage.getTotal());
        } else {
            List<OmDutyPlanUserEntity> list = new ArrayList<>();
            return omDutyPlanUserPagination.setData(list,list.size());
        }
    }

    /**
     * Adds display names to the view objects in place; a null list is ignored and an empty list
     * does nothing.
     */
    @Override
    public void selectValues(List<OmDutyPlanUserListVO> outputVo) {
        if(ObjectUtil.isNull(outputVo)){
            return;
        }
        outputVo.stream().forEach(item->{
            // The plan is fetched for every item, even one without a plan id; its name is copied
            // only when the id is non-empty and a plan was found, otherwise planName keeps its
            // previous value.
            OmDutyPlanEntity info = omDutyPlanService.getInfo(item.getPlanId());
            if(!ObjectUtil.isEmpty(item.getPlanId())&&!ObjectUtil.isEmpty(info)){
                item.setPlanName(info.getName());
            }

            if(!ObjectUtil.isEmpty(item.getUserId())){
                // userName is filled from the base data lookup only when a user id is present.
                item.setUserName(baseDataUtil.userSelectValueNoAccount(item.getUserId()));
            }
        });
    }

    /**
     * Applies the same filters and sort rules as getList; dataType decides whether the result is
     * one page or every match.
     */
    @Override
    public List<OmDutyPlanUserEntity> getTypeList(OmDutyPlanUserPagination omDutyPlanUserPagination,String dataType){
        //定义变量判断是否需要使用修饰符
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int omDutyPlanUserNum = 0;
        QueryWrapper<OmDutyPlanUserEntity> omDutyPlanUserQueryWrapper = new QueryWrapper<>();

                            if (StringUtils.isNotEmpty(omDutyPlanUserPagination.getPlanId())) {
                omDutyPlanUserNum ++ ;
                omDutyPlanUserQueryWrapper.lambda().like(OmDutyPlanUserEntity::getPlanId,omDutyPlanUserPagination.getPlanId());
            }
                            if (StringUtils.isNotEmpty(omDutyPlanUserPagination.getUserId())) {
                omDutyPlanUserNum ++ ;
                omDutyPlanUserQueryWrapper.lambda().like(OmDutyPlanUserEntity::getUserId,omDutyPlanUserPagination.getUserId());
            }
            if (StringUtils.isNotEmpty(omDutyPlanUserPagination.getSortMark())) {
                omDutyPlanUserNum ++ ;
                omDutyPlanUserQueryWrapper.lambda().like(OmDutyPlanUserEntity::getSortMark,omDutyPlanUserPagination.getSortMark());
            }
            if (StringUtils.isNotEmpty(omDutyPlanUserPagination.getDescription())) {
                omDutyPlanUserNum ++ ;
                omDutyPlanUserQueryWrapper.lambda().like(OmDutyPlanUserEntity::getDescription,omDutyPlanUserPagination.getDescription());
            }
            if (StringUtils.isNotEmpty(omDutyPlanUserPagination.getEnabledMark())) {
                omDutyPlanUserNum ++ ;
                omDutyPlanUserQueryWrapper.lambda().like(OmDutyPlanUserEntity::getEnabledMark,omDutyPlanUserPagination.getEnabledMark());
            }
            if(AllIdList.size()>0){
            omDutyPlanUserQueryWrapper.lambda().in(OmDutyPlanUserEntity::getId, AllIdList);
        }
        if (StringUtils.isEmpty(omDutyPlanUserPagination.getSidx())){
            omDutyPlanUserQueryWrapper.lambda().orderByDesc(OmDutyPlanUserEntity::getId);
        } else {
            try {
                String sidx = omDutyPlanUserPagination.getSidx();
                OmDutyPlanUserEntity omDutyPlanUserEntity = new OmDutyPlanUserEntity();
                Field declaredField = omDutyPlanUserEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();
                omDutyPlanUserQueryWrapper = "asc".equals(omDutyPlanUserPagination.getSort().toLowerCase()) ?omDutyPlanUserQueryWrapper.orderByAsc(value) : omDutyPlanUserQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }

        }
        // Only the exact string "0" selects paging; null or any other value, such as "1", falls
        // through to the unpaged branch.
        if("0".equals(dataType)){

            if (total > 0 && AllIdList.size() > 0 || total == 0) {
                Page<OmDutyPlanUserEntity> page = new Page<>(omDutyPlanUserPagination.getCurrentPage(), omDutyPlanUserPagination.getPageSize());
                IPage<OmDutyPlanUserEntity> userIPage = this.page(page, omDutyPlanUserQueryWrapper);
                return omDutyPlanUserPagination.setData(userIPage.getRecords(),userIPage.getTotal());
            } else {
                List<OmDutyPlanUserEntity> list = new ArrayList<>();
                return omDutyPlanUserPagination.setData(list,list.size());
            }
        }else{
            // Returns all matching rows in the chosen order without calling setData, so the
            // pagination object is left untouched on this path.
            return this.list(omDutyPlanUserQueryWrapper);
        }
    }




    /**
     * Looks up one row by exact id; getOne yields null when nothing matches.
     */
    @Override
    public OmDutyPlanUserEntity getInfo(String id){
        QueryWrapper<OmDutyPlanUserEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OmDutyPlanUserEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    /**
     * Only the form's plan id is matched, so every user row of that plan is returned regardless of
     * any date the form carries.
     */
    @Override
    public List<OmDutyPlanUserEntity> getInfoByDutyDate(OmDutyPlanCrForm dutyPlanCrForm) {
        QueryWrapper<OmDutyPlanUserEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OmDutyPlanUserEntity::getPlanId,dutyPlanCrForm.getPlanId());
        return this.list(queryWrapper);
    }

    @Override
    public void create(OmDutyPlanUserEntity entity){
        this.save(entity);
    }

    /**
     * Writes the given id onto the caller's entity, replacing any id it held, then returns the
     * success flag of updateById.
     */
    @Override
    public boolean update(String id, OmDutyPlanUserEntity entity){
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * A null entity is ignored; otherwise only its id is used to delete the row.
     */
    @Override
    public void delete(OmDutyPlanUserEntity entity){
        if(entity!=null){
            this.removeById(entity.getId());
        }
    }

}
