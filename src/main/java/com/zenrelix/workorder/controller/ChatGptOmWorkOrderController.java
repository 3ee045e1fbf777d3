/*
 * Exposes work-order endpoints for a chat client: listing and fetching work orders, creating them,
 * uploading attachments and listing work-order types, each delegating to the work-order services.
 * Every endpoint that reads creatorUserId replaces it with the id of the logged-in user returned
 * by getSystemInfo. The value the client sends is therefore never used. Request bodies are turned
 * into the service's model types through JsonUtil conversions. Creation and attachment upload run
 * inside a Spring transaction.
 */
package com.zenrelix.workorder.controller;

import cn.hutool.core.util.ObjectUtil;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.logistics.entity.OmWorkOrderHistoryEntity;
import com.zenrelix.system.message.service.SynThirdInfoService;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.workorder.entity.OmWorkOrderAttachEntity;
import com.zenrelix.workorder.entity.OmWorkOrderEntity;
import com.zenrelix.workorder.entity.OmWorkOrderTypeEntity;
import com.zenrelix.workorder.model.chatgptworkorder.ChatGptOmWorkOrderCr;
import com.zenrelix.workorder.model.chatgptworkorder.ChatGptOmWorkOrderGetListByCodeVO;
import com.zenrelix.workorder.model.chatgptworkorder.ChatGptOmWorkOrderPagination;
import com.zenrelix.workorder.model.chatgptworkorder.ChatGptOmWorkOrderUpdateAttachVO;
import com.zenrelix.workorder.model.omworkorder.OmWorkOrderCrForm;
import com.zenrelix.workorder.model.omworkorder.OmWorkOrderPagination;
import com.zenrelix.workorder.model.omworkorder.OmWorkOrderUpForm;
import com.zenrelix.workorder.service.OmWorkOrderAttachService;
import com.zenrelix.workorder.service.OmWorkOrderHistoryService;
import com.zenrelix.workorder.service.OmWorkOrderService;
import com.zenrelix.workorder.service.OmWorkOrderTypeService;

import io.swagger.annotations.Api;

import java.util.Date;
import java.util.List;

import javax.validation.Valid;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@RestController
@Api(tags = "运维工单表", value = "workorder")
@RequestMapping("/api/workorder/ChatGptOmWorkOrder")
public class ChatGptOmWorkOrderController {

    @Autowired
    private OmWorkOrderService omWorkOrderService;
    @Autowired
    private OmWorkOrderAttachService omWorkOrderAttachService;
    @Autowired
    private OmWorkOrderHistoryService omWorkOrderHistoryService;
    @Autowired
    private UserService userService;
    @Autowired
    private SynThirdInfoService synThirdInfoService;

    @Autowired
    private OmWorkOrderTypeService omWorkOrderTypeService;

    /**
     * Supplies the logged-in user that getSystemInfo returns, whatever id the client passes in.
     */
    @Autowired
    private UserProvider userProvider;


    /**
     * Overwrites the creator filter with the current user's id before the body is copied into
     * OmWorkOrderPagination. The query therefore receives that id instead of the client's value.
     */
    @PostMapping("/getRecentList")
    public ActionResult getRecentList(@RequestBody ChatGptOmWorkOrderPagination chatGptOmWorkOrderPagination) throws Exception {
        chatGptOmWorkOrderPagination.setCreatorUserId(getSystemInfo(chatGptOmWorkOrderPagination.getCreatorUserId()).getUserId());
        //获取分页数据
        OmWorkOrderPagination pageInput = JsonUtil.getJsonToBean(chatGptOmWorkOrderPagination, OmWorkOrderPagination.class);

        List<OmWorkOrderEntity> list = omWorkOrderService.getList(pageInput);
        List<OmWorkOrderCrForm> listVO = JsonUtil.getJsonToList(list, OmWorkOrderCrForm.class);
        // The converted forms are passed to selectValues and its return value is not used.
        // Whatever it contributes is therefore applied to listVO before the list is wrapped.
        omWorkOrderService.selectValues(listVO);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The pagination is copied from pageInput only after getList has run. Any paging state
        // getList leaves on pageInput is what the client receives.
        PaginationVO page = JsonUtil.getJsonToBean(pageInput, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }
    /**
     * Follows the same steps as getRecentList but validates the body, so constraint violations
     * reject the call before any query runs.
     */
    @PostMapping("/getListByCodeUser")
    public ActionResult getListByCodeUser(@RequestBody @Valid ChatGptOmWorkOrderGetListByCodeVO getListByCodeVO) throws Exception {
        getListByCodeVO.setCreatorUserId(getSystemInfo(getListByCodeVO.getCreatorUserId()).getUserId());
        //获取分页数据
        OmWorkOrderPagination pageInput = JsonUtil.getJsonToBean(getListByCodeVO, OmWorkOrderPagination.class);
        List<OmWorkOrderEntity> list = omWorkOrderService.getList(pageInput);
        List<OmWorkOrderCrForm> listVO = JsonUtil.getJsonToList(list, OmWorkOrderCrForm.class);
        omWorkOrderService.selectValues(listVO);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(pageInput, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }
    /**
     * Only the id from the body is used. The body must still pass every constraint on
     * ChatGptOmWorkOrderGetListByCodeVO, the same type getListByCodeUser validates.
     */
    @PostMapping("/getInfoById")
    public ActionResult getInfoById(@RequestBody @Valid ChatGptOmWorkOrderGetListByCodeVO getListByCodeVO) throws Exception {
        OmWorkOrderCrForm info = omWorkOrderService.getInfo(getListByCodeVO.getId());
        return ActionResult.success(info);
    }
    @PostMapping
    @Transactional
    public ActionResult create(@RequestBody @Valid ChatGptOmWorkOrderCr omWorkOrderCrForm) throws Exception {
        // Sets defaults before saving. The creator becomes the current user and the status is
        // always submit. A null or empty putway, priority or start time falls back to WeCom,
        // normal or the current time.
        UserInfo systemInfo = getSystemInfo(omWorkOrderCrForm.getCreatorUserId());
        omWorkOrderCrForm.setCreatorUserId(systemInfo.getUserId());
        omWorkOrderCrForm.setEnabledMark("submit");
        if (ObjectUtil.isEmpty(omWorkOrderCrForm.getPutway())) {
            omWorkOrderCrForm.setPutway("WeCom");
        }
        if (ObjectUtil.isEmpty(omWorkOrderCrForm.getPriority())) {
            omWorkOrderCrForm.setPriority("normal");
        }
        if (ObjectUtil.isEmpty(omWorkOrderCrForm.getStartTime())) {
            omWorkOrderCrForm.setStartTime(new Date());
        }
        // A title is generated only when none was sent. If the type is found, it reads
        // <realName>提交<typeName>的工单. If workOrderTypeId matches no type, it becomes
        // <realName>提交的工单.
        if (ObjectUtil.isEmpty(omWorkOrderCrForm.getTitle())) {
            UserEntity infoUser = userService.getInfo(systemInfo.getUserId());
            OmWorkOrderTypeEntity infoType = omWorkOrderTypeService.getInfo(omWorkOrderCrForm.getWorkOrderTypeId());
            String title;
            if (ObjectUtil.isEmpty(infoType)) {
                title = infoUser.getRealName() + "提交的工单";
            } else {
                title = infoUser.getRealName() + "提交" + infoType.getName() + "的工单";
            }
            omWorkOrderCrForm.setTitle(title);
        }

        // The form is copied into an OmWorkOrderUpForm for saving. The saved entity's id and code
        // are written back, so the response is the request plus these two values.
        OmWorkOrderEntity omWorkOrderEntity = omWorkOrderService.create(JsonUtil.getJsonToBean(omWorkOrderCrForm, OmWorkOrderUpForm.class));
        omWorkOrderCrForm.setId(omWorkOrderEntity.getId());
        omWorkOrderCrForm.setCode(omWorkOrderEntity.getCode());

        return ActionResult.success(omWorkOrderCrForm);
    }
    @PostMapping("/updateAttach")
    @Transactional
    public ActionResult updateAttach(@RequestBody @Valid ChatGptOmWorkOrderUpdateAttachVO chatGptOmWorkOrderUpdateAttachVO) throws DataException {
        // Records one history entry with phase record, then stores each attachment linked to it.
        // The history id is generated before the entry is saved so the same id can be stamped on
        // every attachment.
        UserInfo systemInfo = getSystemInfo(chatGptOmWorkOrderUpdateAttachVO.getCreatorUserId());
        UserEntity infoUser = userService.getInfo(systemInfo.getUserId());
        chatGptOmWorkOrderUpdateAttachVO.setCreatorUserId(systemInfo.getUserId());
        OmWorkOrderHistoryEntity omWorkOrderHistoryEntity = new OmWorkOrderHistoryEntity();
        String historyId = RandomUtil.uuId();
        omWorkOrderHistoryEntity.setWorkOrderId(chatGptOmWorkOrderUpdateAttachVO.getWorkOrderId());
        omWorkOrderHistoryEntity.setId(historyId);
        //创建历史记录
        omWorkOrderHistoryEntity.setDescription(infoUser.getRealName() + "上传附件");
        omWorkOrderHistoryEntity.setPhase("record");
        omWorkOrderHistoryEntity.setCreatorUserId(systemInfo.getUserId());
        omWorkOrderHistoryService.create(omWorkOrderHistoryEntity);
        List<OmWorkOrderAttachEntity> attachList = chatGptOmWorkOrderUpdateAttachVO.getAttach();
        // With a null or empty attachment list, the history entry is still created and the call
        // still reports success.
        if (!ObjectUtil.isEmpty(attachList)) {
            for (OmWorkOrderAttachEntity attach : attachList) {
                // Any id sent with an attachment is replaced by a freshly generated one, so each
                // call inserts new rows instead of reusing client ids.
                attach.setId(RandomUtil.uuId());
                attach.setWorkOrderHistoryId(historyId);
                createAttach(attach);
            }
        }
        return ActionResult.success("更新成功");
    }
    @GetMapping("/getWorkOrderTypeList")
    @Transactional
    public ActionResult getWorkOrderTypeList() {
        // Returns all work-order types from getListAll, with no filtering or paging.
        List<OmWorkOrderTypeEntity> listAll = omWorkOrderTypeService.getListAll();
        return ActionResult.success(listAll);
    }


    /**
     * Public helper that updateAttach calls once per attachment. It only forwards to the
     * attachment service.
     */
    public void createAttach(OmWorkOrderAttachEntity omWorkOrderAttachEntity) {
        omWorkOrderAttachService.create(omWorkOrderAttachEntity);
    }

    // 返回当前登录用户，thirdId 未使用
    public UserInfo getSystemInfo(String thirdId) throws DataException {
        return userProvider.get();
    }

}
