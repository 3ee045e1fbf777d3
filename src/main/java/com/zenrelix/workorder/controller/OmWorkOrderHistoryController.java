/*
 * Serves plain create, read, update, delete and list endpoints for work order history records,
 * mapping between forms, view objects and OmWorkOrderHistoryEntity with JsonUtil. Unlike the work
 * order controller, it adds no phase names, attachments, materials or creator names. Create always
 * assigns a fresh random id. Update and delete first load the record with getInfo and act only if
 * it exists.
 */
package com.zenrelix.workorder.controller;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.logistics.entity.OmWorkOrderHistoryEntity;
import com.zenrelix.visualdev.base.util.GeneraterSwapUtil;
import com.zenrelix.workorder.model.omworkorderhistory.OmWorkOrderHistoryCrForm;
import com.zenrelix.workorder.model.omworkorderhistory.OmWorkOrderHistoryInfoVO;
import com.zenrelix.workorder.model.omworkorderhistory.OmWorkOrderHistoryListVO;
import com.zenrelix.workorder.model.omworkorderhistory.OmWorkOrderHistoryPagination;
import com.zenrelix.workorder.model.omworkorderhistory.OmWorkOrderHistoryUpForm;
import com.zenrelix.workorder.service.OmWorkOrderHistoryService;

import io.swagger.annotations.Api;

import java.io.IOException;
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
 * 运维工单历史
 *
 */
@Slf4j
@RestController
@Api(tags = "运维工单历史", value = "workorder")
@RequestMapping("/api/workorder/OmWorkOrderHistory")
public class OmWorkOrderHistoryController {

    @Autowired
    private GeneraterSwapUtil generaterSwapUtil;

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private OmWorkOrderHistoryService omWorkOrderHistoryService;

    /**
     *列表
     *
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody OmWorkOrderHistoryPagination omWorkOrderHistoryPagination) throws IOException {
        // The entities are copied field by field into list view objects with no name translation.
        // The request's pagination is converted and returned alongside the list, so the client
        // sees the page values that object holds after the query.
        List<OmWorkOrderHistoryEntity> list = omWorkOrderHistoryService.getList(omWorkOrderHistoryPagination);
        List<OmWorkOrderHistoryListVO> listVO = JsonUtil.getJsonToList(list, OmWorkOrderHistoryListVO.class);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(omWorkOrderHistoryPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 创建
     *
     */
    @PostMapping
    @Transactional
    public ActionResult create(@RequestBody @Valid OmWorkOrderHistoryCrForm omWorkOrderHistoryCrForm) throws DataException {
        //主键id
        String mainId = RandomUtil.uuId() ;
        userProvider.get();
        OmWorkOrderHistoryEntity entity = JsonUtil.getJsonToBean(omWorkOrderHistoryCrForm, OmWorkOrderHistoryEntity.class);
        // Any id sent in the form is overwritten with the new random id, so a client cannot choose
        // the primary key of a new record.
        entity.setId(mainId);
        //表单信息
        omWorkOrderHistoryService.save(entity);
        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     */
    @GetMapping("/{id}")
    public ActionResult<OmWorkOrderHistoryInfoVO> info(@PathVariable("id") String id){
        // The info and detail endpoints take the same path: both load by id and copy the entity
        // into OmWorkOrderHistoryInfoVO.
        OmWorkOrderHistoryEntity entity = omWorkOrderHistoryService.getInfo(id);
        OmWorkOrderHistoryInfoVO vo = JsonUtil.getJsonToBean(entity, OmWorkOrderHistoryInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OmWorkOrderHistoryInfoVO> detailInfo(@PathVariable("id") String id){
        OmWorkOrderHistoryEntity entity = omWorkOrderHistoryService.getInfo(id);
        OmWorkOrderHistoryInfoVO vo = JsonUtil.getJsonToBean(entity, OmWorkOrderHistoryInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     */
    @PutMapping("/{id}")
    @Transactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OmWorkOrderHistoryUpForm omWorkOrderHistoryUpForm) throws DataException {
        userProvider.get();
        // An id with no stored record leaves the data untouched and returns the failure message
        // instead of inserting.
        OmWorkOrderHistoryEntity entity = omWorkOrderHistoryService.getInfo(id);
        if(entity!=null) {
            OmWorkOrderHistoryEntity subentity= JsonUtil.getJsonToBean(omWorkOrderHistoryUpForm, OmWorkOrderHistoryEntity.class);
            // The update entity is built only from the form, so the record's fields are whatever
            // the form supplies; the loaded entity is used only to check that the record exists.
            omWorkOrderHistoryService.update(id, subentity);
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    /**
     * 删除
     *
     */
    @DeleteMapping("/{id}")
    @Transactional
    public ActionResult delete(@PathVariable("id") String id){
        // The loaded entity, not the id, is passed to delete. When no record matches, nothing is
        // deleted but the response still reports success.
        OmWorkOrderHistoryEntity entity = omWorkOrderHistoryService.getInfo(id);
        if(entity!=null){
            omWorkOrderHistoryService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

}
