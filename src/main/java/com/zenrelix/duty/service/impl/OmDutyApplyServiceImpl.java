/*
 * Manages duty swap requests stored as OmDutyApplyEntity rows through MyBatis-Plus. getList and
 * getTypeList turn the pagination filters into LIKE conditions plus a sort, then run a paged or a
 * full query. selectValues fills display fields on forms from user data and from the duty each
 * request refers to. The create, read, update and delete methods pass straight to the base
 * service, while updateEnableMarkById applies an approved swap by writing the request's
 * replacement user onto the referenced duty through OmDutyService.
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
import com.zenrelix.duty.entity.OmDutyApplyEntity;
import com.zenrelix.duty.entity.OmDutyEntity;
import com.zenrelix.duty.mapper.OmDutyApplyMapper;
import com.zenrelix.duty.model.omdutyapply.OmDutyApplyCrForm;
import com.zenrelix.duty.model.omdutyapply.OmDutyApplyPagination;
import com.zenrelix.duty.service.OmDutyApplyService;
import com.zenrelix.duty.service.OmDutyService;
import com.zenrelix.duty.util.DutyEnableMarkEnum;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 值班调换
 */
@Service
public class OmDutyApplyServiceImpl extends ServiceImpl<OmDutyApplyMapper, OmDutyApplyEntity> implements OmDutyApplyService {

    @Autowired
    private UserProvider userProvider;
    /**
     * Turns a user id into the name string that selectValues puts on swap forms.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Used both to read a duty's start time for display and to rewrite the duty's user when a swap
     * is approved.
     */
    @Autowired
    private OmDutyService omDutyService;
    @Override
    public List<OmDutyApplyEntity> getList(OmDutyApplyPagination omDutyApplyPagination){
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int omDutyApplyNum = 0;
        QueryWrapper<OmDutyApplyEntity> omDutyApplyQueryWrapper = new QueryWrapper<>();
        // Each non-empty filter adds a LIKE condition, and the conditions are joined with AND.
        // MyBatis-Plus like wraps the value in %, so a dutyId filter of 12 also matches 123 or
        // 412.
        if(StringUtils.isNotEmpty(omDutyApplyPagination.getDutyUserId())){
            omDutyApplyNum++;
            omDutyApplyQueryWrapper.lambda().like(OmDutyApplyEntity::getDutyUserId,omDutyApplyPagination.getDutyUserId());
        }
        if(StringUtils.isNotEmpty(omDutyApplyPagination.getChangeDutyUserId())){
            omDutyApplyNum++;
            omDutyApplyQueryWrapper.lambda().like(OmDutyApplyEntity::getChangeDutyUserId,omDutyApplyPagination.getChangeDutyUserId());
        }
        if(StringUtils.isNotEmpty(omDutyApplyPagination.getDutyId())){
            omDutyApplyNum++;
            omDutyApplyQueryWrapper.lambda().like(OmDutyApplyEntity::getDutyId,omDutyApplyPagination.getDutyId());
        }
        if(StringUtils.isNotEmpty(omDutyApplyPagination.getDescription())){
            omDutyApplyNum++;
            omDutyApplyQueryWrapper.lambda().like(OmDutyApplyEntity::getDescription,omDutyApplyPagination.getDescription());
        }
        if(StringUtils.isNotEmpty(omDutyApplyPagination.getEnabledMark())){
            omDutyApplyNum++;
            omDutyApplyQueryWrapper.lambda().like(OmDutyApplyEntity::getEnabledMark,omDutyApplyPagination.getEnabledMark());
        }
        //添加权限查询表达式
        if(AllIdList.size()>0){
            omDutyApplyQueryWrapper.lambda().in(OmDutyApplyEntity::getId,AllIdList);
        }
        //排序
        if(StringUtils.isEmpty(omDutyApplyPagination.getSidx())){
            omDutyApplyQueryWrapper.lambda().orderByDesc(OmDutyApplyEntity::getId);
        }else {
            try {
                String sidx = omDutyApplyPagination.getSidx();
                OmDutyApplyEntity omDutyApplyEntity = new  OmDutyApplyEntity();
                // sidx must be a Java field name of the entity. The value of that field's
                // @TableField annotation supplies the column name, which is passed as a raw string
                // to the order clause.
                Field declaredField = omDutyApplyEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                String value = annotation.value();
                // Sort is compared after lowercasing, so ASC or asc gives ascending order and
                // anything else, such as desc, gives descending order.
                omDutyApplyQueryWrapper = "asc".equals(omDutyApplyPagination.getSort().toLowerCase()) ? omDutyApplyQueryWrapper.orderByAsc(value) : omDutyApplyQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        if((total > 0 && AllIdList.size() > 0) || total == 0){
            // Page number and size come from the pagination object. this.page runs both the count
            // and the limited select, and the record list and total are handed to setData, whose
            // result is returned.
            Page<OmDutyApplyEntity> page = new Page<>(omDutyApplyPagination.getCurrentPage(), omDutyApplyPagination.getPageSize());
            IPage<OmDutyApplyEntity> userIPage = this.page(page, omDutyApplyQueryWrapper);
            return omDutyApplyPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else{
            List<OmDutyApplyEntity> list = new ArrayList<>();
            return omDutyApplyPagination.setData(list, list.size());
        }
    }

    @Override
    public void selectValues(List<OmDutyApplyCrForm> outputVo) {
        // A null list returns at once; an empty list also changes nothing.
        if (ObjectUtil.isNull(outputVo)) {
            return;
        }
        // Each item costs one duty lookup by dutyId. When no duty is found, dutyDate keeps
        // whatever the form already held.
        outputVo.stream().forEach(item -> {
            item.setDutyUserName(baseDataUtil.userSelectValueNoAccount(item.getDutyUserId()));
            item.setChangeDutyUserName(baseDataUtil.userSelectValueNoAccount(item.getChangeDutyUserId()));
            OmDutyEntity info = omDutyService.getInfo(item.getDutyId());
            if(!ObjectUtil.isEmpty(info)){
                // dutyDate shows the duty's start datetime, not its end.
                item.setDutyDate(info.getDutyStartDatetime());
            }

        });
    }

    /**
     * Uses the same filters and sort as getList. A dataType of "0" returns one page; any other
     * value, including null, returns every matching row without paging.
     */
    @Override
    public List<OmDutyApplyEntity> getTypeList(OmDutyApplyPagination omDutyApplyPagination, String dataType){
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int omDutyApplyNum = 0;
        QueryWrapper<OmDutyApplyEntity> omDutyApplyQueryWrapper = new QueryWrapper<>();
        if(StringUtils.isNotEmpty(omDutyApplyPagination.getDutyUserId())){
            omDutyApplyNum++;
            omDutyApplyQueryWrapper.lambda().like(OmDutyApplyEntity::getDutyUserId,omDutyApplyPagination.getDutyUserId());
        }
        if(StringUtils.isNotEmpty(omDutyApplyPagination.getChangeDutyUserId())){
            omDutyApplyNum++;
            omDutyApplyQueryWrapper.lambda().like(OmDutyApplyEntity::getChangeDutyUserId,omDutyApplyPagination.getChangeDutyUserId());
        }
        if(StringUtils.isNotEmpty(omDutyApplyPagination.getDutyId())){
            omDutyApplyNum++;
            omDutyApplyQueryWrapper.lambda().like(OmDutyApplyEntity::getDutyId,omDutyApplyPagination.getDutyId());
        }
        if(StringUtils.isNotEmpty(omDutyApplyPagination.getDescription())){
            omDutyApplyNum++;
            omDutyApplyQueryWrapper.lambda().like(OmDutyApplyEntity::getDescription,omDutyApplyPagination.getDescription());
        }
        if(StringUtils.isNotEmpty(omDutyApplyPagination.getEnabledMark())){
            omDutyApplyNum++;
            omDutyApplyQueryWrapper.lambda().like(OmDutyApplyEntity::getEnabledMark,omDutyApplyPagination.getEnabledMark());
        }
        //添加权限查询表达式
        if(AllIdList.size()>0){
            omDutyApplyQueryWrapper.lambda().in(OmDutyApplyEntity::getId,AllIdList);
        }
        //排序
        if(StringUtils.isEmpty(omDutyApplyPagination.getSidx())){
            omDutyApplyQueryWrapper.lambda().orderByDesc(OmDutyApplyEntity::getId);
        }else {
            try {
                String sidx = omDutyApplyPagination.getSidx();
                OmDutyApplyEntity omDutyApplyEntity = new  OmDutyApplyEntity();
                Field declaredField = omDutyApplyEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                String value = annotation.value();
                omDutyApplyQueryWrapper = "asc".equals(omDutyApplyPagination.getSort().toLowerCase()) ? omDutyApplyQueryWrapper.orderByAsc(value) : omDutyApplyQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        if("0".equals(dataType)){
            if((total > 0 && AllIdList.size() > 0) || total == 0){
                Page<OmDutyApplyEntity> page = new Page<>(omDutyApplyPagination.getCurrentPage(), omDutyApplyPagination.getPageSize());
                IPage<OmDutyApplyEntity> userIPage = this.page(page, omDutyApplyQueryWrapper);
                return omDutyApplyPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }else{
                List<OmDutyApplyEntity> list = new ArrayList<>();
                return omDutyApplyPagination.setData(list, list.size());
            }
        }else{
            // this.list ignores currentPage and pageSize, and no total is passed to the pagination
            // object.
            return this.list(omDutyApplyQueryWrapper);
        }
    }

    /**
     * Matches on the primary key, so at most one row comes back; the result is null when the id is
     * not found.
     */
    @Override
    public OmDutyApplyEntity getInfo(String id){
        QueryWrapper<OmDutyApplyEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OmDutyApplyEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(OmDutyApplyEntity entity){
        this.save(entity);
    }

    /**
     * The given id overrides any id already in the entity before updateById runs. The returned
     * boolean reports whether a row was updated.
     */
    @Override
    public boolean update(String id, OmDutyApplyEntity entity){
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * A null entity is ignored. Otherwise the row is removed by its id alone, and the entity's
     * other fields are not checked.
     */
    @Override
    public void delete(OmDutyApplyEntity entity){
        if(entity!=null){
            this.removeById(entity.getId());
        }
    }

    /**
     * Takes a workflow status, and only 2 changes anything. A request id with no matching row is
     * skipped without error, and for example an enableMark of 1 leaves both the request and the
     * duty untouched.
     */
    public void updateEnableMarkById(String id, Integer enableMark, FlowModel model) {
        //2最终结束 同意调换
        if(2==enableMark){
            OmDutyApplyEntity infoDutyApply = this.getInfo(id);
            if(!ObjectUtil.isEmpty(infoDutyApply)){
                // 更新值班信息
                OmDutyEntity dutyEntity = new OmDutyEntity();
                // The new entity carries just the replacement user and the notDuty mark. It is
                // written to the duty row named by the request's dutyId, and the request row
                // itself is not updated here.
                dutyEntity.setDutyUserId(infoDutyApply.getChangeDutyUserId());
                dutyEntity.setEnabledMark(DutyEnableMarkEnum.notDuty.getCode());
                omDutyService.update(infoDutyApply.getDutyId(),dutyEntity);
            }

        }
    }

}
