/*
 * Manages duty plans: it queries them with optional filters and sorting, fills display names and
 * participant ids into view objects, and generates the per-day duty rows and participant-order
 * rows that belong to a plan. getList and getTypeList build the same MyBatis-Plus query from the
 * pagination object, and only getTypeList can skip paging. create derives a plan id, writes
 * day-by-day duty rows through OmDutyService and participant order through OmDutyPlanUserService,
 * then saves the plan itself. update rebuilds duty rows from the form, deletes the rows
 * OmDutyService finds for the same dates, inserts the new ones and finally updates the plan row.
 */
package com.zenrelix.duty.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.duty.entity.OmDutyEntity;
import com.zenrelix.duty.entity.OmDutyPlanEntity;
import com.zenrelix.duty.entity.OmDutyPlanUserEntity;
import com.zenrelix.duty.mapper.OmDutyPlanMapper;
import com.zenrelix.duty.model.omdutyplan.OmDutyPlanCrForm;
import com.zenrelix.duty.model.omdutyplan.OmDutyPlanInfoVO;
import com.zenrelix.duty.model.omdutyplan.OmDutyPlanPagination;
import com.zenrelix.duty.service.OmDutyPlanService;
import com.zenrelix.duty.service.OmDutyPlanUserService;
import com.zenrelix.duty.service.OmDutyService;
import com.zenrelix.duty.util.DutyEnableMarkEnum;
import com.zenrelix.duty.util.DutyPlanTypeEnum;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 排班计划
 */
@Service
public class OmDutyPlanServiceImpl extends ServiceImpl<OmDutyPlanMapper, OmDutyPlanEntity> implements OmDutyPlanService {

    @Autowired
    private UserProvider userProvider;
    /**
     * Source and sink of per-day duty rows: they are looked up by plan id and by duty date,
     * batch-saved, and deleted by id.
     */
    @Autowired
    private OmDutyService omDutyService;
    /**
     * Batch-saves the participant-order rows built in create.
     */
    @Autowired
    private OmDutyPlanUserService omDutyPlanUserService;

    /**
     * Each non-empty filter on the pagination object adds a condition, and one paged query runs;
     * the page's records and total go to the pagination's setData, and its result is returned.
     */
    @Override
    public List<OmDutyPlanEntity> getList(OmDutyPlanPagination omDutyPlanPagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int omDutyPlanNum = 0;
        //排班计划
        QueryWrapper<OmDutyPlanEntity> omDutyPlanQueryWrapper = new QueryWrapper<>();
        // MyBatis-Plus like() wraps the value in wildcards, so a name filter "ops" matches any
        // plan name containing "ops"; date filters likewise match on fragments.
        if (StringUtils.isNotEmpty(omDutyPlanPagination.getName())) {
            omDutyPlanNum ++;
            omDutyPlanQueryWrapper.lambda().like(OmDutyPlanEntity::getName, omDutyPlanPagination.getName());
        }
        if (StringUtils.isNotEmpty(omDutyPlanPagination.getType())) {
            omDutyPlanNum ++;
            omDutyPlanQueryWrapper.lambda().like(OmDutyPlanEntity::getType, omDutyPlanPagination.getType());
        }
        if (StringUtils.isNotEmpty(omDutyPlanPagination.getCycle())) {
            omDutyPlanNum ++;
            omDutyPlanQueryWrapper.lambda().like(OmDutyPlanEntity::getCycle,omDutyPlanPagination.getCycle());
        }
        if (StringUtils.isNotEmpty(omDutyPlanPagination.getStartDatetime())) {
            omDutyPlanNum ++;
            omDutyPlanQueryWrapper.lambda().like(OmDutyPlanEntity::getStartDatetime,omDutyPlanPagination.getStartDatetime());
        }
        if (StringUtils.isNotEmpty(omDutyPlanPagination.getEndDatetime())) {
            omDutyPlanNum ++;
            omDutyPlanQueryWrapper.lambda().like(OmDutyPlanEntity::getEndDatetime,omDutyPlanPagination.getEndDatetime());
        }
        if (AllIdList.size() > 0) {
            omDutyPlanQueryWrapper.lambda().in(OmDutyPlanEntity::getId, AllIdList);
        }

        //排序
        if (StringUtils.isEmpty(omDutyPlanPagination.getSidx())) {
            // With no sort key, the default order is descending by id.
            omDutyPlanQueryWrapper.lambda().orderByDesc(OmDutyPlanEntity::getId);
        } else {
            // The sort key must be a Java field name on OmDutyPlanEntity, whose @TableField value
            // supplies the column for ORDER BY. For example, sidx "name" with sort "ASC" orders
            // ascending by that column, and any sort value other than "asc" in any case sorts
            // descending. An unknown field name is caught and printed, and the query then has no
            // ordering.
            try {
                String sidx = omDutyPlanPagination.getSidx();
                OmDutyPlanEntity omDutyPlanEntity = new OmDutyPlanEntity();
                Field declaredField = omDutyPlanEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();
                omDutyPlanQueryWrapper = "asc".equals(omDutyPlanPagination.getSort().toLowerCase())?omDutyPlanQueryWrapper.orderByAsc(value):omDutyPlanQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }

        //查询
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // Page number and size come straight from the pagination, and the page call fills in
            // both the records and the total count.
            Page<OmDutyPlanEntity> page = new Page<>(omDutyPlanPagination.getCurrentPage(), omDutyPlanPagination.getPageSize());
            IPage<OmDutyPlanEntity> userIPage = this.page(page,omDutyPlanQueryWrapper);
            return omDutyPlanPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<OmDutyPlanEntity> list = new ArrayList<>();
            return omDutyPlanPagination.setData(list, list.size());
        }
    }

    //处理返回结果 填充名称
    @Override
    public void selectValues(List<OmDutyPlanCrForm> outputVo) {
        // A null list is ignored; each item gets its type name from DutyPlanTypeEnum, keyed by its
        // type code.
        if (ObjectUtil.isNull(outputVo)) {
            return;
        }
        outputVo.stream().forEach(item -> {
            //排班类型
            item.setTypeName(DutyPlanTypeEnum.getEnum(item.getType()));

        });
    }

    //处理返回结果 填充名称
    @Override
    public void selectValue(List<OmDutyPlanInfoVO> outputVo) {
        // A null list is ignored.
        if (ObjectUtil.isNull(outputVo)) {
            return;
        }
        // Besides the type name, each item gets the participants actually scheduled, read back
        // from its duty rows rather than from the plan-user rows.
        outputVo.stream().forEach(item -> {
            //排班类型
            item.setTypeName(DutyPlanTypeEnum.getEnum(item.getType()));

            //获取排班人员 去除重复人员
            List<OmDutyEntity> infoByPlanId = omDutyService.getInfoByPlanId(item.getId());
            //没有排班记录则跳过
            if(ObjectUtil.isEmpty(infoByPlanId)){
                // This return leaves only the current item without a participant list; forEach
                // goes on with the next item.
                return;
            }
            // distinct keeps first-occurrence order, so a rotation A, B, A, B yields [A, B].
            List<String> collectPlanUser = infoByPlanId.stream().map(t -> t.getDutyUserId()).distinct().collect(Collectors.toList());
            item.setPlanUser(collectPlanUser);
        });
    }

    //获取日历类型数据列表-已排班列表
    @Override
    public List<OmDutyPlanEntity> getTypeList(OmDutyPlanPagination omDutyPlanPagination, String dataType) {
        // Builds the same filters and ordering as getList; dataType then chooses between a paged
        // result and a full list.
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int omDutyPlanNum = 0;
        //排班
        QueryWrapper<OmDutyPlanEntity> omDutyPlanQueryWrapper = new QueryWrapper<>();
        if (StringUtils.isNotEmpty(omDutyPlanPagination.getName())) {
            omDutyPlanNum++;
            omDutyPlanQueryWrapper.lambda().like(OmDutyPlanEntity::getName, omDutyPlanPagination.getName());
        }
        if (StringUtils.isNotEmpty(omDutyPlanPagination.getType())) {
            omDutyPlanNum++;
            omDutyPlanQueryWrapper.lambda().like(OmDutyPlanEntity::getType, omDutyPlanPagination.getType());
        }
        if (StringUtils.isNotEmpty(omDutyPlanPagination.getCycle())) {
            omDutyPlanNum++;
            omDutyPlanQueryWrapper.lambda().like(OmDutyPlanEntity::getCycle, omDutyPlanPagination.getCycle());
        }
        if (StringUtils.isNotEmpty(omDutyPlanPagination.getStartDatetime())) {
            omDutyPlanNum++;
            omDutyPlanQueryWrapper.lambda().like(OmDutyPlanEntity::getStartDatetime, omDutyPlanPagination.getStartDatetime());
        }
        if (StringUtils.isNotEmpty(omDutyPlanPagination.getEndDatetime())) {
            omDutyPlanNum++;
            omDutyPlanQueryWrapper.lambda().like(OmDutyPlanEntity::getEndDatetime, omDutyPlanPagination.getEndDatetime());
        }
        if (AllIdList.size() > 0) {
            omDutyPlanQueryWrapper.lambda().in(OmDutyPlanEntity::getId, AllIdList);
        }

        //排序
        if (StringUtils.isEmpty(omDutyPlanPagination.getSidx())) {
            omDutyPlanQueryWrapper.lambda().orderByDesc(OmDutyPlanEntity::getId);
        } else {
            try {
                String sidx = omDutyPlanPagination.getSidx();
                OmDutyPlanEntity omDutyPlanEntity = new OmDutyPlanEntity();
                Field declaredField = omDutyPlanEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();
                omDutyPlanQueryWrapper = "asc".equals(omDutyPlanPagination.getSort().toLowerCase()) ? omDutyPlanQueryWrapper.orderByAsc(value) : omDutyPlanQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }

        //查询
        if ("0".equals(dataType)) {
            // Only the string "0" selects paging; any other value, including null, returns every
            // matching plan.
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<OmDutyPlanEntity> page = new Page<>(omDutyPlanPagination.getCurrentPage(), omDutyPlanPagination.getPageSize());
                IPage<OmDutyPlanEntity> userIPage = this.page(page, omDutyPlanQueryWrapper);
                return omDutyPlanPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<OmDutyPlanEntity> list = new ArrayList<>();
                return omDutyPlanPagination.setData(list, list.size());
            }
        } else {
            // Unpaged: setData is not called on this path, so the pagination's total is not set by
            // this call.
            return this.list(omDutyPlanQueryWrapper);
        }
    }

    // 查询单条
    @Override
        public OmDutyPlanEntity getInfo(String id) {
            // Looks the plan up by primary key; MyBatis-Plus getOne yields null when no row
            // matches.
            QueryWrapper<OmDutyPlanEntity> queryWrapper = new QueryWrapper<>();
            queryWrapper.lambda().eq( OmDutyPlanEntity::getId, id);
            return this.getOne(queryWrapper);
        }

    //保存
    @Override
    public void create(OmDutyPlanCrForm omDutyPlanCrForm){
        //时间
        omDutyPlanCrForm.setStartDatetime(omDutyPlanCrForm.getDateTime().get(0));
        // The form's dateTime list must hold at least two entries, start then end; fewer throws
        // IndexOutOfBoundsException.
        omDutyPlanCrForm.setEndDatetime(omDutyPlanCrForm.getDateTime().get(1));

        //随机id
        String planId = RandomUtil.uuId();
        // The id is set on the form because the plan entity is later copied from the form, so this
        // one planId links the plan, its duty rows and its plan-user rows.
        omDutyPlanCrForm.setId(planId);

        //排班实体
        List<OmDutyEntity> omDutyEntityList = new ArrayList<>();
        //排班人员实体
        List<OmDutyPlanUserEntity> omDutyPlanUserEntityList = new ArrayList<>();

        //每天生成一条排班记录，每个周期轮换一名人员
        if(!ObjectUtil.isEmpty(omDutyPlanCrForm.getPlanUser())){
            //第一次排班 开始时间
            Date startDatetime = omDutyPlanCrForm.getStartDatetime();
            // 参与排班的人员
            List<String> planUser = omDutyPlanCrForm.getPlanUser();

            //相差天数
            int diffDays = DateUtil.getDiffDays(omDutyPlanCrForm.getStartDatetime(), omDutyPlanCrForm.getEndDatetime());

            //有多少个人参与排班
            int sizePlanUser = omDutyPlanCrForm.getPlanUser().size();

            // 遍历日期的天数
            for (Integer i = 0; i < diffDays; i++) {

                // A day is generated only while DateUtil.dateCompare returns -1 for the running
                // start against the plan end; iterations where it returns anything else add no
                // rows, even if diffDays counts further.
                if (-1 == DateUtil.dateCompare(startDatetime, omDutyPlanCrForm.getEndDatetime())) {

                    // 排班实体
                    OmDutyEntity omDutyEntity = new OmDutyEntity();
                    // The user index is the day number divided by cycle, then modulo the
                    // participant count: with cycle 2 and users [A, B, C], days 0-1 go to A, 2-3
                    // to B, 4-5 to C, and day 6 goes back to A. A cycle of 0 throws
                    // ArithmeticException.
                    omDutyEntity.setId(RandomUtil.uuId());
                    // 排班计划id
                    omDutyEntity.setPlanId(planId);
                    // 参与排班的人员：第i天 / 周期 再对人数取余，得到当天值班人员的下标
                    omDutyEntity.setDutyUserId(
                            planUser.get(i / omDutyPlanCrForm.getCycle() % sizePlanUser)
                    );
                    //是否排班
                    omDutyEntity.setEnabledMark(DutyEnableMarkEnum.notDuty.getCode());
                    //第一次排班 开始时间、结束时间
                    omDutyEntity.setDutyStartDatetime(startDatetime);
                    DateUtil.getNextDay(startDatetime, omDutyPlanCrForm.getCycle());
                    // Each row spans one day: its end is getNextDay(start, 1), and that end
                    // becomes the next row's start, so the rows chain without gaps.
                    omDutyEntity.setDutyEndDatetime(DateUtil.getNextDay(startDatetime, 1));
                    //赋值
                    startDatetime = omDutyEntity.getDutyEndDatetime();
                    //实体集合
                    omDutyEntityList.add(omDutyEntity);

                    //排班人员实体：每名参与人员一条
                    if (i < sizePlanUser) {
                        // Plan-user rows are made only on the first sizePlanUser generated days,
                        // so sortMark runs 1..n in planUser order; if fewer days are generated
                        // than there are users, the later users get no row.
                        OmDutyPlanUserEntity omDutyPlanUserEntity = new OmDutyPlanUserEntity();
                        //排班实体
                        omDutyPlanUserEntity.setId(RandomUtil.uuId());
                        //排班计划id
                        omDutyPlanUserEntity.setPlanId(planId);
                        //参与排班的人员
                        omDutyPlanUserEntity.setUserId(planUser.get(i));
                        // 排班顺序
                        omDutyPlanUserEntity.setSortMark(i + 1);
                        //实体集合
                        omDutyPlanUserEntityList.add(omDutyPlanUserEntity);
                    }
                }
            }
        }

        //保存日期、用户数据数据
        omDutyService.saveBatch(omDutyEntityList);
        // The writes happen in this order: duty rows, then plan-user rows, then the plan row. When
        // planUser is empty, both lists are still empty when they are passed here.
        omDutyPlanUserService.saveBatch(omDutyPlanUserEntityList);

        // The plan row is built by JSON conversion of the form, carrying the planId and the start
        // and end dates set above.
        OmDutyPlanEntity entity = JsonUtil.getJsonToBean(omDutyPlanCrForm, OmDutyPlanEntity.class);
        //保存主表
        this.save(entity);
    }

    //更新
    @Override
    public boolean update(String planId, OmDutyPlanCrForm omDutyPlanCrForm){
        //排班实体
        List<OmDutyEntity> omDutyEntityList = new ArrayList<>();
        //排班人员实体
        List<OmDutyPlanUserEntity> omDutyPlanUserEntityList = new ArrayList<>();

        //排班人员
        List<String> planUser = omDutyPlanCrForm.getPlanUser();

        // Unlike create, this reads start and end from the form's own fields rather than from
        // dateTime and has no date-compare guard. A null planUser throws NullPointerException, and
        // an empty one throws ArithmeticException from the modulo on the first day. The path id
        // overrides any id in the form.
        omDutyPlanCrForm.setId(planId);

        //第一次排班 开始时间
        Date startDatetime = omDutyPlanCrForm.getStartDatetime();
        //相差天数
        int diffDays = DateUtil.getDiffDays(omDutyPlanCrForm.getStartDatetime(), omDutyPlanCrForm.getEndDatetime());

        //有多少个人参与排班
        int sizePlanUser = omDutyPlanCrForm.getPlanUser().size();

        // 遍历日期的天数
        for (Integer i = 0; i < diffDays; i++) {
            // 排班实体
            OmDutyEntity omDutyEntity = new OmDutyEntity();
            // Uses the same rotation as create, i / cycle % size, and the same one-day chaining of
            // start to end.
            omDutyEntity.setId(RandomUtil.uuId());
            omDutyEntity.setPlanId(planId);
            omDutyEntity.setDutyUserId(
                planUser.get(i / omDutyPlanCrForm.getCycle() % sizePlanUser)
            );
            omDutyEntity.setEnabledMark(DutyEnableMarkEnum.notDuty.getCode());
            //第一次排班 开始时间、结束时间
            omDutyEntity.setDutyStartDatetime(startDatetime);
            DateUtil.getNextDay(startDatetime, omDutyPlanCrForm.getCycle());
            omDutyEntity.setDutyEndDatetime(
                DateUtil.getNextDay(startDatetime, 1)
            );
            omDutyEntityList.add(omDutyEntity);
            //赋值
            startDatetime = omDutyEntity.getDutyEndDatetime();
        }


        //将日历表单提交数据转为排班实体后保存
        OmDutyPlanEntity subentity = JsonUtil.getJsonToBean(omDutyPlanCrForm, OmDutyPlanEntity.class);

        // 先删除相同日期的原有排班
        List<String> dutyId = new ArrayList<>();
        // For each newly built row, the existing duty rows that OmDutyService returns for that
        // row's date are gathered, so the old rows it reports on those dates are replaced by the
        // new ones.
        omDutyEntityList.stream().forEach(t -> {
            List<OmDutyEntity> infoByDutyDate = omDutyService.getInfoByDutyDate(t);
            if(ObjectUtil.isEmpty(infoByDutyDate)){
                // This return skips only the current row; collection continues with the next.
                return;
            }
            dutyId.addAll(infoByDutyDate.stream().map(a -> a.getId()).collect(Collectors.toList()));
        });
        // When nothing matched, dutyId is an empty list passed to removeByIds, which deletes nothing. Plan-user rows
        // are neither deleted nor regenerated on update.
        omDutyService.removeByIds(dutyId);

        //保存排班数据
        omDutyService.saveBatch(omDutyEntityList);

        // The plan row is updated last, by its id, and the boolean result of that update is what
        // this method returns.
        return this.updateById(subentity);
    }

    //删除
    @Override
    public void delete(OmDutyPlanEntity entity) {
        // A null entity does nothing; only the plan row is removed by id, and this method deletes
        // no duty or plan-user rows.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }
}
