/*
 * Exposes create, read, update, delete and paged listing of work order attachment records over
 * REST. Each endpoint hands off to OmWorkOrderAttachService and converts between forms, entities
 * and view objects by a JSON property copy through JsonUtil. Only the stored record is handled
 * here, not file content. Ids are generated on create and read from the path for read, update and
 * delete.
 */
package com.zenrelix.workorder.controller;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.visualdev.base.util.GeneraterSwapUtil;
import com.zenrelix.workorder.entity.OmWorkOrderAttachEntity;
import com.zenrelix.workorder.model.omworkorderattach.OmWorkOrderAttachCrForm;
import com.zenrelix.workorder.model.omworkorderattach.OmWorkOrderAttachInfoVO;
import com.zenrelix.workorder.model.omworkorderattach.OmWorkOrderAttachListVO;
import com.zenrelix.workorder.model.omworkorderattach.OmWorkOrderAttachPagination;
import com.zenrelix.workorder.model.omworkorderattach.OmWorkOrderAttachUpForm;
import com.zenrelix.workorder.service.OmWorkOrderAttachService;

import io.swagger.annotations.Api;

import java.io.IOException;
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
import org.springframework.web.bind.annotation.RestController;

/**
 * 运维工单附件
 *
 */
@RestController
@Api(tags = "运维工单附件", value = "workorder")
@RequestMapping("/api/workorder/OmWorkOrderAttach")
public class OmWorkOrderAttachController {

    private static final Logger log = LoggerFactory.getLogger(OmWorkOrderAttachController.class);
    @Autowired
    private GeneraterSwapUtil generaterSwapUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private OmWorkOrderAttachService omWorkOrderAttachService;


    /**
     * 列表
     *
     * @param omWorkOrderAttachPagination 运维工单附件分页模型
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody OmWorkOrderAttachPagination omWorkOrderAttachPagination) throws IOException {
        // The request body carries both the filters and the page settings; the same object is
        // copied into PaginationVO after getList has run.
        List<OmWorkOrderAttachEntity> list = omWorkOrderAttachService.getList(omWorkOrderAttachPagination);
        // Entities become list VOs by a JSON round trip that matches property names, so entity
        // properties the VO lacks are dropped.
        List<OmWorkOrderAttachListVO> listVO = JsonUtil.getJsonToList(list, OmWorkOrderAttachListVO.class);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(omWorkOrderAttachPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 保存
     *
     * @param omWorkOrderAttachCrForm 运维工单附件表单对象
     * @return
     */
    @PostMapping
    @Transactional
    public ActionResult create(@RequestBody @Valid OmWorkOrderAttachCrForm omWorkOrderAttachCrForm) throws DataException {
        String mainId = RandomUtil.uuId();
        userProvider.get();
        // Form fields are copied onto a new entity by matching property names.
        OmWorkOrderAttachEntity entity = JsonUtil.getJsonToBean(omWorkOrderAttachCrForm, OmWorkOrderAttachEntity.class);
        // The id is set after the copy, so any id that came in through the form is replaced by the
        // generated one.
        entity.setId(mainId);
        omWorkOrderAttachService.save(entity);
        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<OmWorkOrderAttachInfoVO> info(@PathVariable("id") String id) {
        OmWorkOrderAttachEntity entity = omWorkOrderAttachService.getInfo(id);
        // The loaded entity is converted to the info VO by the same JSON property copy.
        OmWorkOrderAttachInfoVO vo = JsonUtil.getJsonToBean(entity, OmWorkOrderAttachInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OmWorkOrderAttachInfoVO> detailInfo(@PathVariable("id") String id) {
        // Same lookup and conversion as info, served under the /detail/{id} path.
        OmWorkOrderAttachEntity entity = omWorkOrderAttachService.getInfo(id);

        OmWorkOrderAttachInfoVO vo = JsonUtil.getJsonToBean(entity, OmWorkOrderAttachInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id                      主键值
     * @param omWorkOrderAttachUpForm 运维工单附件表单对象
     * @return
     */
    @PutMapping("/{id}")
    @Transactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OmWorkOrderAttachUpForm omWorkOrderAttachUpForm) throws DataException {
        userProvider.get();
        OmWorkOrderAttachEntity entity = omWorkOrderAttachService.getInfo(id);
        // The existence check comes first so that an unknown id returns a failure result instead
        // of a success.
        if (entity != null) {
            // The whole form becomes a new entity rather than being merged onto the loaded one;
            // the path id is passed alongside it to pick the record to change, and how unset
            // fields are treated is left to the service's update.
            OmWorkOrderAttachEntity subentity = JsonUtil.getJsonToBean(omWorkOrderAttachUpForm, OmWorkOrderAttachEntity.class);
            omWorkOrderAttachService.update(id, subentity);
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    /**
     * 删除
     *
     * @param id 主键值
     * @return
     */
    @DeleteMapping("/{id}")
    @Transactional
    public ActionResult delete(@PathVariable("id") String id) {
        OmWorkOrderAttachEntity entity = omWorkOrderAttachService.getInfo(id);
        // Deleting a missing id is not treated as an error: the call still returns success, so
        // repeating a delete gives the same answer.
        if (entity != null) {
            omWorkOrderAttachService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }


}
