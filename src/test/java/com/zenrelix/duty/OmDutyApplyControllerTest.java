/*
 * Drives shift-swap applications end to end through the REST API. Each test creates a fresh duty
 * for the plain user and files an application as that user. It then checks the list, detail,
 * update and delete answers together with the flow task kept for the application. Two tests call
 * the service's flow-state callback directly: state 2 hands the duty to the admin and resets its
 * status, while state 1 leaves it marked applyDuty.
 */
package com.zenrelix.duty;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenrelix.ApiTestSupport;
import com.zenrelix.duty.service.impl.OmDutyApplyServiceImpl;
import com.zenrelix.workflow.engine.entity.FlowTaskEntity;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;
import com.zenrelix.workflow.engine.util.FlowUtil;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Shift-swap applications through /api/duty/OmDutyApply, and their final approval by the workflow engine.
 */
class OmDutyApplyControllerTest extends ApiTestSupport {

    private static final String URL = "/api/duty/OmDutyApply";
    private static final String DUTY_URL = "/api/duty/OmDuty";
    /**
     * Fixed duty start in epoch milliseconds; the list test reads it back as the application's
     * dutyDate.
     */
    private static final long DUTY_START = 1_700_000_000_000L;

    @Autowired
    private OmDutyApplyServiceImpl applyService;

    /** Creates a duty of user "2" and returns its id. */
    private String createDuty() throws Exception {
        // nanoTime makes the description unique, so the getList lookup below finds only this duty
        // even when rows remain from earlier runs.
        String description = "duty-" + System.nanoTime();
        assertEquals(200, post(DUTY_URL, Map.of("dutyUserId", USER, "description", description, "enabledMark", "notDuty",
                "dutyStartDatetime", DUTY_START, "dutyEndDatetime", DUTY_START + 86_400_000L)).getIntValue("code"));
        // The id is read back from the list, because only the code of the create answer is
        // checked.
        return post(DUTY_URL + "/getList", Map.of("description", description))
                .getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("id");
    }

    /** User "2" applies to hand the duty to user "1"; the body names another applicant, which is ignored. */
    private void apply(String dutyId) throws Exception {
        // Sent as USER; the tests expect the saved dutyUserId to be USER, not the ADMIN named in
        // the body, and the flow task to take dutyUserName as its full name.
        JSONObject answer = call(USER, MockMvcRequestBuilders.post(URL), Map.of("dutyId", dutyId, "dutyUserId", ADMIN,
                "changeDutyUserId", ADMIN, "description", "swap", "status", 1, "dutyUserName", "张三"));
        assertEquals(200, answer.getIntValue("code"));
    }

    private JSONArray list(String dutyId) throws Exception {
        return post(URL + "/getList", Map.of("dutyId", dutyId)).getJSONObject("data").getJSONArray("list");
    }

    /**
     * Each call files a new application, so call it once per duty; list(dutyId) then holds exactly
     * that one.
     */
    private String applyId(String dutyId) throws Exception {
        apply(dutyId);
        return list(dutyId).getJSONObject(0).getString("id");
    }

    private JSONObject duty(String dutyId) throws Exception {
        return get(DUTY_URL + "/" + dutyId).getJSONObject("data");
    }

    @Test
    void createSavesForTheCurrentUserMarksTheDutyAndKeepsAFlowTask() throws Exception {
        String dutyId = createDuty();
        apply(dutyId);

        JSONArray list = list(dutyId);
        assertEquals(1, list.size());
        assertEquals(USER, list.getJSONObject(0).getString("dutyUserId"));
        // A new application starts with enabledMark "1" and puts the duty into the applyDuty
        // state.
        assertEquals("1", list.getJSONObject(0).getString("enabledMark"));
        assertEquals("applyDuty", duty(dutyId).getString("enabledMark"));
        // The flow task is looked up by the application id and must have status 1 and the
        // applicant's name as its full name.
        FlowTaskEntity task = FlowUtil.getFlowTaskSubmited(list.getJSONObject(0).getString("id"));
        assertEquals(1, task.getStatus());
        assertEquals("张三", task.getFullName());
    }

    @Test
    void listGivesNamesDutyDateAndFlowState() throws Exception {
        String dutyId = createDuty();
        apply(dutyId);

        JSONObject application = list(dutyId).getJSONObject(0);
        assertEquals("张三", application.getString("dutyUserName"));
        // This is ADMIN's seeded name, and dutyDate equals the duty's own start, DUTY_START.
        assertEquals("管理员", application.getString("changeDutyUserName"));
        assertEquals(DUTY_START, application.getDate("dutyDate").getTime());
        assertEquals(1, application.getIntValue("flowState"));
    }

    @Test
    void readGivesTheApplicantName() throws Exception {
        String id = applyId(createDuty());

        JSONObject application = get(URL + "/" + id).getJSONObject("data");
        assertEquals(USER, application.getString("dutyUserId"));
        assertEquals("张三", application.getString("dutyUserName"));
    }

    @Test
    void updateChangesTheApplicationAndItsFlowTask() throws Exception {
        String dutyId = createDuty();
        String id = applyId(dutyId);

        // Status 2 in the update body reaches the flow task, and the list then shows it as
        // flowState 2.
        assertEquals(200, put(URL + "/" + id, Map.of("description", "changed", "status", 2)).getIntValue("code"));
        assertEquals("changed", get(URL + "/" + id).getJSONObject("data").getString("description"));
        assertEquals(2, list(dutyId).getJSONObject(0).getIntValue("flowState"));
    }

    @Test
    void updateOfMissingApplicationFails() throws Exception {
        // An id that was never created gives code 400.
        assertEquals(400, put(URL + "/missing-" + System.nanoTime(), Map.of("description", "x")).getIntValue("code"));
    }

    @Test
    void deleteRemovesTheApplicationAndItsFlowTask() throws Exception {
        String dutyId = createDuty();
        String id = applyId(dutyId);

        assertEquals(200, delete(URL + "/" + id).getIntValue("code"));
        assertTrue(list(dutyId).isEmpty());
        // Delete also removes the flow task that has the same id.
        assertNull(FlowUtil.getFlowTaskSubmited(id));
    }

    @Test
    void finalApprovalHandsTheDutyOver() throws Exception {
        String dutyId = createDuty();
        String id = applyId(dutyId);

        // Calls the service's flow-state callback directly with state 2 and an empty FlowModel,
        // without going through HTTP.
        applyService.updateEnableMarkById(id, 2, new FlowModel());
        JSONObject duty = duty(dutyId);
        // State 2 moves the duty to the requested user, ADMIN, and sets its status from applyDuty
        // back to notDuty.
        assertEquals(ADMIN, duty.getString("dutyUserId"));
        assertEquals("notDuty", duty.getString("enabledMark"));
    }

    @Test
    void otherFlowStatesLeaveTheDuty() throws Exception {
        String dutyId = createDuty();
        String id = applyId(dutyId);

        // State 1 changes nothing: the duty stays with USER and keeps applyDuty.
        applyService.updateEnableMarkById(id, 1, new FlowModel());
        JSONObject duty = duty(dutyId);
        assertEquals(USER, duty.getString("dutyUserId"));
        assertEquals("applyDuty", duty.getString("enabledMark"));
    }
}
