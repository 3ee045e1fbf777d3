/*
 * Handles shift-swap applications over REST: list, create, read, update and delete, backed by
 * OmDutyApplyService and, for list, create, update and delete, also by the workflow layer through
 * FlowUtil. Creating an application saves it, switches the referenced duty record to the
 * apply-duty enabled mark through OmDutyService, and then saves or submits a workflow task keyed
 * by the new application id. Listing attaches each row's submitted-task status. Deleting removes
 * the workflow process before the application row. The write endpoints run under @DSTransactional,
 * so the database writes of one request share a transaction across data sources.
 */
package com.zenrelix.duty.controller;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.duty.entity.OmDutyApplyEntity;
import com.zenrelix.duty.entity.OmDutyEntity;
import com.zenrelix.duty.model.omdutyapply.OmDutyApplyCrForm;
import com.zenrelix.duty.model.omdutyapply.OmDutyApplyInfoVO;
import com.zenrelix.duty.model.omdutyapply.OmDutyApplyPagination;
import com.zenrelix.duty.model.omdutyapply.OmDutyApplyUpForm;
import com.zenrelix.duty.service.OmDutyApplyService;
import com.zenrelix.duty.service.OmDutyService;
import com.zenrelix.duty.util.DutyEnableMarkEnum;
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.workflow.engine.entity.FlowTaskEntity;
import com.zenrelix.workflow.engine.util.FlowUtil;

import io.swagger.annotations.Api;
import lombok.extern.slf4j.Slf4j;

import java.io.IOException;
import java.util.List;
import java.util.Map;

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
 * 换班申请
 *
 */
@Slf4j
@RestController
@Api(tags = "换班申请", value = "duty")
@RequestMapping("/api/duty/OmDutyApply")
public class OmDutyApplyController {
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private OmDutyApplyService omDutyApplyService;
    @Autowired
    private OmDutyService omDutyService;

    /**
     * 列表
     *
     * @param omDutyApplyPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody OmDutyApplyPagination omDutyApplyPagination) throws IOException {
        // Rows come back as entities and are converted to the create-form type, which carries the
        // flowState field filled in below; selectValues runs on the converted list before the
        // statuses are added.
        List<OmDutyApplyEntity> list = omDutyApplyService.getList(omDutyApplyPagination);
        List<OmDutyApplyCrForm> listVO = JsonUtil.getJsonToList(list, OmDutyApplyCrForm.class);
        omDutyApplyService.selectValues(listVO);
        for (OmDutyApplyCrForm vo : listVO) {
            // Each row gets its own workflow lookup, keyed by the application id that create
            // passed as the process id; only the task status is requested.
            FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(vo.getId(), FlowTaskEntity::getStatus);
            if (flowTaskEntity != null) {
                vo.setFlowState(flowTaskEntity.getStatus());
            }else {
                // A row with no submitted task gets an explicit null state instead of keeping
                // whatever the conversion produced.
                vo.setFlowState(null);
            }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The request pagination object is copied after getList has run, so the response carries
        // whatever paging values it holds at that point.
        PaginationVO page = JsonUtil.getJsonToBean(omDutyApplyPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 创建
     *
     * @param crData
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid Map<String, Object> crData) throws DataException, WorkFlowException {
        // The raw map is bound to the form here to read the workflow fields (taskId, templateId,
        // status), and the form is converted again below to build the entity.
        OmDutyApplyCrForm omDutyApplyCrForm = JsonUtil.getJsonToBean(crData, OmDutyApplyCrForm.class);
        // The same fixed engine id appears in update, so both paths start or continue tasks on one
        // engine.
        String flowEngineId = "476046482529693701";
        // Generated up front because this one id is both the application's primary key and the
        // process id passed to saveOrSubmit.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        //实体赋值
        OmDutyApplyEntity entity = JsonUtil.getJsonToBean(omDutyApplyCrForm, OmDutyApplyEntity.class);
        entity.setId(mainId);
        // The applicant is always the logged-in user, overriding any dutyUserId sent in the
        // request body.
        entity.setDutyUserId(userInfo.getUserId());
        entity.setEnabledMark("1");
        omDutyApplyService.save(entity);
        //对应班次修改为换班申请状态
        OmDutyEntity omDutyEntity = new OmDutyEntity();
        // The fresh entity carries only the enabled mark, and it is applied to the duty named by
        // the application's dutyId.
        omDutyEntity.setEnabledMark(DutyEnableMarkEnum.applyDuty.getCode());
        omDutyService.update(entity.getDutyId(),omDutyEntity);

        // Runs after both database writes, so a WorkFlowException thrown here surfaces inside the
        // transaction that holds them.
        FlowUtil.saveOrSubmit(omDutyApplyCrForm.getTaskId(),flowEngineId,omDutyApplyCrForm.getTemplateId(),mainId,omDutyApplyCrForm,omDutyApplyCrForm.getStatus(),omDutyApplyCrForm.getDutyUserName());
        return ActionResult.success("保存成功");
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<OmDutyApplyInfoVO> info(@PathVariable("id") String id) {
        OmDutyApplyEntity entity = omDutyApplyService.getInfo(id);
        OmDutyApplyInfoVO vo = JsonUtil.getJsonToBean(entity, OmDutyApplyInfoVO.class);
        if (vo != null) {
            // Adds the applicant's display name, looked up from dutyUserId; skipped when the id
            // matched no row.
            vo.setDutyUserName(baseDataUtil.userSelectValueNoAccount(vo.getDutyUserId()));
        }
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id 主键值
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid Map<String,Object> upData) throws DataException, WorkFlowException {
        OmDutyApplyUpForm omDutyApplyUpForm = JsonUtil.getJsonToBean(upData, OmDutyApplyUpForm.class);
        String flowEngineId = "476046482529693701";
        userProvider.get();
        // The loaded row only proves the id exists; the form is converted to a new entity and
        // handed to the service rather than merged into it.
        OmDutyApplyEntity entity = omDutyApplyService.getInfo(id);
        if(entity!= null){
            OmDutyApplyEntity subentity = JsonUtil.getJsonToBean(omDutyApplyUpForm, OmDutyApplyEntity.class);
            omDutyApplyService.update(id, subentity);
            // The process id here is the path id, which matches the mainId that create used when
            // it first called saveOrSubmit.
            FlowUtil.saveOrSubmit(omDutyApplyUpForm.getTaskId(),flowEngineId,omDutyApplyUpForm.getTemplateId(),id, omDutyApplyUpForm,omDutyApplyUpForm.getStatus(),omDutyApplyUpForm.getId());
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
        OmDutyApplyEntity entity = omDutyApplyService.getInfo(id);
        if (entity != null) {
            // The task is used only as an existence check; when no submitted task exists the
            // workflow delete is skipped.
            FlowTaskEntity taskEntity = FlowUtil.getFlowTaskSubmited(id, FlowTaskEntity::getId, FlowTaskEntity::getStatus);
            if (taskEntity != null) {
                try {
                    FlowUtil.deleteByProcessId(id);
                } catch (WorkFlowException e) {
                    // On a workflow failure the method returns before deleting the row, so the
                    // application stays in place.
                    e.printStackTrace();
                    return ActionResult.fail(e.getMessage());
                }
            }
            omDutyApplyService.delete(entity);
        }
        // Also reached when the id is unknown, so a missing record still reports success.
        return ActionResult.success("删除成功");
    }
}
