/*
 * Serves CRUD endpoints for duty records and a lookup of the DutyEnableMarkEnum values, with
 * persistence and display-value filling delegated to OmDutyService. The list and info endpoints
 * convert entities to OmDutyListVO and pass them through selectValues, while the detail endpoint
 * returns the plain OmDutyInfoVO conversion. Writes run under @DSTransactional; update and delete
 * first load the record by id and act only when it exists.
 */
package com.zenrelix.duty.controller;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.duty.entity.OmDutyEntity;
import com.zenrelix.duty.model.omduty.OmDutyCrForm;
import com.zenrelix.duty.model.omduty.OmDutyInfoVO;
import com.zenrelix.duty.model.omduty.OmDutyListVO;
import com.zenrelix.duty.model.omduty.OmDutyPagination;
import com.zenrelix.duty.model.omduty.OmDutyUpForm;
import com.zenrelix.duty.service.OmDutyService;
import com.zenrelix.duty.util.DutyEnableMarkEnum;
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
 * 值班记录表
 *
 */
@Slf4j
@RestController
@Api(tags = "值班记录表", value = "duty")
@RequestMapping("/api/duty/OmDuty")
public class OmDutyController {
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private OmDutyService omDutyService;

    /**
     * 列表
     *
     * @param omDutyPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody OmDutyPagination omDutyPagination) throws IOException {
        List<OmDutyEntity> list = omDutyService.getList(omDutyPagination);
        // selectValues runs after conversion and before the list is attached, so it works on the
        // same VO objects the response returns.
        List<OmDutyListVO> listVO = JsonUtil.getJsonToList(list, OmDutyListVO.class);
        PageListVO vo = new PageListVO();
        omDutyService.selectValues(listVO);
        vo.setList(listVO);
        // Pagination is copied after getList, carrying any values set on the request object during
        // the query.
        PaginationVO page = JsonUtil.getJsonToBean(omDutyPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


    /**
     * 创建
     *
     * @param omDutyCrForm
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid OmDutyCrForm omDutyCrForm) throws DataException {
        // A fresh id is generated on every create.
        String mainId = RandomUtil.uuId();
        userProvider.get();
        //实体赋值
        OmDutyEntity entity = JsonUtil.getJsonToBean(omDutyCrForm, OmDutyEntity.class);
        // Set after conversion, so it overrides any id copied over from the form.
        entity.setId(mainId);
        omDutyService.save(entity);


        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<OmDutyListVO> info(@PathVariable("id") String id) {
        OmDutyEntity entity = omDutyService.getInfo(id);
        // When vo is null the list below stays empty and the response data is null.
        OmDutyListVO vo = JsonUtil.getJsonToBean(entity, OmDutyListVO.class);
        List<OmDutyListVO> listVO = new ArrayList<>();
        if (vo != null) {
            listVO.add(vo);
        }
        // Wrapped in a one-element list because selectValues takes a list; the vo returned below
        // is that same object, so values set on it appear in the response.
        omDutyService.selectValues(listVO);
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OmDutyInfoVO> detailInfo(@PathVariable("id") String id) {
        OmDutyEntity entity = omDutyService.getInfo(id);
        // Unlike info, there is no selectValues pass, so fields it would fill stay as stored.
        OmDutyInfoVO vo = JsonUtil.getJsonToBean(entity, OmDutyInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 下拉
     *
     * @return
     */
    @GetMapping("/dutyEnableMarkEnum")
    public ActionResult<DutyEnableMarkEnum[]> dutyEnableMarkEnum() {
        // Returns every enum constant as one array for a dropdown.
        return ActionResult.success(DutyEnableMarkEnum.values());
    }

    /**
     * 更新
     *
     * @param id 主键值
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OmDutyUpForm omDutyUpForm) throws DataException {
        userProvider.get();
        OmDutyEntity entity = omDutyService.getInfo(id);
        if(entity!= null){
            // The form is converted to a new entity rather than merged into the loaded one; the
            // loaded entity only proves the id exists.
            OmDutyEntity subentity = JsonUtil.getJsonToBean(omDutyUpForm, OmDutyEntity.class);
            omDutyService.update(id, subentity);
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
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        OmDutyEntity entity = omDutyService.getInfo(id);
        if (entity != null) {
            omDutyService.delete(entity);
        }
        // Reached for unknown ids too, so delete reports success either way.
        return ActionResult.success("删除成功");
    }

}
