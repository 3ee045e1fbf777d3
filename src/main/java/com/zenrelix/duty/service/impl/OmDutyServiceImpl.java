/*
 * Serves duty rows, which carry a plan id, a duty user and start and end times, through
 * MyBatis-Plus. getList builds a query from the optional filters of a pagination object: an
 * inclusive start-time range, an exact id, and substring matches on the other fields, while
 * getTypeList uses only the substring filters. Both then order by id descending or by the
 * @TableField column of the entity field named by sidx. They page the result, except that
 * getTypeList returns every match when dataType is not "0". The lookup methods find duties by
 * plan, by an exact plan and time window, or covering a given instant, and selectValues adds user
 * names and enabled-state labels to list view objects.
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
import com.zenrelix.duty.entity.OmDutyEntity;
import com.zenrelix.duty.mapper.OmDutyMapper;
import com.zenrelix.duty.model.omduty.OmDutyListVO;
import com.zenrelix.duty.model.omduty.OmDutyPagination;
import com.zenrelix.duty.service.OmDutyService;
import com.zenrelix.duty.util.DutyEnableMarkEnum;
import com.zenrelix.system.permission.util.BaseDataUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 值班参数
 *
 */
@Service
public class OmDutyServiceImpl extends ServiceImpl<OmDutyMapper, OmDutyEntity> implements OmDutyService {

    @Autowired
    private UserProvider userProvider;
    /**
     * Turns duty user ids into display names in selectValues.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;

    /**
     * Returns one page of duties matching the filters; page number and size, and the resulting
     * records and total, pass through the pagination object.
     */
    @Override
    public List<OmDutyEntity> getList(OmDutyPagination omDutyPagination){
        //定义变量判断是否需要使用修饰符
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int omDutyNum = 0;
        QueryWrapper<OmDutyEntity> omDutyQueryWrapper = new QueryWrapper<>();

                            // getDutyStartDateBefore acts as an inclusive lower bound and
                            // getDutyStartDateAfter as an inclusive upper bound on the start time;
                            // with values A and B set, only rows where A <= start <= B remain, and
                            // either bound may be given alone.
                            if(StringUtils.isNotEmpty(omDutyPagination.getDutyStartDateBefore())){
                omDutyNum ++ ;
                omDutyQueryWrapper.lambda().ge(OmDutyEntity::getDutyStartDatetime, omDutyPagination.getDutyStartDateBefore());
            }
            if(StringUtils.isNotEmpty(omDutyPagination.getDutyStartDateAfter())){
                omDutyNum ++ ;
                omDutyQueryWrapper.lambda().le(OmDutyEntity::getDutyStartDatetime, omDutyPagination.getDutyStartDateAfter());
            }
            // The id filter is an exact match, unlike the LIKE filters below, which match their
            // value anywhere in the column text.
            if (StringUtils.isNotEmpty(omDutyPagination.getId())) {
                omDutyNum ++ ;
                omDutyQueryWrapper.lambda().eq(OmDutyEntity::getId,omDutyPagination.getId());
            }
                            if (StringUtils.isNotEmpty(omDutyPagination.getDutyUserId())) {
                omDutyNum ++ ;
                omDutyQueryWrapper.lambda().like(OmDutyEntity::getDutyUserId,omDutyPagination.getDutyUserId());
            }
                            // This LIKE on the start time is joined with AND to the range above,
                            // so both must hold when both are given.
                            if (StringUtils.isNotEmpty(omDutyPagination.getDutyStartDatetime())) {
                omDutyNum ++ ;
                omDutyQueryWrapper.lambda().like(OmDutyEntity::getDutyStartDatetime,omDutyPagination.getDutyStartDatetime());
            }
                            if (StringUtils.isNotEmpty(omDutyPagination.getDutyEndDatetime())) {
                omDutyNum ++ ;
                omDutyQueryWrapper.lambda().like(OmDutyEntity::getDutyEndDatetime,omDutyPagination.getDutyEndDatetime());
            }
                            if (StringUtils.isNotEmpty(omDutyPagination.getDescription())) {
                omDutyNum ++ ;
                omDutyQueryWrapper.lambda().like(OmDutyEntity::getDescription,omDutyPagination.getDescription());
            }
                            if (StringUtils.isNotEmpty(omDutyPagination.getEnabledMark())) {
                omDutyNum ++ ;
                omDutyQueryWrapper.lambda().like(OmDutyEntity::getEnabledMark,omDutyPagination.getEnabledMark());
            }
            if(AllIdList.size()>0){
            omDutyQueryWrapper.lambda().in(OmDutyEntity::getId, AllIdList);
        }
        // A sort field replaces the default id-descending order; it must be the entity's Java
        // field name, and the value of its @TableField annotation is used as the column.
        if (StringUtils.isEmpty(omDutyPagination.getSidx())){
            omDutyQueryWrapper.lambda().orderByDesc(OmDutyEntity::getId);
        } else {
            try {
                String sidx = omDutyPagination.getSidx();
                OmDutyEntity omDutyEntity = new OmDutyEntity();
                Field declaredField = omDutyEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();
                // Only a sort value equal to "asc" ignoring case sorts ascending, anything else
                // sorts descending, and sort must be non-null whenever sidx is set.
                omDutyQueryWrapper = "asc".equals(omDutyPagination.getSort().toLowerCase()) ?omDutyQueryWrapper.orderByAsc(value) : omDutyQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                // An unknown field name is only printed, and the query then runs with no ORDER BY.
                e.printStackTrace();
            }

        }
        if (total > 0 && AllIdList.size() > 0 || total == 0) {
            // Page number and size come from the pagination object; the records and the overall
            // count go back through setData, whose return value is the result.
            Page<OmDutyEntity> page = new Page<>(omDutyPagination.getCurrentPage(), omDutyPagination.getPageSize());
            IPage<OmDutyEntity> userIPage = this.page(page, omDutyQueryWrapper);
            return omDutyPagination.setData(userIPage.getRecords(),userIPage.getTotal());
        } else {
            List<OmDutyEntity> list = new ArrayList<>();
            return omDutyPagination.setData(list,list.size());
        }
    }

    /**
     * Returns every duty of the plan, in no set order.
     */
    @Override
    public List<OmDutyEntity> getInfoByPlanId(String planId) {
        QueryWrapper<OmDutyEntity> omDutyQueryWrapper = new QueryWrapper<>();
        omDutyQueryWrapper.lambda().eq(OmDutyEntity::getPlanId,planId);
        return this.list(omDutyQueryWrapper);
    }

    /**
     * Matches the plan id and both times exactly, so a duty whose start or end differs at all from
     * the given entity's is not returned.
     */
    @Override
    public List<OmDutyEntity> getInfoByDutyDate(OmDutyEntity entity) {
        QueryWrapper<OmDutyEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OmDutyEntity::getPlanId,entity.getPlanId());
        queryWrapper.lambda().eq(OmDutyEntity::getDutyStartDatetime,entity.getDutyStartDatetime());
        queryWrapper.lambda().eq(OmDutyEntity::getDutyEndDatetime,entity.getDutyEndDatetime());
        return this.list(queryWrapper);
    }

    /**
     * Finds duties whose window contains the instant, with both ends inclusive: a duty from S to E
     * is returned when S <= t <= E, so an instant exactly at a handover matches both the ending
     * and the starting duty.
     */
    @Override
    public List<OmDutyEntity> getInfoBetweenDutyDate(Date workOrderStartDatetime) {
        QueryWrapper<OmDutyEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().le(OmDutyEntity::getDutyStartDatetime,workOrderStartDatetime);
        queryWrapper.lambda().ge(OmDutyEntity::getDutyEndDatetime,workOrderStartDatetime);
        return this.list(queryWrapper);
    }

    /**
     * Adds display values to each view object in place; a null list is ignored and an empty one
     * does nothing.
     */
    @Override
    public void selectValues(List<OmDutyListVO> outputVo) {
        if(ObjectUtil.isNull(outputVo)){
            return;
        }
        outputVo.stream().forEach(item->{
            // The duty user name is looked up only when a user id is present.
            if(!ObjectUtil.isEmpty(item.getDutyUserId())){
                item.setDutyUserName(baseDataUtil.userSelectValueNoAccount(item.getDutyUserId()));
            }

            // The enabled-state label comes from DutyEnableMarkEnum.getEnum and is set only when
            // the mark is non-empty.
            if(!ObjectUtil.isEmpty(item.getEnabledMark())){
                item.setEnabledMarkName(DutyEnableMarkEnum.getEnum(item.getEnabledMark()));
            }
        });
    }

    /**
     * Like getList but without the start-time range and id filters; dataType "0" pages the result,
     * and any other value, including null, returns every match.
     */
    @Override
    public List<OmDutyEntity> getTypeList(OmDutyPagination omDutyPagination,String dataType){
        //定义变量判断是否需要使用修饰符
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int omDutyNum = 0;
        QueryWrapper<OmDutyEntity> omDutyQueryWrapper = new QueryWrapper<>();

                            if (StringUtils.isNotEmpty(omDutyPagination.getDutyUserId())) {
                omDutyNum ++ ;
                omDutyQueryWrapper.lambda().like(OmDutyEntity::getDutyUserId,omDutyPagination.getDutyUserId());
            }
                            if (StringUtils.isNotEmpty(omDutyPagination.getDutyStartDatetime())) {
                omDutyNum ++ ;
                omDutyQueryWrapper.lambda().like(OmDutyEntity::getDutyStartDatetime,omDutyPagination.getDutyStartDatetime());
            }
                            if (StringUtils.isNotEmpty(omDutyPagination.getDutyEndDatetime())) {
                omDutyNum ++ ;
                omDutyQueryWrapper.lambda().like(OmDutyEntity::getDutyEndDatetime,omDutyPagination.getDutyEndDatetime());
            }
                            if (StringUtils.isNotEmpty(omDutyPagination.getDescription())) {
                omDutyNum ++ ;
                omDutyQueryWrapper.lambda().like(OmDutyEntity::getDescription,omDutyPagination.getDescription());
            }
                            if (StringUtils.isNotEmpty(omDutyPagination.getEnabledMark())) {
                omDutyNum ++ ;
                omDutyQueryWrapper.lambda().like(OmDutyEntity::getEnabledMark,omDutyPagination.getEnabledMark());
            }
            if(AllIdList.size()>0){
            omDutyQueryWrapper.lambda().in(OmDutyEntity::getId, AllIdList);
        }
        // Same ordering rules as getList: id descending by default, otherwise the @TableField
        // column of the field named by sidx, with an unknown name leaving the query unordered.
        if (StringUtils.isEmpty(omDutyPagination.getSidx())){
            omDutyQueryWrapper.lambda().orderByDesc(OmDutyEntity::getId);
        } else {
            try {
                String sidx = omDutyPagination.getSidx();
                OmDutyEntity omDutyEntity = new OmDutyEntity();
                Field declaredField = omDutyEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();
                omDutyQueryWrapper = "asc".equals(omDutyPagination.getSort().toLowerCase()) ?omDutyQueryWrapper.orderByAsc(value) : omDutyQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }

        }
        if("0".equals(dataType)){

            if (total > 0 && AllIdList.size() > 0 || total == 0) {
                Page<OmDutyEntity> page = new Page<>(omDutyPagination.getCurrentPage(), omDutyPagination.getPageSize());
                IPage<OmDutyEntity> userIPage = this.page(page, omDutyQueryWrapper);
                return omDutyPagination.setData(userIPage.getRecords(),userIPage.getTotal());
            } else {
                List<OmDutyEntity> list = new ArrayList<>();
                return omDutyPagination.setData(list,list.size());
            }
        }else{
            // The unpaged path neither reads the page settings nor calls setData.
            return this.list(omDutyQueryWrapper);
        }
    }




    /**
     * Fetches one duty by exact id, or null when none matches.
     */
    @Override
    public OmDutyEntity getInfo(String id){
        QueryWrapper<OmDutyEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OmDutyEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(OmDutyEntity entity){
        this.save(entity);
    }

    /**
     * Writes the given id onto the caller's entity before updating, so any id it carried is
     * replaced; returns the success flag of updateById.
     */
    @Override
    public boolean update(String id, OmDutyEntity entity){
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * A null entity is ignored; otherwise the row with its id is removed.
     */
    @Override
    public void delete(OmDutyEntity entity){
        if(entity!=null){
            this.removeById(entity.getId());
        }
    }

}
