/*
 * Checks the duty REST API: create, list with filters and sorting, read, update, delete and the
 * status list. Each test finds the duty it created by a unique description. Start times are whole
 * days at a random offset from a fixed base day far in the future, so date-range queries are not
 * disturbed by rows left from earlier runs.
 */
package com.zenrelix.duty;

import cn.hutool.core.date.DateUtil;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenrelix.ApiTestSupport;
import org.junit.jupiter.api.Test;

import java.time.LocalDate;
import java.util.Date;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Duties through /api/duty/OmDuty.
 */
class OmDutyControllerTest extends ApiTestSupport {

    private static final String URL = "/api/duty/OmDuty";
    private static final long DAY = 86_400_000L;
    /**
     * Midnight UTC of a day picked within 100000 days after the base day; floorMod keeps the
     * offset non-negative. For example, an offset of 5 gives (base epoch day + 5) * DAY
     * milliseconds.
     */
    private static final long START = (LocalDate.of(2100, 1, 1).toEpochDay() + Math.floorMod(System.nanoTime(), 100_000)) * DAY;

    /** Creates a duty of user "2" starting the given number of days after START; returns its description. */
    private String createDuty(int day) throws Exception {
        String description = "duty-" + System.nanoTime();
        // Each duty lasts exactly one day, from START + day * DAY to one DAY later; because DAY is
        // a long, int day times DAY is computed in long.
        assertEquals(200, post(URL, Map.of("dutyUserId", USER, "description", description, "enabledMark", "notDuty",
                "dutyStartDatetime", START + day * DAY, "dutyEndDatetime", START + (day + 1) * DAY)).getIntValue("code"));
        return description;
    }

    private JSONArray list(Map<String, Object> query) throws Exception {
        return post(URL + "/getList", query).getJSONObject("data").getJSONArray("list");
    }

    private String createdId() throws Exception {
        return list(Map.of("description", createDuty(0))).getJSONObject(0).getString("id");
    }

    @Test
    void createdDutyIsListedWithUserAndStatusNames() throws Exception {
        String description = createDuty(0);

        JSONArray list = list(Map.of("description", description));
        assertEquals(1, list.size());
        JSONObject duty = list.getJSONObject(0);
        assertEquals("张三", duty.getString("dutyUserName"));
        // In the seeded data, status notDuty is shown as 待开始 and user "2" as 张三.
        assertEquals("待开始", duty.getString("enabledMarkName"));
        assertEquals(START, duty.getDate("dutyStartDatetime").getTime());
        assertEquals(START + DAY, duty.getDate("dutyEndDatetime").getTime());
    }

    @Test
    void listKeepsStartsWithinTheInclusiveRange() throws Exception {
        createDuty(10);
        createDuty(11);
        createDuty(12);
        // The bounds are sent as formatted date-time strings, not as epoch numbers.
        String from = DateUtil.formatDateTime(new Date(START + 11 * DAY));
        String to = DateUtil.formatDateTime(new Date(START + 12 * DAY));

        // dutyStartDateBefore carries the lower bound (day 11) and dutyStartDateAfter the upper
        // one (day 12). Of days 10, 11 and 12, only 11 and 12 come back, so both bounds are
        // inclusive, and sidx with sort orders them ascending.
        JSONArray list = list(Map.of("dutyStartDateBefore", from, "dutyStartDateAfter", to, "sidx", "dutyStartDatetime", "sort", "asc"));
        assertEquals(2, list.size());
        assertEquals(START + 11 * DAY, list.getJSONObject(0).getDate("dutyStartDatetime").getTime());
        assertEquals(START + 12 * DAY, list.getJSONObject(1).getDate("dutyStartDatetime").getTime());
    }

    @Test
    void readGivesUserAndStatusNames() throws Exception {
        String id = createdId();

        JSONObject duty = get(URL + "/" + id).getJSONObject("data");
        assertEquals(USER, duty.getString("dutyUserId"));
        assertEquals("张三", duty.getString("dutyUserName"));
        assertEquals("待开始", duty.getString("enabledMarkName"));
    }

    @Test
    void updateChangesTheDuty() throws Exception {
        String id = createdId();

        // After the update, onDuty is shown as 值班中 and ADMIN as 管理员.
        assertEquals(200, put(URL + "/" + id, Map.of("dutyUserId", ADMIN, "enabledMark", "onDuty",
                "dutyStartDatetime", START + DAY, "dutyEndDatetime", START + 2 * DAY)).getIntValue("code"));
        JSONObject duty = get(URL + "/" + id).getJSONObject("data");
        assertEquals("管理员", duty.getString("dutyUserName"));
        assertEquals("值班中", duty.getString("enabledMarkName"));
        assertEquals(START + DAY, duty.getDate("dutyStartDatetime").getTime());
    }

    @Test
    void updateOfMissingDutyFails() throws Exception {
        // An unknown id gives code 400.
        assertEquals(400, put(URL + "/missing-" + System.nanoTime(), Map.of("description", "x")).getIntValue("code"));
    }

    @Test
    void deletedDutyIsGone() throws Exception {
        String description = createDuty(0);
        String id = list(Map.of("description", description)).getJSONObject(0).getString("id");

        assertEquals(200, delete(URL + "/" + id).getIntValue("code"));
        // After the delete, the description matches no row.
        assertTrue(list(Map.of("description", description)).isEmpty());
    }

    @Test
    void statusListNamesEveryState() throws Exception {
        JSONArray states = get(URL + "/dutyEnableMarkEnum").getJSONArray("data");
        // Four states are listed, with applyDuty (申请换班) in fourth place.
        assertEquals(4, states.size());
        assertEquals("applyDuty", states.getJSONObject(3).getString("code"));
        assertEquals("申请换班", states.getJSONObject(3).getString("fullName"));
    }
}
