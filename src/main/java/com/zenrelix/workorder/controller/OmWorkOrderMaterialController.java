/*
 * Exposes REST endpoints under /api/workorder/OmWorkOrderMaterial to list, create, read, update
 * and delete work-order material records. Each handler converts between request or response models
 * and OmWorkOrderMaterialEntity with JsonUtil, and leaves persistence to
 * OmWorkOrderMaterialService. The controller keeps no state of its own beyond its injected beans.
 * Create, update and delete run under the dynamic-datasource @DSTransactional, so the service
 * writes made in one request commit or roll back together.
 */
package com.zenrelix.workorder.controller;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.visualdev.base.util.GeneraterSwapUtil;
import com.zenrelix.workorder.entity.OmWorkOrderMaterialEntity;
import com.zenrelix.workorder.model.omworkordermaterial.OmWorkOrderMaterialCrForm;
import com.zenrelix.workorder.model.omworkordermaterial.OmWorkOrderMaterialInfoVO;
import com.zenrelix.workorder.model.omworkordermaterial.OmWorkOrderMaterialListVO;
import com.zenrelix.workorder.model.omworkordermaterial.OmWorkOrderMaterialPagination;
import com.zenrelix.workorder.model.omworkordermaterial.OmWorkOrderMaterialUpForm;
import com.zenrelix.workorder.service.OmWorkOrderMaterialService;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.List;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 工单耗材
 */
@RestController
@Api(tags = "工单耗材", value = "workorder")
@RequestMapping("/api/workorder/OmWorkOrderMaterial")
public class OmWorkOrderMaterialController {
    private static final Logger log = LoggerFactory.getLogger(OmWorkOrderMaterialController.class);

    @Autowired
    private GeneraterSwapUtil generaterSwapUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private OmWorkOrderMaterialService omWorkOrderMaterialService;

    /**
     * Runs the paged query with the posted pagination object and converts each entity to a list
     * VO. It then wraps the list and the pagination data into one PageListVO.
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody OmWorkOrderMaterialPagination omWorkOrderMaterialPagination) throws IOException {
        List<OmWorkOrderMaterialEntity> list=omWorkOrderMaterialService.getList(omWorkOrderMaterialPagination);
        List<OmWorkOrderMaterialListVO> listVO = JsonUtil.getJsonToList(list, OmWorkOrderMaterialListVO.class);
        PageListVO vo=new PageListVO();
       vo.setList(listVO);
        // The pagination request is copied into the response only after getList has run, so the
        // page fields returned are whatever that object holds at this point.
        PaginationVO page=JsonUtil.getJsonToBean(omWorkOrderMaterialPagination,PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid OmWorkOrderMaterialCrForm omWorkOrderMaterialCrForm) throws DataException {
        // Any id in the form is replaced: the entity always gets a fresh uuId before save, so
        // posting the same form twice creates two rows.
        String mainId=RandomUtil.uuId();
        userProvider.get();
        OmWorkOrderMaterialEntity entity= JsonUtil.getJsonToBean(omWorkOrderMaterialCrForm, OmWorkOrderMaterialEntity.class);
        entity.setId(mainId);
        omWorkOrderMaterialService.save(entity);
        return ActionResult.success("创建成功");
    }

    /**
     * Looks up the entity by id and converts it to the info VO. detailInfo below does the same
     * lookup and conversion.
     */
    @GetMapping("/{id}")
    public ActionResult<OmWorkOrderMaterialInfoVO> info(@PathVariable("id") String id){
        OmWorkOrderMaterialEntity entity= omWorkOrderMaterialService.getInfo(id);
        OmWorkOrderMaterialInfoVO vo= JsonUtil.getJsonToBean(entity, OmWorkOrderMaterialInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * Same lookup and conversion as info, served under the /detail path.
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OmWorkOrderMaterialInfoVO> detailInfo(@PathVariable("id") String id){
        OmWorkOrderMaterialEntity entity= omWorkOrderMaterialService.getInfo(id);
        OmWorkOrderMaterialInfoVO vo= JsonUtil.getJsonToBean(entity, OmWorkOrderMaterialInfoVO.class);
        return ActionResult.success(vo);
    }

    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OmWorkOrderMaterialUpForm omWorkOrderMaterialUpForm) throws DataException {
        userProvider.get();
        // The stored row is loaded only to check that it exists; its fields are not merged with
        // the form. The form is converted to a fresh entity and passed to the service together
        // with the path id. For example, PUT /abc with an unknown id returns the failure message
        // and never calls update.
        OmWorkOrderMaterialEntity entity= omWorkOrderMaterialService.getInfo(id);
        if(entity!=null){
            OmWorkOrderMaterialEntity subentity= JsonUtil.getJsonToBean(omWorkOrderMaterialUpForm, OmWorkOrderMaterialEntity.class);
            omWorkOrderMaterialService.update( id,  subentity);
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id){
        // An unknown id skips the service delete but still returns the success message, so
        // repeated deletes of the same id all report success.
        OmWorkOrderMaterialEntity entity= omWorkOrderMaterialService.getInfo(id);
        if(entity!=null){
            omWorkOrderMaterialService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }
}
