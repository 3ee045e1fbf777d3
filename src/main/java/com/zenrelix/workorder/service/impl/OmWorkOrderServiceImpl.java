/*
 * Manages work orders: a filtered, paged list behind a menu check, creation and status changes,
 * reminders, and a set of statistics. A status change goes through updateWorkWithHistory. It saves
 * the entity and writes a history row, and the attachments and materials saved after it link to
 * that row's id. It then sends in-site messages through sendMessage, chosen by the new status.
 * getInfo rebuilds a form from the order, its materials and the attachments of its draft history
 * row, then fills display names through selectValues. The statistics methods share
 * statisticsWrapper and statisticsRange for filtering, and rankBy, totalOf and isComplete for
 * counting; rows count as live only while deleteMark equals 1.
 */
package com.zenrelix.workorder.service.impl;

import cn.hutool.core.date.DateField;
import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtil;
import com.zenrelix.common.util.StringUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.logistics.entity.OmWorkOrderHistoryEntity;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.base.service.SysConfigService;
import com.zenrelix.system.message.model.message.SentMessageForm;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.entity.UserRelationEntity;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.GroupService;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserRelationService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.visualdev.base.util.GeneraterSwapUtil;
import com.zenrelix.workflow.engine.util.ServiceAllUtil;
import com.zenrelix.workorder.entity.OmWorkGroupEntity;
import com.zenrelix.workorder.entity.OmWorkOrderAttachEntity;
import com.zenrelix.workorder.entity.OmWorkOrderEntity;
import com.zenrelix.workorder.entity.OmWorkOrderTypeEntity;
import com.zenrelix.workorder.mapper.OmWorkOrderMapper;
import com.zenrelix.workorder.model.omworkorder.OmWorkOrderCrForm;
import com.zenrelix.workorder.model.omworkorder.OmWorkOrderPagination;
import com.zenrelix.workorder.model.omworkorder.OmWorkOrderUpForm;
import com.zenrelix.workorder.model.omworkordergateway.OmWorkOrderCountStatistics;
import com.zenrelix.workorder.model.omworkordergateway.OmWorkOrderGateway;
import com.zenrelix.workorder.model.omworkordergateway.OmWorkOrderStatistics;
import com.zenrelix.workorder.model.omworkordertype.OmWorkOrderTypeCrForm;
import com.zenrelix.workorder.service.OmWorkGroupService;
import com.zenrelix.workorder.service.OmWorkOrderAttachService;
import com.zenrelix.workorder.service.OmWorkOrderHistoryService;
import com.zenrelix.workorder.service.OmWorkOrderMaterialService;
import com.zenrelix.workorder.service.OmWorkOrderService;
import com.zenrelix.workorder.service.OmWorkOrderTypeService;
import com.zenrelix.workorder.util.UploaderVO;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;

/**
 * Extends the MyBatis-Plus ServiceImpl, so the page, list, count, getOne, save, updateById and
 * removeById calls below run against the table mapped for OmWorkOrderEntity.
 */
@Service
public class OmWorkOrderServiceImpl extends ServiceImpl<OmWorkOrderMapper, OmWorkOrderEntity> implements OmWorkOrderService {

    @Autowired
    private UserProvider userProvider;

    @Autowired
    private AuthorizeService authorizeService;

    @Autowired
    private OmWorkOrderTypeService omWorkOrderTypeService;

    @Autowired
    private GeneraterSwapUtil generaterSwapUtil;

    @Autowired
    private OmWorkOrderHistoryService omWorkOrderHistoryService;

    @Autowired
    private OmWorkOrderAttachService omWorkOrderAttachService;

    @Autowired
    private DictionaryDataService dictionaryDataService;

    @Autowired
    private UserService userService;

    @Autowired
    private OrganizeService organizeService;

    @Autowired
    private OmWorkOrderMaterialService omWorkOrderMaterialService;

    /**
     * Used directly only by the scheduled bulk evaluation; every other query here goes through the
     * inherited ServiceImpl methods.
     */
    @Autowired
    private OmWorkOrderMapper omWorkOrderMapper;

    /**
     * Supplies values read by key: the comma-separated group ids under workOrderAccept, the
     * message template id under workOrderMessage and the mobile URL prefix under qyhMobileUrl.
     */
    @Autowired
    private SysConfigService sysConfigService;

    @Autowired
    private ServiceAllUtil serviceUtil;

    @Autowired
    private UserRelationService userRelationService;

    /**
     * Turns the configured accept group ids into existing groups before their members are looked
     * up through userRelationService.
     */
    @Autowired
    private GroupService userGroupService;

    /**
     * The base group ids of these work groups decide who may open the execute menu in dataAuth.
     */
    @Autowired
    private OmWorkGroupService omWorkGroupService;

    /**
     * Adds one condition for each non-empty filter in the pagination and keeps only rows whose
     * deleteMark is 1. It then sorts and pages the query and writes the records and total back
     * through setData, whose result is returned. Returns null, not an empty list, when dataAuth
     * rejects the menu, so callers must handle null.
     */
    @Override
    public List<OmWorkOrderEntity> getList(OmWorkOrderPagination omWorkOrderPagination) throws Exception {
        // 数据权限
        if (!dataAuth(omWorkOrderPagination.getMenu())) {
            return null;
        }

        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int omWorkOrderNum = 0;

        QueryWrapper<OmWorkOrderEntity> omWorkOrderQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        // The jsbos-origin request header chooses between the PC and app permission branches; any
        // value other than pc, including a missing header, takes the app branch.
        boolean isPc = "pc".equals(ServletUtil.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            // In this branch the authorize service returns the wrapper with data-permission
            // conditions added. An empty result means no visible rows, so an empty list is
            // returned without querying.
            Object omWorkOrderObj = authorizeService.getCondition(new AuthorizeConditionModel(omWorkOrderQueryWrapper, omWorkOrderPagination.getMenuId(), "omWorkOrder"));
            if (ObjectUtil.isEmpty(omWorkOrderObj)) {
                return new ArrayList<>();
            }
            omWorkOrderQueryWrapper = (QueryWrapper<OmWorkOrderEntity>) omWorkOrderObj;
            omWorkOrderNum++;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object omWorkOrderObj = authorizeService.getCondition(new AuthorizeConditionModel(omWorkOrderQueryWrapper, omWorkOrderPagination.getMenuId(), "omWorkOrder"));
            if (ObjectUtil.isEmpty(omWorkOrderObj)) {
                return new ArrayList<>();
            }
            omWorkOrderQueryWrapper = (QueryWrapper<OmWorkOrderEntity>) omWorkOrderObj;
            omWorkOrderNum++;
        }
        // Whatever its name says, executeTimeListDefault is matched with IN against enabledMark,
        // not against executeTime.
        if (StringUtil.isNotEmpty(omWorkOrderPagination.getExecuteTimeListDefault())) {
            omWorkOrderNum++;
            omWorkOrderQueryWrapper.lambda().in(OmWorkOrderEntity::getEnabledMark, omWorkOrderPagination.getExecuteTimeListDefault());
        }

        if (StringUtil.isNotEmpty(omWorkOrderPagination.getCreatorTimeList())) {
            omWorkOrderNum++;
            // Expects a list of two date strings. The second gets " 23:59:59" appended so the
            // whole end day is included, e.g. an end of D becomes "D 23:59:59". A list with only
            // one entry throws IndexOutOfBoundsException at get(1).
            omWorkOrderQueryWrapper.lambda().ge(OmWorkOrderEntity::getCreatorTime, omWorkOrderPagination.getCreatorTimeList().get(0))
            .le(OmWorkOrderEntity::getCreatorTime, omWorkOrderPagination.getCreatorTimeList().get(1) + " 23:59:59");
        }
        if (StringUtil.isNotEmpty(omWorkOrderPagination.getExecuteTimeList())) {
            omWorkOrderNum++;
            // The same two-entry rule and end-of-day padding apply to the execute time range.
            omWorkOrderQueryWrapper.lambda().ge(OmWorkOrderEntity::getExecuteTime, omWorkOrderPagination.getExecuteTimeList().get(0))
            .le(OmWorkOrderEntity::getExecuteTime, omWorkOrderPagination.getExecuteTimeList().get(1) + " 23:59:59");
        }

        if (StringUtil.isNotEmpty(omWorkOrderPagination.getExecuteUser())) {
            omWorkOrderNum++;
            // MyBatis-Plus like wraps the value in % on both sides, so this and the other like
            // filters are substring matches, even on id columns such as executeUser and
            // creatorUserId.
            omWorkOrderQueryWrapper.lambda().like(OmWorkOrderEntity::getExecuteUser, omWorkOrderPagination.getExecuteUser());
        }

        if (StringUtil.isNotEmpty(omWorkOrderPagination.getCreatorUserId())) {
            omWorkOrderNum++;
            omWorkOrderQueryWrapper.lambda().like(OmWorkOrderEntity::getCreatorUserId, omWorkOrderPagination.getCreatorUserId());
        }

        // The type filter widens to the chosen type id plus the ids of every type that
        // getListTreeStep returns for it. When that call returns nothing, only the chosen type is
        // matched.
        if (StringUtil.isNotEmpty(omWorkOrderPagination.getWorkOrderTypeId())) {
            omWorkOrderNum++;
            List<String> collecttypeIdList = new ArrayList<>();
            collecttypeIdList.add(omWorkOrderPagination.getWorkOrderTypeId());
            List<OmWorkOrderTypeCrForm> listTreeStep = omWorkOrderTypeService.getListTreeStep(omWorkOrderPagination.getWorkOrderTypeId());
            if (!ObjectUtil.isEmpty(listTreeStep)) {
                collecttypeIdList.addAll(listTreeStep.stream().map(item -> item.getId()).collect(Collectors.toList()));
            }
            omWorkOrderQueryWrapper.lambda().in(OmWorkOrderEntity::getWorkOrderTypeId, collecttypeIdList);
        }

        if (StringUtil.isNotEmpty(omWorkOrderPagination.getCode())) {
            omWorkOrderNum++;
            omWorkOrderQueryWrapper.lambda().like(OmWorkOrderEntity::getCode, omWorkOrderPagination.getCode());
        }
        if (StringUtil.isNotEmpty(omWorkOrderPagination.getTitle())) {
            omWorkOrderNum++;
            // Title text matches either the title or the code. The two are grouped in their own
            // nested condition, so the OR does not loosen the other ANDed filters.
            omWorkOrderQueryWrapper.lambda().and(t->t.like(OmWorkOrderEntity::getTitle, omWorkOrderPagination.getTitle())
                    .or().like(OmWorkOrderEntity::getCode, omWorkOrderPagination.getTitle()));
        }
        if (StringUtil.isNotEmpty(omWorkOrderPagination.getPutway())) {
            omWorkOrderNum++;
            omWorkOrderQueryWrapper.lambda().like(OmWorkOrderEntity::getPutway, omWorkOrderPagination.getPutway());
        }
        if (StringUtil.isNotEmpty(omWorkOrderPagination.getNote())) {
            omWorkOrderNum++;
            omWorkOrderQueryWrapper.lambda().like(OmWorkOrderEntity::getNote, omWorkOrderPagination.getNote());
        }
        if (StringUtil.isNotEmpty(omWorkOrderPagination.getLocation())) {
            omWorkOrderNum++;
            omWorkOrderQueryWrapper.lambda().like(OmWorkOrderEntity::getLocation, omWorkOrderPagination.getLocation());
        }
        if (StringUtil.isNotEmpty(omWorkOrderPagination.getAcceptUser())) {
            omWorkOrderNum++;
            omWorkOrderQueryWrapper.lambda().like(OmWorkOrderEntity::getAcceptUser, omWorkOrderPagination.getAcceptUser());
        }
        if (StringUtil.isNotEmpty(omWorkOrderPagination.getAcceptTime())) {
            omWorkOrderNum++;
            omWorkOrderQueryWrapper.lambda().like(OmWorkOrderEntity::getAcceptTime, omWorkOrderPagination.getAcceptTime());
        }
        if (StringUtil.isNotEmpty(omWorkOrderPagination.getResult())) {
            omWorkOrderNum++;
            omWorkOrderQueryWrapper.lambda().like(OmWorkOrderEntity::getResult, omWorkOrderPagination.getResult());
        }
        // Conditions on enabledMark from executeTimeListDefault, enabledMarkList and enabledMark
        // are all ANDed, so a row must satisfy every one that is given.
        if (StringUtil.isNotEmpty(omWorkOrderPagination.getEnabledMarkList())) {
            omWorkOrderNum++;
            omWorkOrderQueryWrapper.lambda().in(OmWorkOrderEntity::getEnabledMark, omWorkOrderPagination.getEnabledMarkList());
        }
        if (StringUtil.isNotEmpty(omWorkOrderPagination.getEnabledMark())) {
            omWorkOrderNum++;
            omWorkOrderQueryWrapper.lambda().eq(OmWorkOrderEntity::getEnabledMark, omWorkOrderPagination.getEnabledMark());
        }

        //查询未删除的
        omWorkOrderQueryWrapper.lambda().eq(OmWorkOrderEntity::getDeleteMark, 1);
        if (AllIdList.size()>0){
            omWorkOrderQueryWrapper.lambda().in(OmWorkOrderEntity::getId, AllIdList);
        }
        // With no sort field, the most recently accepted orders come first.
        if (StringUtil.isEmpty(omWorkOrderPagination.getSidx())) {
            omWorkOrderQueryWrapper.lambda().orderByDesc(OmWorkOrderEntity::getAcceptTime);
        } else {
            try {
                // 按实体字段上@TableField指定的列名排序
                String sidx = omWorkOrderPagination.getSidx();
                OmWorkOrderEntity omWorkOrderEntity = new OmWorkOrderEntity();
                // sidx must name a field declared on OmWorkOrderEntity itself. An unknown name
                // throws NoSuchFieldException, which is printed and swallowed, leaving the query
                // with no ORDER BY.
                Field declaredField = omWorkOrderEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // The column name comes from the field's @TableField value and is used as a raw
                // ORDER BY column. A field without that annotation makes getAnnotation return
                // null, and the NullPointerException from value() is not caught here.
                String value = declaredField.getAnnotation(TableField.class).value();
                // Only "asc", in any letter case, sorts ascending and every other value sorts
                // descending; a null sort throws NullPointerException at toLowerCase.
                omWorkOrderQueryWrapper = "asc".equals(omWorkOrderPagination.getSort().toLowerCase()) ? omWorkOrderQueryWrapper.orderByAsc(value) : omWorkOrderQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }

        }
        if (total > 0 && AllIdList.size() > 0 || total == 0) {
            // Page number and size come straight from the pagination, and the returned page
            // carries both the current records and the overall match count.
            Page<OmWorkOrderEntity> page = new Page<>(omWorkOrderPagination.getCurrentPage(), omWorkOrderPagination.getPageSize());
            IPage<OmWorkOrderEntity> userIPage = this.page(page, omWorkOrderQueryWrapper);
            return omWorkOrderPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<OmWorkOrderEntity> list = new ArrayList<>();
            return omWorkOrderPagination.setData(list, list.size());
        }

    }

    // 判断当前用户是否有该菜单的操作权限
    public boolean dataAuth(String menu) throws Exception {
        // Only the accept and execute menus are checked. Any other menu value, null included,
        // passes, because the equals calls are made on the string constants.
        String userId = userProvider.get().getUserId();

        if("accept".equals(menu)){
            // Accept rights mean membership in the groups listed, comma-separated, under the
            // workOrderAccept key. listByIds returns only groups that exist, so stale ids in the
            // setting are ignored. A missing setting throws NullPointerException at getKeyValue.
            List<String> workOrderAccept = Arrays.asList(sysConfigService.getConfigByKeyName("workOrderAccept").getKeyValue().split(","));
            List<String> groupId = userGroupService.listByIds(workOrderAccept).stream().map(item->item.getId()).collect(Collectors.toList());
            List<String> collectUserId = userRelationService.getListByObjectIdAll(groupId).stream().map(item->item.getUserId()).distinct().collect(Collectors.toList());
            if (!collectUserId.contains(userId)){
                return false;
            }
        }else if("execute".equals(menu)){
            // Execute rights mean membership in the base group of any work group. The base group
            // ids are de-duplicated before the members are looked up.
            List<OmWorkGroupEntity> omWorkGroupEntities = omWorkGroupService.selectAllList();
            List<UserRelationEntity> listByObjectIdAll = userRelationService.getListByObjectIdAll(omWorkGroupEntities.stream().map(item -> item.getBaseGroupId()).distinct().collect(Collectors.toList()));
            List<String> collectUserId = listByObjectIdAll.stream().map(item->item.getUserId()).collect(Collectors.toList());
            if (!collectUserId.contains(userId)){
                return false;
            }
        }
        return true;
    }

    // 获取当前用户创建的某状态工单数量
    @Override
    public long getEnableMarkCount(OmWorkOrderCrForm workOrderCrForm) {
        // Counts only live orders created by the calling user whose status equals the form's
        // enabledMark exactly; a null status in the form compares with equals as given.
        QueryWrapper<OmWorkOrderEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OmWorkOrderEntity::getCreatorUserId, userProvider.get().getUserId());
        queryWrapper.lambda().eq(OmWorkOrderEntity::getEnabledMark, workOrderCrForm.getEnabledMark());
        queryWrapper.lambda().eq(OmWorkOrderEntity::getDeleteMark, 1);
        return count(queryWrapper);
    }

    // 催单：按工单状态通知对应处理人
    @Override
    public long urgingWorkOrder(OmWorkOrderCrForm workOrderCrForm) throws Exception{
        // Returns 0 when the order is missing or deleted, and otherwise 1 whether or not a message
        // was sent. Statuses other than submit, accepted and assign send nothing.
        OmWorkOrderCrForm info = this.getInfo(workOrderCrForm.getId());
        if (ObjectUtil.isEmpty(info)) {
            return 0;
        }
        // 已提交的通知受理组成员
        if ("submit".equals(info.getEnabledMark())){
            // A submitted order is still waiting for acceptance, so the reminder goes to every
            // member of the configured accept groups, de-duplicated.
            List<String> workOrderAccept = Arrays.asList(sysConfigService.getConfigByKeyName("workOrderAccept").getKeyValue().split(","));
            List<String> groupId = userGroupService.listByIds(workOrderAccept).stream().map(item->item.getId()).collect(Collectors.toList());
            List<String> collectUserId = userRelationService.getListByObjectIdAll(groupId).stream().map(item->item.getUserId()).distinct().collect(Collectors.toList());
            String url = "/#/pages/work-order/work-order-accept/index";
            this.sendMessage(collectUserId,"提单人提示您有新的工单待受理",info.getTitle(),url);
        }
        // An accepted order is reminded to its acceptor, who assigns it next; an assigned order is
        // reminded to its executor.
        if ("accepted".equals(info.getEnabledMark())){
            List<String> collectUserId = new ArrayList<>();
            collectUserId.add(info.getAcceptUser());
            String url = "/#/pages/work-order/work-order-accept/index";
            this.sendMessage(collectUserId,"提单人提示您有新的工单待分派",info.getTitle(),url);
        }
        if ("assign".equals(info.getEnabledMark())){
            List<String> executeUser = new ArrayList<>();
            executeUser.add(info.getExecuteUser());
            String url = "/#/pages/work-order/work-order-execute/index";
            this.sendMessage(executeUser,"提单人提示您有新的工单待执行",info.getTitle(),url);
        }
        return 1;
    }

    // 修改加入历史
    @Override
    public Integer updateWorkWithHistory(OmWorkOrderCrForm workOrderCrForm) throws Exception {
        // 修改工单
        UserInfo userInfo = userProvider.get();
        // The form is copied into an entity through JSON before update, which pins the id and
        // calls updateById. Under the default MyBatis-Plus field strategy null fields are skipped,
        // so columns the form leaves out stay unchanged.
        OmWorkOrderEntity entity = JsonUtil.getJsonToBean(workOrderCrForm, OmWorkOrderEntity.class);
        this.update(entity.getId(), entity);

        // 入历史
        OmWorkOrderHistoryEntity omWorkOrderHistoryEntity = new OmWorkOrderHistoryEntity();
        // The history id is generated up front because the attachment and material rows saved
        // later in this method link to it.
        String historyId = RandomUtil.uuId();
        omWorkOrderHistoryEntity.setId(historyId);
        omWorkOrderHistoryEntity.setWorkOrderId(entity.getId());

        // When the form carries a status but no description, the description becomes the user name
        // followed by the dictionary entry's description for that status, e.g. user U and entry
        // text T give "UT". A missing dictionary entry throws NullPointerException only when no
        // description was given.
        if (!ObjectUtil.isEmpty(workOrderCrForm.getEnabledMark())) {
            DictionaryDataEntity dictionaryDataentity = dictionaryDataService.getSwapInfo(workOrderCrForm.getEnabledMark(), "408965779678037317");
            workOrderCrForm.setDescription(ObjectUtil.isEmpty(workOrderCrForm.getDescription()) ? userInfo.getUserName() + dictionaryDataentity.getDescription() : workOrderCrForm.getDescription());
        }

        omWorkOrderHistoryEntity.setDescription(workOrderCrForm.getDescription());
        // Phase falls back to the new status, so a plain status change is recorded under that
        // status.
        omWorkOrderHistoryEntity.setPhase(ObjectUtil.isEmpty(workOrderCrForm.getPhase()) ?  workOrderCrForm.getEnabledMark() :  workOrderCrForm.getPhase());
        omWorkOrderHistoryService.create(omWorkOrderHistoryEntity);

        // 入附件
        if (!ObjectUtil.isEmpty(workOrderCrForm.getUrl())) {
            // Each upload becomes one attachment row on this history entry. Its URL is kept in
            // attachUrl and the whole upload object is stored as JSON in attachNote, which getInfo
            // parses back.
            List<UploaderVO> urlList = workOrderCrForm.getUrl();
            if (!ObjectUtil.isEmpty(urlList)) {
                for (UploaderVO url : urlList) {
                    OmWorkOrderAttachEntity omWorkOrderAttachEntity = new OmWorkOrderAttachEntity();
                    omWorkOrderAttachEntity.setId(RandomUtil.uuId());
                    omWorkOrderAttachEntity.setWorkOrderHistoryId(historyId);
                    omWorkOrderAttachEntity.setAttachUrl(url.getUrl());
                    omWorkOrderAttachEntity.setAttachNote(JSON.toJSONString(url));
                    this.createAttach(omWorkOrderAttachEntity);
                }
            }
        }
        // 入物料
        if (!ObjectUtil.isEmpty(workOrderCrForm.getMaterial())){
            // Material objects in the form are changed in place, each getting a fresh id plus
            // links to the order and to this history row, then saved in one batch.
            workOrderCrForm.getMaterial().stream().forEach(item->{ item.setId(RandomUtil.uuId()); item.setWorkOrderId(workOrderCrForm.getId());item.setWorkOrderHistoryId(historyId);});
            omWorkOrderMaterialService.saveBatch(workOrderCrForm.getMaterial());
        }

        // Messages follow the new status. Submit notifies every accept-group member and the
        // creator, accepted and execute notify the creator, and assign notifies the creator and
        // the executor. Each branch re-reads the order through getInfo and sends nothing when it
        // is not found.
        if ("submit".equals(workOrderCrForm.getEnabledMark())){
            OmWorkOrderCrForm info = this.getInfo(entity.getId());
            List<String> workOrderAccept = Arrays.asList(sysConfigService.getConfigByKeyName("workOrderAccept").getKeyValue().split(","));
            List<String> groupId = userGroupService.listByIds(workOrderAccept).stream().map(item->item.getId()).collect(Collectors.toList());
            List<String> collectUserId = userRelationService.getListByObjectIdAll(groupId).stream().map(item->item.getUserId()).distinct().collect(Collectors.toList());
            String url = "/#/pages/work-order/work-order-accept/index";
            if (!ObjectUtil.isEmpty(info)){
                List<String> createUserId = new ArrayList<>();
                createUserId.add(info.getCreatorUserId());
                this.sendMessage(collectUserId,"您有新的工单待受理",info.getTitle(),url);
                this.sendMessage(createUserId,"您的工单已经被受理",info.getTitle(),url);
            }
        }

        if ("accepted".equals(workOrderCrForm.getEnabledMark())){
            List<String> collectUserId = new ArrayList<>();
            OmWorkOrderCrForm info = this.getInfo(entity.getId());
            if(!ObjectUtil.isEmpty(info)){
                collectUserId.add(info.getCreatorUserId());
                String urlMy = "/#/pages/work-order/my-work-order/index";
                this.sendMessage(collectUserId,"您的工单已经被受理",info.getTitle(),urlMy);
            }
        }

        if ("assign".equals(workOrderCrForm.getEnabledMark())){
            OmWorkOrderCrForm info = this.getInfo(entity.getId());
            if(!ObjectUtil.isEmpty(info)) {
                List<String> collectUserId = new ArrayList<>();
                collectUserId.add(info.getCreatorUserId());
                String urlMy = "/#/pages/work-order/my-work-order/index";
                this.sendMessage(collectUserId, "您的工单已经被分派", info.getTitle(), urlMy);

                List<String> executeUser = new ArrayList<>();
                executeUser.add(info.getExecuteUser());
                String url = "/#/pages/work-order/work-order-execute/index";
                this.sendMessage(executeUser,"您有新的工单待执行",info.getTitle(),url);
            }
        }

        if ("execute".equals(workOrderCrForm.getEnabledMark())){
            List<String> collectUserId = new ArrayList<>();
            OmWorkOrderCrForm info = this.getInfo(entity.getId());
            if(!ObjectUtil.isEmpty(info)){
                collectUserId.add(info.getCreatorUserId());
                String urlMy = "/#/pages/work-order/my-work-order/index";
                this.sendMessage(collectUserId,"您的工单已结单待评价",info.getTitle(),urlMy);
            }
        }

        // Returns 1 whenever no exception is thrown, whether or not updateById matched a row.
        return 1;
    }

    /**
     * Saves one attachment row through the attach service; shared by create and
     * updateWorkWithHistory.
     */
    public void createAttach(OmWorkOrderAttachEntity omWorkOrderAttachEntity){
        omWorkOrderAttachService.create(omWorkOrderAttachEntity);
    }

    /**
     * Fills display fields on each form in place: dictionary names for putway, status and
     * priority, the type name, the real names of acceptor, executor and creator, the creator's
     * organisation path and formatted times. A null list is ignored. Any name whose lookup returns
     * nothing is left unset instead of being cleared.
     */
    @Override
    public void selectValues(List<OmWorkOrderCrForm> outputVo) {
        if (ObjectUtil.isNull(outputVo)) {
            return;
        }
        outputVo.stream().forEach(item->{
            // Each dictionary name is looked up by the item's code within the dictionary id given
            // here; the status dictionary id is the same one used for history descriptions.
            item.setPutwayName(generaterSwapUtil.getDicName(item.getPutway(),"425290364748838277"));
            item.setEnabledMarkName(generaterSwapUtil.getDicName(item.getEnabledMark(),"408965779678037317"));
            item.setPriorityName(generaterSwapUtil.getDicName(item.getPriority(), "428848597610531973"));
            OmWorkOrderTypeEntity infoType = omWorkOrderTypeService.getInfo(item.getWorkOrderTypeId());
            if (!ObjectUtil.isEmpty(infoType)){
                item.setWorkOrderTypeName(infoType.getName());
            }

            UserEntity infoAccept = userService.getInfo(item.getAcceptUser());
            if (!ObjectUtil.isEmpty(infoAccept)){
                item.setAcceptUserName(infoAccept.getRealName());
            }
            UserEntity infoExecute = userService.getInfo(item.getExecuteUser());
            if (!ObjectUtil.isEmpty(infoExecute)){
                item.setExecuteUserName(infoExecute.getRealName());
            }

            UserEntity infoCreater = userService.getInfo(item.getCreatorUserId());
            if (!ObjectUtil.isEmpty(infoCreater)){
                item.setCreatorUserName(infoCreater.getRealName());

                // 得到组织name
                item.setCreatorOrgName(organizeService.getAllOrgByUserId(item.getCreatorUserId()).stream().map(itemOrg->itemOrg.getFullName()).collect(Collectors.joining("/")));
            }

            // Accept and execute times go through dateFormat while creator and last-modify times
            // go through daFormat; null times stay null.
            item.setAcceptTimeFormat(ObjectUtil.isNull(item.getAcceptTime()) ? null : DateUtil.dateFormat(item.getAcceptTime()));
            item.setExecuteTimeFormat(ObjectUtil.isNull(item.getExecuteTime()) ? null : DateUtil.dateFormat(item.getExecuteTime()));
            item.setCreatorTimeFormat(ObjectUtil.isNull(item.getCreatorTime()) ? null : DateUtil.daFormat(item.getCreatorTime()));
            item.setLastModifyTimeFormat(ObjectUtil.isNull(item.getLastModifyTime()) ? null : DateUtil.daFormat(item.getLastModifyTime()));

        });
    }

    @Override
    public OmWorkOrderCrForm getInfo(String id) {
        QueryWrapper<OmWorkOrderEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OmWorkOrderEntity::getId, id);
        queryWrapper.lambda().eq(OmWorkOrderEntity::getDeleteMark, 1);
        OmWorkOrderEntity entity = this.getOne(queryWrapper);
        OmWorkOrderCrForm vo = JsonUtil.getJsonToBean(entity, OmWorkOrderCrForm.class);
        if (vo == null) {
            return null;
        }
        // Materials are fetched by order id with null passed for the history id.
        vo.setMaterial(omWorkOrderMaterialService.getByWorkHistoryId(null,id));

        // 附件
        List<OmWorkOrderHistoryEntity> listByWorkId = omWorkOrderHistoryService.getListByWorkId(id, "draft");
        // Attachments come only from the first history row that getListByWorkId returns for the
        // draft phase, which is the row create attaches uploads to. Attachments saved on later
        // history rows are not included here.
        List<String> collectHistoryId = listByWorkId.stream().map(item->item.getId()).collect(Collectors.toList());
        if (!ObjectUtil.isEmpty(collectHistoryId)){
            List<OmWorkOrderAttachEntity> listByHistoryId = omWorkOrderAttachService.getListByHistoryId(collectHistoryId.get(0));
            List<UploaderVO> urlList = new ArrayList<>();
            for (OmWorkOrderAttachEntity attach : listByHistoryId) {
                UploaderVO uploaderVO = new UploaderVO();
                // An attachment without attachNote still adds an empty UploaderVO, so the URL list
                // keeps one entry per attachment row.
                if (!ObjectUtil.isEmpty(attach.getAttachNote())) {
                    uploaderVO = JSON.parseObject(attach.getAttachNote(), new TypeReference<UploaderVO>() {
                    });
                }
                urlList.add(uploaderVO);
            }
            vo.setUrl(urlList);

            // Display names are filled only inside this branch, so an order with no draft history
            // row comes back without them.
            List<OmWorkOrderCrForm> ListVo = new ArrayList<>();
            ListVo.add(vo);
            this.selectValues(ListVo);
        }

        return vo;
    }

    @Override
    public OmWorkOrderEntity create(OmWorkOrderUpForm omWorkOrderUpForm) throws Exception {
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();

        OmWorkOrderEntity entity = JsonUtil.getJsonToBean(omWorkOrderUpForm, OmWorkOrderEntity.class);
        entity.setId(mainId);
        entity.setCode(generaterSwapUtil.getBillNumber("workorderno",false));
        entity.setCreatorUserId(userInfo.getUserId());
        entity.setDeleteMark(1);
        this.save(entity);

        // On submit, accept-group members and the creator are messaged before any history row is
        // written. The group lookup mirrors the one in dataAuth.
        if ("submit".equals(entity.getEnabledMark())){
            List<String> workOrderAccept = Arrays.asList(sysConfigService.getConfigByKeyName("workOrderAccept").getKeyValue().split(","));
            List<String> groupId = userGroupService.listByIds(workOrderAccept).stream().map(item->item.getId()).collect(Collectors.toList());
            List<String> collectUserId = userRelationService.getListByObjectIdAll(groupId).stream().map(item->item.getUserId()).distinct().collect(Collectors.toList());
            String url = "/#/pages/work-order/work-order-accept/index";
            this.sendMessage(collectUserId,"您有新的工单待受理",omWorkOrderUpForm.getTitle(),url);
            OmWorkOrderCrForm info = this.getInfo(entity.getId());
            if (!ObjectUtil.isEmpty(info)){
                List<String> createUserId = new ArrayList<>();
                createUserId.add(info.getCreatorUserId());
                String urlMy = "/#/pages/work-order/my-work-order/index";
                this.sendMessage(createUserId,"您的工单已经被受理",omWorkOrderUpForm.getTitle(), urlMy);
            }
        }

        // history
        OmWorkOrderHistoryEntity createHistory = new OmWorkOrderHistoryEntity();
        // Every new order gets a draft history row. Its description is the user name plus the
        // draft dictionary entry's text, and is left empty when that entry is missing.
        String createHistoryId = RandomUtil.uuId();
        createHistory.setWorkOrderId(mainId);
        createHistory.setId(createHistoryId);
        createHistory.setPhase("draft");
        DictionaryDataEntity dictionaryDataentity = dictionaryDataService.getSwapInfo("draft", "408965779678037317");
        if (!ObjectUtil.isEmpty(dictionaryDataentity)) {
            createHistory.setDescription(userInfo.getUserName() + dictionaryDataentity.getDescription());
        }
        omWorkOrderHistoryService.create(createHistory);

        if ("submit".equals(entity.getEnabledMark())) {
            // The same history object is reused for the submit row with a new id, phase and
            // description. Unlike the draft case, a missing dictionary entry here throws
            // NullPointerException. createHistoryId still holds the draft row's id for the
            // attachments below.
            DictionaryDataEntity dictionaryDataentitySub = dictionaryDataService.getSwapInfo(entity.getEnabledMark(), "408965779678037317");
            createHistory.setDescription(userInfo.getUserName() + dictionaryDataentitySub.getDescription());
            createHistory.setId(RandomUtil.uuId());
            createHistory.setPhase(entity.getEnabledMark());
            omWorkOrderHistoryService.create(createHistory);
        }
        // per attach
        List<UploaderVO> urlList = omWorkOrderUpForm.getUrl();
        // Uploads attach to the draft history row, where getInfo reads them back.
        if (!ObjectUtil.isEmpty(omWorkOrderUpForm.getUrl())) {
            for (UploaderVO url : urlList) {
                OmWorkOrderAttachEntity omWorkOrderAttachEntity = new OmWorkOrderAttachEntity();
                omWorkOrderAttachEntity.setId(RandomUtil.uuId());
                omWorkOrderAttachEntity.setWorkOrderHistoryId(createHistoryId);
                omWorkOrderAttachEntity.setAttachUrl(url.getUrl());
                omWorkOrderAttachEntity.setAttachNote(JSON.toJSONString(url));
                this.createAttach(omWorkOrderAttachEntity);

            }
        }
        return entity;
    }

    @Override
    public boolean update(String id, OmWorkOrderEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * Runs on the cron expression from the workorder.evaluate-cron property, which Spring must be
     * able to resolve at startup. It passes grade 5 and the automatic-evaluation remark to the
     * mapper's updateEvaluate; the mapper statement decides which orders change, and its row count
     * is returned.
     */
    @Override
    @Scheduled(cron = "${workorder.evaluate-cron}")
    public Integer updateEvaluate() {
        return omWorkOrderMapper.updateEvaluate("5","系统自动评价");
    }

    @Override
    public void delete(OmWorkOrderEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    // 发送站内信，AppUrl为移动端地址前缀加页面路由
    public void sendMessage(List<String> userId, String title, String content, String url) throws Exception {
        // 去重
        List<String> collect = userId.stream().distinct().collect(Collectors.toList());
        // The form's own title and content are fixed placeholders, and the caller's title and
        // content travel only in the parameter map that the workOrderMessage template reads.
        SentMessageForm sentMessageForm = new SentMessageForm();
        sentMessageForm.setType(3);
        sentMessageForm.setToUserIds(collect);
        sentMessageForm.setTemplateId(sysConfigService.getConfigByKeyName("workOrderMessage").getKeyValue());
        sentMessageForm.setTitle("站内信标题");
        sentMessageForm.setContent("站内信内容");
        sentMessageForm.setBodyText(new HashMap<>());

        Map<String,String> map = new HashMap<>();
        map.put("title",title);
        map.put("content",content);
        // AppUrl joins the qyhMobileUrl value and the route, e.g. prefix P and
        // /#/pages/work-order/my-work-order/index give "P/#/pages/work-order/my-work-order/index".
        // A missing setting throws NullPointerException at getKeyValue.
        map.put("AppUrl",sysConfigService.getConfigByKeyName("qyhMobileUrl").getKeyValue() + url);

        sentMessageForm.setParameterMap(map);
        List<SentMessageForm> messageListAll = new ArrayList<>();
        messageListAll.add(sentMessageForm);
        // The single message is wrapped in a one-element list for the shared send utility.
        serviceUtil.sendMessage(messageListAll);
    }

    @Override
    public OmWorkOrderGateway getTotal(OmWorkOrderGateway omWorkOrderGateway) {
        return totalOf(this.list(statisticsWrapper(omWorkOrderGateway)));
    }

    @Override
    public List<OmWorkOrderStatistics> getStatistics(OmWorkOrderGateway omWorkOrderGateway) {
        return userRanking(omWorkOrderGateway, OmWorkOrderEntity::getAcceptUser);
    }

    @Override
    public List<OmWorkOrderStatistics> getCreateUserStatistics(OmWorkOrderGateway omWorkOrderGateway) {
        return userRanking(omWorkOrderGateway, OmWorkOrderEntity::getCreatorUserId);
    }

    @Override
    public List<OmWorkOrderStatistics> getDepartStatistics(OmWorkOrderGateway omWorkOrderGateway) {
        // Groups matching orders by the creator's organisation, taken as the last entry of
        // getAllOrgByUserId's list, and looks that list up once per distinct creator.
        List<OmWorkOrderEntity> list = this.list(statisticsWrapper(omWorkOrderGateway));
        // 创建人所在组织：组织链（自根起）的最后一个
        Map<String, String> orgIdByUser = new HashMap<>();
        Map<String, List<OrganizeEntity>> orgListById = new HashMap<>();
        // Creators with no organisation never enter orgIdByUser, so their orders map to a null key
        // that rankBy drops.
        list.stream().map(OmWorkOrderEntity::getCreatorUserId).filter(item -> StringUtil.isNotEmpty(item)).distinct().forEach(userId -> {
            List<OrganizeEntity> orgList = organizeService.getAllOrgByUserId(userId);
            if (!ObjectUtil.isEmpty(orgList)) {
                // Creators in the same last organisation share one orgListById entry, which keeps
                // the chain of whichever creator was processed last.
                String orgId = orgList.get(orgList.size() - 1).getId();
                orgIdByUser.put(userId, orgId);
                orgListById.put(orgId, orgList);
            }
        });
        // Each entry gives the organisation's id and name plus every id in its chain joined by
        // commas, e.g. a chain A, B, C yields id C and tree "A,B,C".
        return rankBy(list, item -> orgIdByUser.get(item.getCreatorUserId())).stream().map(entry -> {
            List<OrganizeEntity> orgList = orgListById.get(entry.getKey());
            OmWorkOrderStatistics statistics = new OmWorkOrderStatistics();
            statistics.setOrganizeId(entry.getKey());
            statistics.setOrganizeName(orgList.get(orgList.size() - 1).getFullName());
            statistics.setOrganizeIdTree(orgList.stream().map(OrganizeEntity::getId).collect(Collectors.joining(",")));
            statistics.setWorkCount(entry.getValue());
            return statistics;
        }).collect(Collectors.toList());
    }

    @Override
    public List<OmWorkOrderStatistics> getTypeStatistics(OmWorkOrderGateway omWorkOrderGateway) {
        return rankBy(this.list(statisticsWrapper(omWorkOrderGateway)), OmWorkOrderEntity::getWorkOrderTypeId).stream().map(entry -> {
            OmWorkOrderStatistics statistics = new OmWorkOrderStatistics();
            statistics.setOrganizeId(entry.getKey());
            OmWorkOrderTypeEntity infoType = omWorkOrderTypeService.getInfo(entry.getKey());
            if (!ObjectUtil.isEmpty(infoType)) {
                statistics.setOrganizeName(infoType.getName());
            }
            statistics.setWorkCount(entry.getValue());
            return statistics;
        }).collect(Collectors.toList());
    }

    @Override
    public List<OmWorkOrderGateway> getTotalStatistics(OmWorkOrderGateway omWorkOrderGateway) {
        // Restricted to orders the caller accepted. Three totals are returned in a fixed order:
        // all matches, those created today, and those whose executeTime falls today, with today
        // taken from the server clock.
        QueryWrapper<OmWorkOrderEntity> queryWrapper = statisticsWrapper(omWorkOrderGateway);
        queryWrapper.lambda().eq(OmWorkOrderEntity::getAcceptUser, userProvider.get().getUserId());
        List<OmWorkOrderEntity> list = this.list(queryWrapper);
        Date today = new Date();
        List<OmWorkOrderGateway> result = new ArrayList<>();
        // 自身总量、今日新增、今日完成
        result.add(totalOf(list));
        // isSameDay compares calendar days in the JVM's default time zone, and orders with a null
        // time are skipped before the comparison.
        result.add(totalOf(list.stream().filter(item -> item.getCreatorTime() != null && cn.hutool.core.date.DateUtil.isSameDay(item.getCreatorTime(), today)).collect(Collectors.toList())));
        result.add(totalOf(list.stream().filter(item -> item.getExecuteTime() != null && cn.hutool.core.date.DateUtil.isSameDay(item.getExecuteTime(), today)).collect(Collectors.toList())));
        return result;
    }

    @Override
    public OmWorkOrderCountStatistics getDateStatistics(OmWorkOrderGateway omWorkOrderGateway) {
        List<OmWorkOrderEntity> list = this.list(statisticsWrapper(omWorkOrderGateway)).stream()
                .filter(item -> item.getCreatorTime() != null).collect(Collectors.toList());
        // 时间粒度：day（默认）、month、year
        DateField field = DateField.DAY_OF_YEAR;
        // Any granularity value other than month or year, null included, falls back to day.
        String pattern = "yyyy-MM-dd";
        if ("month".equals(omWorkOrderGateway.getTimeGranularity())) {
            field = DateField.MONTH;
            pattern = "yyyy-MM";
        } else if ("year".equals(omWorkOrderGateway.getTimeGranularity())) {
            field = DateField.YEAR;
            pattern = "yyyy";
        }
        // 未给日期时取最早到最晚的工单
        Date[] range = statisticsRange(omWorkOrderGateway);
        // A missing end of the range falls back to the earliest or latest creation time among the
        // matches. With no matches and no range, both stay null and the series come back empty.
        Date start = range[0] != null ? range[0] : list.stream().map(OmWorkOrderEntity::getCreatorTime).min(Date::compareTo).orElse(null);
        Date end = range[1] != null ? range[1] : list.stream().map(OmWorkOrderEntity::getCreatorTime).max(Date::compareTo).orElse(null);

        OmWorkOrderCountStatistics statistics = new OmWorkOrderCountStatistics();
        statistics.setTotalWorkOrder(new ArrayList<>());
        statistics.setTotalComplete(new ArrayList<>());
        statistics.setTotalNotComplete(new ArrayList<>());
        // A null or inverted range returns the three series already initialised as empty lists.
        if (start == null || end == null || start.after(end)) {
            return statistics;
        }
        String periodPattern = pattern;
        // Orders are keyed by their creation time formatted with the period pattern, so lookup
        // matches by text, e.g. with month granularity every time in one month shares that month's
        // yyyy-MM key.
        Map<String, List<OmWorkOrderEntity>> listByPeriod = list.stream()
                .collect(Collectors.groupingBy(item -> cn.hutool.core.date.DateUtil.format(item.getCreatorTime(), periodPattern)));
        // 从起始日期所在周期的开始逐个周期统计
        Date periodStart = cn.hutool.core.date.DateUtil.parse(cn.hutool.core.date.DateUtil.format(start, pattern), pattern);
        for (Date period : cn.hutool.core.date.DateUtil.rangeToList(periodStart, end, field)) {
            List<OmWorkOrderEntity> periodList = listByPeriod.getOrDefault(cn.hutool.core.date.DateUtil.format(period, pattern), new ArrayList<>());
            long complete = periodList.stream().filter(this::isComplete).count();
            // Counts are stored as doubles, and the three lists grow together so index i always
            // refers to the same period.
            statistics.getTotalWorkOrder().add((double) periodList.size());
            statistics.getTotalComplete().add((double) complete);
            statistics.getTotalNotComplete().add((double) (periodList.size() - complete));
        }
        return statistics;
    }

    @Override
    public List<Double> getGradeStatistics(OmWorkOrderGateway omWorkOrderGateway) {
        // Returns five counts, index 0 for grade 1 up to index 4 for grade 5. Objects.equals
        // compares evaluateGrade with the boxed Integer grade, so null or out-of-range grades are
        // not counted.
        List<OmWorkOrderEntity> list = this.list(statisticsWrapper(omWorkOrderGateway));
        // 评分1到5各自的工单数
        return IntStream.rangeClosed(1, 5)
                .mapToObj(grade -> (double) list.stream().filter(item -> Objects.equals(item.getEvaluateGrade(), grade)).count())
                .collect(Collectors.toList());
    }

    // 统计的生成时间区间：startDate/endDate，未给时取datetime的两个日期；结束日期含当天
    private Date[] statisticsRange(OmWorkOrderGateway omWorkOrderGateway) {
        // startDate and endDate take priority when either is set.
        Date start = omWorkOrderGateway.getStartDate();
        Date end = omWorkOrderGateway.getEndDate();
        // The datetime pair is used only when neither startDate nor endDate is set and it holds
        // exactly two entries.
        if (start == null && end == null && omWorkOrderGateway.getDatetime() != null && omWorkOrderGateway.getDatetime().size() == 2) {
            start = omWorkOrderGateway.getDatetime().get(0);
            end = omWorkOrderGateway.getDatetime().get(1);
        }
        // The end moves to the last moment of its day so that orders created on the end date are
        // included; the start is used as given.
        return new Date[]{start, end == null ? null : cn.hutool.core.date.DateUtil.endOfDay(end)};
    }

    // 统计共用的过滤条件
    private QueryWrapper<OmWorkOrderEntity> statisticsWrapper(OmWorkOrderGateway omWorkOrderGateway) {
        QueryWrapper<OmWorkOrderEntity> queryWrapper = new QueryWrapper<>();
        //查询未删除的
        queryWrapper.lambda().eq(OmWorkOrderEntity::getDeleteMark, 1);
        // The creation-time bounds come from statisticsRange, so getDateStatistics sees the same
        // range it filtered by.
        Date[] range = statisticsRange(omWorkOrderGateway);
        if (range[0] != null) {
            queryWrapper.lambda().ge(OmWorkOrderEntity::getCreatorTime, range[0]);
        }
        if (range[1] != null) {
            queryWrapper.lambda().le(OmWorkOrderEntity::getCreatorTime, range[1]);
        }
        // A single status and a status list may both be given, and they are ANDed.
        if (StringUtil.isNotEmpty(omWorkOrderGateway.getEnabledMark())) {
            queryWrapper.lambda().eq(OmWorkOrderEntity::getEnabledMark, omWorkOrderGateway.getEnabledMark());
        }
        if (StringUtil.isNotEmpty(omWorkOrderGateway.getEnabledMarkList())) {
            queryWrapper.lambda().in(OmWorkOrderEntity::getEnabledMark, omWorkOrderGateway.getEnabledMarkList());
        }
        // The grade filter narrows the counts of every statistics method, getGradeStatistics
        // included.
        if (omWorkOrderGateway.getEvaluateGrade() != null) {
            queryWrapper.lambda().eq(OmWorkOrderEntity::getEvaluateGrade, omWorkOrderGateway.getEvaluateGrade());
        }
        return queryWrapper;
    }

    // 已完成：状态为execute或已评价
    private boolean isComplete(OmWorkOrderEntity entity) {
        // An evaluated order counts as complete whatever its status, as does any order in execute
        // status.
        return "execute".equals(entity.getEnabledMark()) || entity.getEvaluateGrade() != null;
    }

    // 由工单算总数、完成数、未完成数和完成率（两位小数的百分比）
    private OmWorkOrderGateway totalOf(List<OmWorkOrderEntity> list) {
        // Completion uses the same isComplete rule as the per-period series, so the two agree.
        long complete = list.stream().filter(this::isComplete).count();
        OmWorkOrderGateway total = new OmWorkOrderGateway();
        total.setTotalWorkOrder(list.size());
        total.setTotalComplete(complete);
        total.setTotalNotComplete(list.size() - complete);
        // The rate is complete*100/size rounded half up to two places, e.g. 2 of 3 gives "66.67%".
        // An empty list gives "0.00%" instead of dividing by zero.
        BigDecimal rate = list.isEmpty() ? BigDecimal.ZERO.setScale(2)
                : BigDecimal.valueOf(complete * 100).divide(BigDecimal.valueOf(list.size()), 2, RoundingMode.HALF_UP);
        total.setTotalRateComplete(rate.toPlainString() + "%");
        return total;
    }

    // 按用户计数排名，用户id放在creatorUserId
    private List<OmWorkOrderStatistics> userRanking(OmWorkOrderGateway omWorkOrderGateway, Function<OmWorkOrderEntity, String> user) {
        // Orders whose selected user id is empty are dropped by rankBy and never appear in the
        // ranking.
        return rankBy(this.list(statisticsWrapper(omWorkOrderGateway)), user).stream().map(entry -> {
            OmWorkOrderStatistics statistics = new OmWorkOrderStatistics();
            statistics.setCreatorUserId(entry.getKey());
            statistics.setWorkCount(entry.getValue());
            return statistics;
        }).collect(Collectors.toList());
    }

    // 按key分组计数，key为空的不计，数量多的在前
    private List<Map.Entry<String, Long>> rankBy(List<OmWorkOrderEntity> list, Function<OmWorkOrderEntity, String> key) {
        // Ties on count are ordered by key ascending, so the output order is deterministic, e.g.
        // counts b:2, a:2, c:5 come out as c, a, b.
        return list.stream().map(key).filter(item -> StringUtil.isNotEmpty(item))
                .collect(Collectors.groupingBy(item -> item, Collectors.counting()))
                .entrySet().stream()
                .sorted(Map.Entry.<String, Long>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()))
                .collect(Collectors.toList());
    }
}
