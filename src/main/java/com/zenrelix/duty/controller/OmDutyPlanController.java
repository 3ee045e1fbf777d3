/*
 * Exposes REST endpoints for duty schedule plans, where create and update hand the whole form to
 * OmDutyPlanService instead of building an entity here. The list converts entities to
 * OmDutyPlanCrForm and passes them through selectValues. The info endpoint fills values through
 * selectValue on a one-element list, while detail returns the bare conversion. A further endpoint
 * returns the DutyPlanTypeEnum constants for a dropdown, and create, update and delete run under
 * @DSTransactional.
 */
package com.zenrelix.duty.controller;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.duty.entity.OmDutyPlanEntity;
import com.zenrelix.duty.model.omdutyplan.OmDutyPlanCrForm;
import com.zenrelix.duty.model.omdutyplan.OmDutyPlanInfoVO;
import com.zenrelix.duty.model.omdutyplan.OmDutyPlanPagination;
import com.zenrelix.duty.service.OmDutyPlanService;
import com.zenrelix.duty.util.DutyPlanTypeEnum;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;
import lombok.extern.slf4j.Slf4j;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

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
 * 排班计划
 *
 */
@Slf4j
@RestController
@Api(tags = "排班计划", value = "duty")
@RequestMapping("/api/duty/OmDutyPlan")
public class OmDutyPlanController {
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private OmDutyPlanService omDutyPlanService;

    /**
     * 列表
     *
     * @param omDutyPlanPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody OmDutyPlanPagination omDutyPlanPagination) throws IOException {
        List<OmDutyPlanEntity> list = omDutyPlanService.getList(omDutyPlanPagination);
        // Rows are returned as create-form objects, the same type that create and update accept.
        List<OmDutyPlanCrForm> listVO = JsonUtil.getJsonToList(list, OmDutyPlanCrForm.class);
        omDutyPlanService.selectValues(listVO);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Copied after getList, so it reflects the paging values present on the request object
        // once the query has run.
        PaginationVO page = JsonUtil.getJsonToBean(omDutyPlanPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


    /**
     * 创建
     *
     * @param omDutyPlanCrForm
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid OmDutyPlanCrForm omDutyPlanCrForm) throws DataException {
        userProvider.get();
        // The form goes to the service whole; no id is generated or set in this method.
        omDutyPlanService.create(omDutyPlanCrForm);


        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<OmDutyPlanInfoVO> info(@PathVariable("id") String id) {
        OmDutyPlanEntity entity = omDutyPlanService.getInfo(id);
        OmDutyPlanInfoVO vo = JsonUtil.getJsonToBean(entity, OmDutyPlanInfoVO.class);
        List<OmDutyPlanInfoVO> infoVO = new ArrayList<>();
        if (vo != null) {
            infoVO.add(vo);
        }
        // Uses selectValue, singular, on a one-element list; the returned vo is the same object
        // that list holds, so values set on it appear in the response.
        omDutyPlanService.selectValue(infoVO);
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OmDutyPlanInfoVO> detailInfo(@PathVariable("id") String id) {
        OmDutyPlanEntity entity = omDutyPlanService.getInfo(id);
        // No selectValue pass here, so fields it would fill stay as stored.
        OmDutyPlanInfoVO vo = JsonUtil.getJsonToBean(entity, OmDutyPlanInfoVO.class);
        return ActionResult.success(vo);
    }
    /**
     * 下拉
     *
     * @return
     */
    @GetMapping("/dutyPlanTypeEnum")
    public ActionResult<DutyPlanTypeEnum[]> dutyPlanTypeEnum() {
        // Returns the whole enum array for the dropdown.
        return ActionResult.success(DutyPlanTypeEnum.values());
    }

    /**
     * 更新
     *
     * @param id 主键值
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OmDutyPlanCrForm omDutyPlanCrForm) throws DataException {
        userProvider.get();
        // Checks that the plan exists before delegating; the service receives the path id and the
        // unconverted form.
        OmDutyPlanEntity entity = omDutyPlanService.getInfo(id);
        if(entity!= null){
            omDutyPlanService.update(id, omDutyPlanCrForm);
            return ActionResult.success("更新成功");
        }
        // Returned only when no plan has this id.
        return ActionResult.fail("更新失败，数据不存在");
    }

    /**
     * 删除
     *
     * @param id 主键值
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        OmDutyPlanEntity entity = omDutyPlanService.getInfo(id);
        if (entity != null) {
            omDutyPlanService.delete(entity);
        }
        // Also reached when no plan matches the id, so delete reports success either way.
        return ActionResult.success("删除成功");
    }

}
