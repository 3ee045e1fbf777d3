/*
 * Exposes REST endpoints under /api/workorder/OmWorkOrderType for the operations service
 * catalogue: a paged list, a tree query by parent id, and create, read, update and delete.
 * Entities move to and from forms and VOs through JsonUtil, while OmWorkOrderTypeService does the
 * queries, writes and list enrichment. Each record carries an enabled flag and a delete marker,
 * and create sets both to 1. Delete keeps the row, sets the marker to 0 and records who deleted it
 * and when. Writes run under Spring's @Transactional.
 */
package com.zenrelix.workorder.controller;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.visualdev.base.util.GeneraterSwapUtil;
import com.zenrelix.workorder.entity.OmWorkOrderTypeEntity;
import com.zenrelix.workorder.model.omworkordertype.OmWorkOrderTypeCrForm;
import com.zenrelix.workorder.model.omworkordertype.OmWorkOrderTypeInfoVO;
import com.zenrelix.workorder.model.omworkordertype.OmWorkOrderTypePagination;
import com.zenrelix.workorder.model.omworkordertype.OmWorkOrderTypeUpForm;
import com.zenrelix.workorder.service.OmWorkOrderTypeService;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 运维服务目录
 */
@RestController
@Api(tags = "运维服务目录", value = "workorder")
@RequestMapping("/api/workorder/OmWorkOrderType")
public class OmWorkOrderTypeController {
    private static final Logger log = LoggerFactory.getLogger(OmWorkOrderTypeController.class);

    @Autowired
    private GeneraterSwapUtil generaterSwapUtil;
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private OmWorkOrderTypeService omWorkOrderTypeService;

    @PostMapping("/getList")
    public ActionResult list(@RequestBody OmWorkOrderTypePagination omWorkOrderTypePagination) throws IOException {
        // Entities from the paged query are converted to OmWorkOrderTypeCrForm, not a list VO, and
        // then passed to selectValues before being wrapped. Because selectValues receives the
        // converted list itself, whatever it sets on those objects appears in the response.
        List<OmWorkOrderTypeEntity> list=omWorkOrderTypeService.getList(omWorkOrderTypePagination);
        List<OmWorkOrderTypeCrForm> listVO = JsonUtil.getJsonToList(list, OmWorkOrderTypeCrForm.class);
        omWorkOrderTypeService.selectValues(listVO);
        PageListVO vo=new PageListVO();
        vo.setList(listVO);
        // The pagination request is copied into the response after the query has run, so the
        // returned page fields are the values that object holds at this point.
        PaginationVO page=JsonUtil.getJsonToBean(omWorkOrderTypePagination,PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    @GetMapping("/getListTree")
    public ActionResult getListTree(@RequestParam(value = "parentId")String parentId) {
        // Returns the service's tree for the parentId request parameter. The parameter is
        // required, so Spring rejects a request without it before this method runs.
        List<OmWorkOrderTypeCrForm> listVO = omWorkOrderTypeService.getListTree(parentId);
        return ActionResult.success(listVO);
    }

    @PostMapping
    @Transactional
    public ActionResult create(@RequestBody @Valid OmWorkOrderTypeUpForm omWorkOrderTypeUpForm) throws DataException {
        // The create endpoint takes the update form as its body. The id is always a new uuId, and
        // enabledMark and deleteMark are both forced to 1 whatever the form holds, so a new entry
        // starts enabled and not marked as deleted.
        String mainId=RandomUtil.uuId();
        OmWorkOrderTypeEntity entity= JsonUtil.getJsonToBean(omWorkOrderTypeUpForm, OmWorkOrderTypeEntity.class);
        entity.setId(mainId);
        entity.setEnabledMark(1);
        entity.setDeleteMark(1);
        omWorkOrderTypeService.save(entity);
        return ActionResult.success("创建成功");
    }

    @GetMapping("/{id}")
    public ActionResult<OmWorkOrderTypeInfoVO> info(@PathVariable("id") String id){
        // Looks up the entity by id and returns it as an info VO. detailInfo repeats this under
        // the /detail path.
        OmWorkOrderTypeEntity entity= omWorkOrderTypeService.getInfo(id);
        OmWorkOrderTypeInfoVO vo= JsonUtil.getJsonToBean(entity, OmWorkOrderTypeInfoVO.class);
        return ActionResult.success(vo);
    }

    @GetMapping("/detail/{id}")
    public ActionResult<OmWorkOrderTypeInfoVO> detailInfo(@PathVariable("id") String id){
        OmWorkOrderTypeEntity entity= omWorkOrderTypeService.getInfo(id);
        OmWorkOrderTypeInfoVO vo= JsonUtil.getJsonToBean(entity, OmWorkOrderTypeInfoVO.class);
        return ActionResult.success(vo);
    }

    @PutMapping("/{id}")
    @Transactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OmWorkOrderTypeUpForm omWorkOrderTypeUpForm) throws DataException {
        userProvider.get();
        // Existence is checked first, and the form then becomes a new entity passed to the service
        // with the path id. An unknown id returns the failure message and nothing is written.
        OmWorkOrderTypeEntity entity= omWorkOrderTypeService.getInfo(id);
        if(entity!=null){
            OmWorkOrderTypeEntity subentity= JsonUtil.getJsonToBean(omWorkOrderTypeUpForm, OmWorkOrderTypeEntity.class);
            omWorkOrderTypeService.update( id,  subentity);
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    @DeleteMapping("/{id}")
    @Transactional
    public ActionResult delete(@PathVariable("id") String id){
        // Soft delete: the row is kept and rewritten through the same service update that PUT
        // uses. It gets deleteMark 0, the current user's id and the current time. An unknown id
        // skips all of this and still reports success.
        OmWorkOrderTypeEntity entity= omWorkOrderTypeService.getInfo(id);
        if(entity!=null){
            // The current user is fetched only when a row exists, since it is needed just to fill
            // deleteUserId.
            UserInfo userInfo = userProvider.get();
            entity.setDeleteMark(0);
            entity.setDeleteUserId(userInfo.getUserId());
            entity.setDeleteTime(new Date());
            omWorkOrderTypeService.update(id, entity);
        }
        return ActionResult.success("删除成功");
    }
}
