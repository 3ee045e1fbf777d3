/*
 * Serves create, read, update, delete and paged-list endpoints for duty plan user records under
 * /api/duty/OmDutyPlanUser, handing all storage work to OmDutyPlanUserService. Each handler moves
 * data between request forms, the entity and view objects by JSON round-trips through JsonUtil
 * rather than field-by-field copying. Create, update and delete run under @DSTransactional, so the
 * service calls inside each of them share one transaction. The controller holds no request state
 * of its own beyond its injected beans.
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
import com.zenrelix.duty.entity.OmDutyPlanUserEntity;
import com.zenrelix.duty.model.omdutyplanuser.OmDutyPlanUserCrForm;
import com.zenrelix.duty.model.omdutyplanuser.OmDutyPlanUserInfoVO;
import com.zenrelix.duty.model.omdutyplanuser.OmDutyPlanUserListVO;
import com.zenrelix.duty.model.omdutyplanuser.OmDutyPlanUserPagination;
import com.zenrelix.duty.model.omdutyplanuser.OmDutyPlanUserUpForm;
import com.zenrelix.duty.service.OmDutyPlanUserService;
import com.zenrelix.system.permission.util.BaseDataUtil;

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
 * 值班人员
 */
@Api(tags = "值班人员", value = "duty")
@RestController
@RequestMapping("/api/duty/OmDutyPlanUser")
public class OmDutyPlanUserController {

    private static final Logger log = LoggerFactory.getLogger(OmDutyPlanUserController.class);
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private OmDutyPlanUserService omDutyPlanUserService;

    /**
     *  列表
     *
     * @param omDutyPlanUserPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody OmDutyPlanUserPagination omDutyPlanUserPagination) throws IOException {
        // The same pagination object is passed to the service here and converted into the response
        // pagination afterwards, so whatever values it holds after this call are what the client
        // receives.
        List<OmDutyPlanUserEntity> list = omDutyPlanUserService.getList(omDutyPlanUserPagination);
        List<OmDutyPlanUserListVO> listVO = JsonUtil.getJsonToList(list, OmDutyPlanUserListVO.class);
        PageListVO vo = new PageListVO();

        // selectValues gets the same list instance that is then placed into the page, so any
        // in-place changes it makes to the view objects appear in the response.
        omDutyPlanUserService.selectValues(listVO);
        vo.setList(listVO);
        // Only fields whose names match PaginationVO survive this JSON conversion; any extra query
        // fields on the pagination object are dropped.
        PaginationVO page = JsonUtil.getJsonToBean(omDutyPlanUserPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 新建
     *
     * @param omDutyPlanUserCrForm
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid OmDutyPlanUserCrForm omDutyPlanUserCrForm) throws DataException {
        // The key is always generated on the server, so callers cannot choose the record id.
        String mainId = RandomUtil.uuId();

        userProvider.get();

        OmDutyPlanUserEntity entity = JsonUtil.getJsonToBean(omDutyPlanUserCrForm, OmDutyPlanUserEntity.class);
        // Setting the id after the conversion means any id value carried in the form is
        // overwritten by the generated one.
        entity.setId(mainId);

        omDutyPlanUserService.save(entity);
        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<OmDutyPlanUserInfoVO> info(@PathVariable("id") String id){
        OmDutyPlanUserEntity entity =  omDutyPlanUserService.getInfo(id);
        OmDutyPlanUserInfoVO vo = JsonUtil.getJsonToBean(entity, OmDutyPlanUserInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OmDutyPlanUserInfoVO> detailInfo(@PathVariable("id") String id){
        // Reads and converts exactly as info does, exposed on a separate /detail path.
        OmDutyPlanUserEntity entity =  omDutyPlanUserService.getInfo(id);
        OmDutyPlanUserInfoVO vo = JsonUtil.getJsonToBean(entity, OmDutyPlanUserInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id
     * @param omDutyPlanUserUpForm
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OmDutyPlanUserUpForm omDutyPlanUserUpForm) throws DataException {
        userProvider.get();
        // The existing record is loaded only to confirm it exists. Its values are not merged into
        // the update, which is built from the form alone.
        OmDutyPlanUserEntity entity = omDutyPlanUserService.getInfo(id);

        if(entity != null){
            OmDutyPlanUserEntity subentity = JsonUtil.getJsonToBean(omDutyPlanUserUpForm, OmDutyPlanUserEntity.class);
            // The id comes from the path rather than from the form, so the form's content cannot
            // redirect the update to another record.
            omDutyPlanUserService.update(id, subentity);
            return ActionResult.success("更新成功");
        }

        // Reached when getInfo returns null for the path id, and nothing is written in that case.
        return ActionResult.fail("更新失败，数据不存在");
    }

    /**
     * 删除
     * @param id
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id){
         OmDutyPlanUserEntity entity = omDutyPlanUserService.getInfo(id);

        if(entity != null){
            omDutyPlanUserService.delete(entity);
        }
        // Success is returned whether or not a record was found, so repeating a delete for the
        // same id gives the same response.
        return ActionResult.success("删除成功");
    }
}
