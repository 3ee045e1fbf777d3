/*
 * Serves the REST endpoints for maintenance work orders: paged listing, a count by mark, urging,
 * reading an order's history with its attachments and materials, and create, read, update,
 * evaluate and delete. Each handler hands the data work to the injected services and converts
 * between entities and forms with JsonUtil. The controller keeps no state of its own beyond those
 * services. Update and evaluate first load the order by id and return a failure result if it is
 * absent. Only after the order is written do they add history records and, for update,
 * attachments. The attachment note JSON written by update is the same text that getListByWorkId
 * parses back, so the two must change together.
 */
package com.zenrelix.workorder.controller;

import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.logistics.entity.OmWorkOrderHistoryEntity;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.visualdev.base.util.GeneraterSwapUtil;
import com.zenrelix.workorder.entity.OmWorkOrderAttachEntity;
import com.zenrelix.workorder.entity.OmWorkOrderEntity;
import com.zenrelix.workorder.model.omworkorder.OmWorkOrderCrForm;
import com.zenrelix.workorder.model.omworkorder.OmWorkOrderInfoVO;
import com.zenrelix.workorder.model.omworkorder.OmWorkOrderPagination;
import com.zenrelix.workorder.model.omworkorder.OmWorkOrderUpForm;
import com.zenrelix.workorder.model.omworkorderhistory.OmWorkOrderHistoryCrForm;
import com.zenrelix.workorder.service.OmWorkOrderAttachService;
import com.zenrelix.workorder.service.OmWorkOrderHistoryService;
import com.zenrelix.workorder.service.OmWorkOrderMaterialService;
import com.zenrelix.workorder.service.OmWorkOrderService;
import com.zenrelix.workorder.util.UploaderVO;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.validation.Valid;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 运维工单表
 *
 */
@Slf4j
@RestController
@Api(tags = "运维工单表", value = "workorder")
@RequestMapping("/api/workorder/OmWorkOrder")
public class OmWorkOrderController {

    @Autowired
    private GeneraterSwapUtil generaterSwapUtil;
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private OmWorkOrderService omWorkOrderService;
    @Autowired
    private OmWorkOrderHistoryService omWorkOrderHistoryService;
    @Autowired
    private DictionaryDataService dictionaryDataService;
    @Autowired
    private OmWorkOrderAttachService omWorkOrderAttachService;
    @Autowired
    private UserService userService;
    @Autowired
    private OmWorkOrderMaterialService omWorkOrderMaterialService;
    /**
     *列表
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody OmWorkOrderPagination omWorkOrderPagination) throws Exception {
        // The pagination object goes to the service and is then converted to PaginationVO at the
        // end, so the client sees whatever page values it holds after the query.
        List<OmWorkOrderEntity> list = omWorkOrderService.getList(omWorkOrderPagination);
        //处理id字段转名称
        List<OmWorkOrderCrForm> listVO = JsonUtil.getJsonToList(list, OmWorkOrderCrForm.class);
        // The return value is ignored, so the id-to-name translation only reaches the client
        // through changes made to the elements of listVO itself.
        omWorkOrderService.selectValues(listVO);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(omWorkOrderPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    @PostMapping("/getEnableMarkCount")
    public ActionResult getEnableMarkCount(@RequestBody OmWorkOrderCrForm workOrderCrForm) {
        long enableMarkCount = omWorkOrderService.getEnableMarkCount(workOrderCrForm);
        return ActionResult.success(enableMarkCount);
    }

    @PostMapping("/urgingWorkOrder")
    public ActionResult urgingWorkOrder(@RequestBody OmWorkOrderCrForm workOrderCrForm) throws Exception {
        // The service returns a count, and only zero is treated as a missing order; any other
        // count reports success.
        if (omWorkOrderService.urgingWorkOrder(workOrderCrForm) == 0) {
            return ActionResult.fail("催办失败，数据不存在");
        }
        return ActionResult.success("催办成功，请耐心等待！");
    }
    /**
     * 根据工单id获取运维工单历史
     * @param workOrderCrForm
     * @return
     */
    @PostMapping("/getListByWorkId")
    public ActionResult getListByWorkId(@RequestBody OmWorkOrderCrForm workOrderCrForm) throws IOException {

        // The form's enabledMark is passed as the history filter here. The update method passes
        // the phase code "draft" in the same position.
        List<OmWorkOrderHistoryEntity> listByWorkId = omWorkOrderHistoryService.getListByWorkId(workOrderCrForm.getId(),workOrderCrForm.getEnabledMark());
        List<OmWorkOrderHistoryCrForm> listVO = JsonUtil.getJsonToList(listByWorkId, OmWorkOrderHistoryCrForm.class);
        listVO.stream().forEach( item -> {

            // Only these four phases load attachments. Each attachment's note is parsed back from
            // the JSON that update stores. An attachment with an empty note still adds a blank
            // UploaderVO, so the url list always has one entry per attachment row.
            if ("draft".equals(item.getPhase()) || "execute".equals(item.getPhase()) || "assign".equals(item.getPhase()) || "record".equals(item.getPhase())) {
                List<OmWorkOrderAttachEntity> listByHistoryId = omWorkOrderAttachService.getListByHistoryId(item.getId());
                List<UploaderVO> urlList = new ArrayList<>();
                for(OmWorkOrderAttachEntity o : listByHistoryId){
                    UploaderVO uploaderVO = new UploaderVO();
                    if(!ObjectUtil.isEmpty(o.getAttachNote())){
                        uploaderVO = JSON.parseObject(o.getAttachNote(), new TypeReference<UploaderVO>() {});
                    }
                    urlList.add(uploaderVO  );
                }
                item.setUrl(urlList);
            }
            // Materials are looked up by both the history id and the order id, and only for the
            // record and execute phases.
            if ("record".equals(item.getPhase())  || "execute".equals(item.getPhase()) ){
                item.setMaterial(omWorkOrderMaterialService.getByWorkHistoryId(item.getId(),workOrderCrForm.getId()));
            }


            // The phase code is turned into a display name through a fixed dictionary id. The
            // creator's name is filled only when the user lookup returns a record; otherwise it
            // stays unset.
            item.setPhaseName(generaterSwapUtil.getDicName(item.getPhase(),"431089184459985029"));
            item.setCreatorTimeFormat( DateUtil.dateFormat(item.getCreatorTime()));
            UserEntity infoCreater = userService.getInfo(item.getCreatorUserId());
            if(!ObjectUtil.isEmpty(infoCreater)){
                item.setCreatorUserName(infoCreater.getRealName());
            }
        });

        return ActionResult.success(listVO);
    }

    @PostMapping("/updateWorkWithHistory")
    public ActionResult updateWorkWithHistory(@RequestBody OmWorkOrderCrForm workOrderCrForm) throws Exception {
        // Validation and all history handling for this path live in the service; the controller
        // only wraps the result.
        return ActionResult.success(omWorkOrderService.updateWorkWithHistory(workOrderCrForm));
    }

    /**
     * 创建
     */
    @PostMapping
    @Transactional
    public ActionResult create(@RequestBody @Valid OmWorkOrderUpForm omWorkOrderUpForm) throws Exception {
        // The service does the whole insert inside this method's transaction.
        omWorkOrderService.create(omWorkOrderUpForm);
        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     */
    @GetMapping("/{id}")
    public ActionResult<OmWorkOrderCrForm> info(@PathVariable("id") String id){
        // The form returned by the service is sent as is. The detail endpoint below copies the
        // same data into OmWorkOrderInfoVO instead.
        OmWorkOrderCrForm entity = omWorkOrderService.getInfo(id);
        return ActionResult.success(entity);
    }

    /**
     * 信息
     *
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OmWorkOrderInfoVO> detailInfo(@PathVariable("id") String id){
        OmWorkOrderCrForm entity = omWorkOrderService.getInfo(id);
        OmWorkOrderInfoVO vo = JsonUtil.getJsonToBean(entity, OmWorkOrderInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 修改
     */
    @PutMapping("/{id}")
    @Transactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OmWorkOrderUpForm omWorkOrderUpForm) throws DataException {
        // The current user is read up front, but it is only used for the description of a submit
        // history record.
        UserInfo userInfo = userProvider.get();
        OmWorkOrderEntity entity = omWorkOrderService.getById(id);
        if(entity!=null) {
            OmWorkOrderEntity subentity= JsonUtil.getJsonToBean(omWorkOrderUpForm, OmWorkOrderEntity.class);
            omWorkOrderService.update(id, subentity);
            // An order's attachments hang off its first draft-phase history record. With no draft
            // record the id falls back to an empty value, and both the delete and the inserts
            // below use that value.
            List<OmWorkOrderHistoryEntity> draft = omWorkOrderHistoryService.getListByWorkId(id, "draft");
            String createHistoryId =  ObjectUtil.isEmpty(draft) ? "" : draft.get(0).getId();
            List<UploaderVO> urlList = omWorkOrderUpForm.getUrl();
            //提交创建一条历史记录
            if("submit".equals(omWorkOrderUpForm.getEnabledMark())){
                OmWorkOrderHistoryEntity createHistory = new OmWorkOrderHistoryEntity();
                createHistory.setWorkOrderId(id);
                createHistory.setId(RandomUtil.uuId());
                createHistory.setPhase( omWorkOrderUpForm.getEnabledMark());
                DictionaryDataEntity dictionaryDataentity = dictionaryDataService.getSwapInfo(omWorkOrderUpForm.getEnabledMark(), "408965779678037317");
                if(!ObjectUtil.isEmpty(dictionaryDataentity)){
                    createHistory.setDescription(userInfo.getUserName() + dictionaryDataentity.getDescription()  );
                }
                omWorkOrderHistoryService.create(createHistory);
            }
            // The attachments are removed and then re-inserted, so each update replaces the whole
            // set whether or not the order was submitted. An empty url list leaves the order with
            // no attachments.
            omWorkOrderAttachService.deleteByHistoryId(createHistoryId);
            if(!ObjectUtil.isEmpty(urlList)){
                for (UploaderVO url : urlList) {
                    OmWorkOrderAttachEntity omWorkOrderAttachEntity = new OmWorkOrderAttachEntity();
                    omWorkOrderAttachEntity.setId(RandomUtil.uuId());
                    omWorkOrderAttachEntity.setWorkOrderHistoryId(createHistoryId);
                    omWorkOrderAttachEntity.setAttachUrl(url.getUrl());
                    // The full UploaderVO is stored as JSON in the note, and getListByWorkId
                    // rebuilds the object from it; the url is also kept in its own column.
                    omWorkOrderAttachEntity.setAttachNote(JSON.toJSONString(url));
                    this.createAttach(omWorkOrderAttachEntity);
                }
            }
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    /**
     * 评价
     */
    @PostMapping("/evaluateWorkOrder")
    @Transactional
    public ActionResult evaluateWorkOrder( @RequestBody @Valid OmWorkOrderCrForm omWorkOrderCrForm) {
        // Every successful evaluation adds one history record whose phase is the form's
        // enabledMark. For example, a dictionary description "Evaluated" with the text "fast"
        // becomes "Evaluated【fast】".
        OmWorkOrderEntity entity = omWorkOrderService.getById(omWorkOrderCrForm.getId());
        if(entity!=null) {
            OmWorkOrderEntity subentity= JsonUtil.getJsonToBean(omWorkOrderCrForm, OmWorkOrderEntity.class);
            omWorkOrderService.update(omWorkOrderCrForm.getId(), subentity);
            //维护一条历史数据
            OmWorkOrderHistoryEntity createHistory = new OmWorkOrderHistoryEntity();
            createHistory.setWorkOrderId(omWorkOrderCrForm.getId());
            createHistory.setId(RandomUtil.uuId());
            createHistory.setPhase(omWorkOrderCrForm.getEnabledMark());
            DictionaryDataEntity dictionaryDataentity = dictionaryDataService.getSwapInfo(omWorkOrderCrForm.getEnabledMark(), "408965779678037317");
            if(!ObjectUtil.isEmpty(dictionaryDataentity)){
                createHistory.setDescription(dictionaryDataentity.getDescription()  + "【"+omWorkOrderCrForm.getEvaluateDescription() + "】");
            }
            omWorkOrderHistoryService.create(createHistory);
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }


    /**
     * Update calls this once for each uploaded file, inside its own transaction.
     */
    public void createAttach(OmWorkOrderAttachEntity omWorkOrderAttachEntity){

        omWorkOrderAttachService.create(omWorkOrderAttachEntity);
    }
    /**
     * 删除
     *
     */
    @DeleteMapping("/{id}")
    @Transactional
    public ActionResult delete(@PathVariable("id") String id){
        // The row is not removed: the order is updated with deleteMark set to 0 and the deleting
        // user and time recorded. The handler returns success even when no order has the id.
        OmWorkOrderEntity entity = omWorkOrderService.getById(id);
        if(entity!=null){
            UserInfo userInfo = userProvider.get();
            entity.setDeleteMark(0);
            entity.setDeleteUserId(userInfo.getUserId());
            entity.setDeleteTime(new Date());
            omWorkOrderService.update(id,entity);
        }
        return ActionResult.success("删除成功");
    }

}
