/*
 * Links permission groups to work order types and answers queries over those links. create
 * replaces all links of the given groups with one row for each existing group and each childless
 * type. getByGroup returns a group's link rows. list pages the groups, resolves each group's type
 * label from the permission-group dictionary and counts its links. getUserByConfigKey reads the
 * links in reverse: from a work order's type, plus the types getListTreeStep returns for it, it
 * finds the linked groups, then their user relations, then the users.
 */
package com.zenrelix.workorder.controller;

import cn.hutool.core.util.ObjectUtil;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.Pagination;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.enums.DictionaryDataEnum;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.base.service.SysConfigService;
import com.zenrelix.system.permission.entity.GroupEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.entity.UserRelationEntity;
import com.zenrelix.system.permission.model.user.vo.UserListVO;
import com.zenrelix.system.permission.service.GroupService;
import com.zenrelix.system.permission.service.UserRelationService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.workorder.entity.OmWorkGroupEntity;
import com.zenrelix.workorder.entity.OmWorkOrderTypeEntity;
import com.zenrelix.workorder.model.omWorkGroup.OmWorkGroupCrForm;
import com.zenrelix.workorder.model.omWorkGroup.OmWorkOrderGroupPaginationVO;
import com.zenrelix.workorder.model.omworkorder.OmWorkOrderCrForm;
import com.zenrelix.workorder.model.omworkordertype.OmWorkOrderTypeCrForm;
import com.zenrelix.workorder.service.OmWorkGroupService;
import com.zenrelix.workorder.service.OmWorkOrderService;
import com.zenrelix.workorder.service.OmWorkOrderTypeService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 运维分组工单类型关系表
 *
 */
@RestController
@Api(tags = "运维分组工单类型关系表", value = "workorder")
@RequestMapping("/api/workorder/OmWorkGroup")
public class OmWorkGroupController {

    private static final Logger log = LoggerFactory.getLogger(OmWorkGroupController.class);
    @Autowired
    private OmWorkGroupService omWorkGroupService;
    @Autowired
    private GroupService userGroupService;
    @Autowired
    private OmWorkOrderTypeService omWorkOrderTypeService;
    @Autowired
    private DictionaryDataService dictionaryDataService;
    @Autowired
    private SysConfigService sysConfigService;
    @Autowired
    private UserRelationService userRelationService;
    @Autowired
    private UserService userService;
    @Autowired
    private OmWorkOrderService omWorkOrderService;


    /**
     * 保存
     *
     * @param omWorkGroupCrForm OmWorkGroupCrForm
     * @return
     */
    @PostMapping
    @Transactional
    public ActionResult create(@RequestBody @Valid OmWorkGroupCrForm omWorkGroupCrForm) throws DataException {
        // Existing rows for every listed group are removed first, including groups that fail the
        // existence check below, so the request replaces links rather than adding to them; under
        // @Transactional the delete and the inserts commit or roll back together, and an empty
        // type list simply clears the listed groups.
        omWorkGroupService.deleteByGroup(omWorkGroupCrForm.getBaseGroupIdList());
        List<String> baseGroupIdList = omWorkGroupCrForm.getBaseGroupIdList();
        List<String> workOrderTypeIdList = omWorkGroupCrForm.getWorkOrderTypeIdList();
        for (String groupItem : baseGroupIdList) {
            GroupEntity info = userGroupService.getInfo(groupItem);
            // Ids with no group record are skipped, so after the delete above they are left with
            // no rows at all.
            if (ObjectUtil.isEmpty(info)) {
                continue;
            }
            for (String typeId : workOrderTypeIdList) {
                // The child lookup runs again for every group, once per type id.
                List<OmWorkOrderTypeEntity> listByParentId = omWorkOrderTypeService.getListByParentId(typeId);
                // Types that have children are skipped and only leaf types are linked; for
                // example, sending types A (parent of B) and B for group G stores the single row G
                // to B.
                if (!ObjectUtil.isEmpty(listByParentId)) {
                    continue;
                }
                OmWorkGroupEntity addEntity = new OmWorkGroupEntity();
                // Each row gets a fresh random id; the group and type pair is what the other
                // queries filter on.
                addEntity.setId(RandomUtil.uuId());
                addEntity.setBaseGroupId(groupItem);
                addEntity.setWorkOrderTypeId(typeId);
                omWorkGroupService.save(addEntity);
            }
        }
        return ActionResult.success("创建成功");
    }

    @GetMapping("/getByGroup")
    @Transactional
    public ActionResult getByGroup(@RequestParam String groupId) {
        // Returns the raw link rows for the group, one per linked type; list calls the same method
        // and keeps only the row count.
        List<OmWorkGroupEntity> byGroup = omWorkGroupService.getByGroup(groupId);
        return ActionResult.success(byGroup);
    }

    /**
     * 分组管理列表
     *
     * @param pagination
     * @return
     */
    @ApiOperation("获取分组管理列表")
    @GetMapping("/getGroupList")
    public ActionResult list(Pagination pagination) {
        List<GroupEntity> list = userGroupService.getList(pagination);
        List<OmWorkOrderGroupPaginationVO> jsonToList = JsonUtil.getJsonToList(list, OmWorkOrderGroupPaginationVO.class);
        List<DictionaryDataEntity> dictionaryDataEntities = dictionaryDataService.getDicList(DictionaryDataEnum.PERMISSION_GROUP.getDictionaryTypeId());
        for (OmWorkOrderGroupPaginationVO userGroupPaginationVO : jsonToList) {
            // The group's type field is matched against dictionary entry ids; the dictionary is
            // read once before the loop, while the count below costs one getByGroup query per
            // group on the page.
            DictionaryDataEntity dictionaryDataEntity = dictionaryDataEntities.stream().filter(t -> t.getId().equals(userGroupPaginationVO.getType())).findFirst().orElse(null);
            // When no dictionary entry matches, the label falls back to the group's own id, not to
            // its raw type value.
            userGroupPaginationVO.setType(dictionaryDataEntity != null ? dictionaryDataEntity.getFullName() : userGroupPaginationVO.getId());
            userGroupPaginationVO.setTypeCount(omWorkGroupService.getByGroup(userGroupPaginationVO.getId()).size());
        }
        // The same pagination object that was passed to getList is copied into the response, so
        // any paging values the service set on it reach the client.
        PaginationVO paginationVO = JsonUtil.getJsonToBean(pagination, PaginationVO.class);
        return ActionResult.page(jsonToList, paginationVO);
    }

    @GetMapping("/getUserByConfigKey")
    @Transactional
    public ActionResult getUserByConfigKey(@RequestParam String workOrderId) {
        List<UserListVO> outPutList =  new ArrayList<>();
        OmWorkOrderCrForm infoWorkOrder = omWorkOrderService.getInfo(workOrderId);
        List<OmWorkOrderTypeCrForm> listTreeStep =  new ArrayList<>();
        // The work order's own type goes first, followed by whatever getListTreeStep returns for
        // it; the ids of the combined list select the group links.
        listTreeStep.add(JsonUtil.getJsonToBean(omWorkOrderTypeService.getInfo(infoWorkOrder.getWorkOrderTypeId()),OmWorkOrderTypeCrForm.class));
        List<OmWorkOrderTypeCrForm> listTreeStepType = omWorkOrderTypeService.getListTreeStep(infoWorkOrder.getWorkOrderTypeId());
        if (!ObjectUtil.isEmpty(listTreeStepType)) {
            listTreeStep.addAll(listTreeStepType);
        }
        List<OmWorkGroupEntity> groupByTypes = omWorkGroupService.getByTypes(listTreeStep.stream().map(item -> item.getId()).collect(Collectors.toList()));
        // Group ids are de-duplicated here because several types can link to the same group; the
        // user ids taken from the relations below are not de-duplicated.
        List<UserRelationEntity> listByObjectIdAll = userRelationService.getListByObjectIdAll(groupByTypes.stream().map(item -> item.getBaseGroupId()).distinct().collect(Collectors.toList()));
        // When the groups have no user relations, the empty list created at the start is returned
        // as a successful result.
        if (!ObjectUtil.isEmpty(listByObjectIdAll)) {
            List<UserEntity> userList = userService.listByIds(listByObjectIdAll.stream().map(item -> item.getUserId()).collect(Collectors.toList()));
            outPutList = JsonUtil.getJsonToList(userList, UserListVO.class);
        }
        return ActionResult.success(outPutList);
    }

}
