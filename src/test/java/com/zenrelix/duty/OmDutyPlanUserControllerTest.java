/*
 * Covers create, list, read, update and delete of plan-user rows, each found by a description made
 * unique with nanoTime. createdId makes a row under a made-up plan id, which the create accepts.
 * The list test makes a real plan first so that the list can fill in the plan's name.
 */
package com.zenrelix.duty;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenrelix.ApiTestSupport;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Duty plan users through /api/duty/OmDutyPlanUser.
 */
class OmDutyPlanUserControllerTest extends ApiTestSupport {

    private static final String URL = "/api/duty/OmDutyPlanUser";

    /** Creates a plan-user row of user "2" in the given plan; returns its description. */
    private String createPlanUser(String planId) throws Exception {
        String description = "member-" + System.nanoTime();
        // sortMark and enabledMark are sent as strings; the read and list tests expect them back
        // as the numbers 3 and 1.
        assertEquals(200, post(URL, Map.of("planId", planId, "userId", USER, "sortMark", "3",
                "description", description, "enabledMark", "1")).getIntValue("code"));
        return description;
    }

    private JSONArray list(String description) throws Exception {
        return post(URL + "/getList", Map.of("description", description)).getJSONObject("data").getJSONArray("list");
    }

    private String createdId() throws Exception {
        return list(createPlanUser("plan-" + System.nanoTime())).getJSONObject(0).getString("id");
    }

    @Test
    void createdPlanUserIsListedWithPlanAndUserNames() throws Exception {
        String planName = "plan-" + System.nanoTime();
        // A real plan is needed for planName to be filled in; dateTime is the one-day span from
        // epoch 0 to 86,400,000 ms.
        assertEquals(200, post("/api/duty/OmDutyPlan", Map.of("name", planName, "type", "day", "cycle", 1,
                "dateTime", new long[]{0L, 86_400_000L})).getIntValue("code"));
        String planId = post("/api/duty/OmDutyPlan/getList", Map.of("name", planName))
                .getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("id");

        JSONArray list = list(createPlanUser(planId));
        assertEquals(1, list.size());
        JSONObject member = list.getJSONObject(0);
        assertEquals(planName, member.getString("planName"));
        // userName is looked up from userId, here the fixed display name of USER.
        assertEquals("张三", member.getString("userName"));
        assertEquals(3, member.getIntValue("sortMark"));
    }

    @Test
    void readGivesTheRow() throws Exception {
        String id = createdId();

        JSONObject member = get(URL + "/" + id).getJSONObject("data");
        assertEquals(USER, member.getString("userId"));
        assertEquals(3, member.getIntValue("sortMark"));
        assertEquals(1, member.getIntValue("enabledMark"));
    }

    @Test
    void updateChangesTheRow() throws Exception {
        String id = createdId();

        // Only userId and sortMark are sent, and both must show the new values on read.
        assertEquals(200, put(URL + "/" + id, Map.of("userId", ADMIN, "sortMark", "7")).getIntValue("code"));
        JSONObject member = get(URL + "/" + id).getJSONObject("data");
        assertEquals(ADMIN, member.getString("userId"));
        assertEquals(7, member.getIntValue("sortMark"));
    }

    @Test
    void updateOfMissingRowFails() throws Exception {
        // Updating an id that was never created answers 400.
        assertEquals(400, put(URL + "/missing-" + System.nanoTime(), Map.of("sortMark", "1")).getIntValue("code"));
    }

    @Test
    void deletedRowIsGone() throws Exception {
        String description = createPlanUser("plan-" + System.nanoTime());
        String id = list(description).getJSONObject(0).getString("id");

        assertEquals(200, delete(URL + "/" + id).getIntValue("code"));
        // Listing by the unique description finds nothing once the row is deleted.
        assertTrue(list(description).isEmpty());
    }
}
