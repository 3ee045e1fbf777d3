/*
 * Serves work-order dashboard statistics. Every endpoint takes the same validated
 * OmWorkOrderGateway filter, hands it unchanged to one OmWorkOrderService query and wraps the
 * result with ActionResult.success. The controller keeps no state besides the injected service, so
 * the endpoints can be called in any order. Each handler is transactional, so its query runs
 * inside a Spring transaction. A body that fails validation is rejected before the service is
 * reached.
 */
package com.zenrelix.workorder.controller;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.workorder.model.omworkordergateway.OmWorkOrderCountStatistics;
import com.zenrelix.workorder.model.omworkordergateway.OmWorkOrderGateway;
import com.zenrelix.workorder.model.omworkordergateway.OmWorkOrderStatistics;
import com.zenrelix.workorder.service.OmWorkOrderService;

import io.swagger.annotations.Api;

import java.util.List;

import javax.validation.Valid;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 运维工单表
 */
@Slf4j
@RestController
@Api(tags = "运维工单表", value = "OmWorkOrderGateway")
@RequestMapping("/api/workorder/OmWorkOrderGateway")
public class OmWorkOrderGatewayController {

    @Autowired
    private OmWorkOrderService omWorkOrderService;

    /**
     * 根据过滤条件获取工单总数
     */
    @PostMapping("/getTotal")
    @Transactional
    public ActionResult getTotal(@RequestBody @Valid OmWorkOrderGateway omWorkOrderGateway) throws Exception {
        // The totals come back as a single object of the same OmWorkOrderGateway type that carried
        // the filter, not as a list.
        OmWorkOrderGateway total = omWorkOrderService.getTotal(omWorkOrderGateway);
        return ActionResult.success(total);
    }

    /**
     * 根据过滤条件获取接单数排名统计
     */
    @PostMapping("/getStatistics")
    @Transactional
    public ActionResult getStatistics(@RequestBody @Valid OmWorkOrderGateway omWorkOrderGateway) throws Exception {
        // The ranking list is returned in whatever order the service produces it. No sorting or
        // trimming happens here.
        List<OmWorkOrderStatistics> listVO = omWorkOrderService.getStatistics(omWorkOrderGateway);
        return ActionResult.success(listVO);
    }

    /**
     * 根据过滤条件获取创建用户排名统计
     */
    @PostMapping("/getCreateUserStatistics")
    @Transactional
    public ActionResult getCreateUserStatistics(@RequestBody @Valid OmWorkOrderGateway omWorkOrderGateway) throws Exception {
        // Same flow as the order-taking ranking, but the service ranks by the user who created
        // each work order.
        List<OmWorkOrderStatistics> listVO = omWorkOrderService.getCreateUserStatistics(omWorkOrderGateway);
        return ActionResult.success(listVO);
    }

    /**
     * 根据过滤条件获取部门进行统计
     */
    @PostMapping("/getDepartStatistics")
    @Transactional
    public ActionResult getDepartStatistics(@RequestBody @Valid OmWorkOrderGateway omWorkOrderGateway) throws Exception {
        // The department breakdown uses the same OmWorkOrderStatistics element type as the user
        // rankings.
        List<OmWorkOrderStatistics> listVO = omWorkOrderService.getDepartStatistics(omWorkOrderGateway);
        return ActionResult.success(listVO);
    }

    /**
     * 根据过滤条件获取相关类型根据数量排名
     */
    @PostMapping("/getTypeStatistics")
    @Transactional
    public ActionResult getTypeStatistics(@RequestBody @Valid OmWorkOrderGateway omWorkOrderGateway) throws Exception {
        // The type ranking also returns OmWorkOrderStatistics elements, so clients can read all
        // four rankings the same way.
        List<OmWorkOrderStatistics> listVO = omWorkOrderService.getTypeStatistics(omWorkOrderGateway);
        return ActionResult.success(listVO);
    }

    /**
     * 根据过滤条件获取接单人的自身总量+今日新增+今日完成
     */
    @PostMapping("/getTotalStatistics")
    @Transactional
    public ActionResult getTotalStatistics(@RequestBody @Valid OmWorkOrderGateway omWorkOrderGateway) throws Exception {
        // Unlike the other rankings, this returns OmWorkOrderGateway items rather than
        // OmWorkOrderStatistics, one list element per item the service builds.
        List<OmWorkOrderGateway> listVO = omWorkOrderService.getTotalStatistics(omWorkOrderGateway);
        return ActionResult.success(listVO);
    }

    /**
     * 根据过滤条件获取工单日期统计
     */
    @PostMapping("/getDateStatistics")
    @Transactional
    public ActionResult getDateStatistics(@RequestBody @Valid OmWorkOrderGateway omWorkOrderGateway) throws Exception {
        // The only endpoint here whose result is a single OmWorkOrderCountStatistics object,
        // neither the filter type nor a list.
        OmWorkOrderCountStatistics statistics = omWorkOrderService.getDateStatistics(omWorkOrderGateway);
        return ActionResult.success(statistics);
    }

    /**
     * 根据过滤条件获取评分统计
     */
    @PostMapping("/getGradeStatistics")
    @Transactional
    public ActionResult getGradeStatistics(@RequestBody @Valid OmWorkOrderGateway omWorkOrderGateway) throws Exception {
        // Scores arrive as a plain list of Double values with no labels, so each value's meaning
        // depends on the position the service gives it.
        List<Double> listVO = omWorkOrderService.getGradeStatistics(omWorkOrderGateway);
        return ActionResult.success(listVO);
    }
}
