/*
 * Drives the duty-plan endpoints end to end and checks the duty rows that a plan produces.
 * createPlan posts a plan and finds its id by listing on its unique name. freshStart hands out
 * start times from a shared counter, so each test's plan gets its own 100-day span of dates.
 * duties reads back the duty rows in a window after that start, sorted by start time, so the tests
 * can compare them by index. post, get, put and delete come from ApiTestSupport, as do the ADMIN
 * and USER ids.
 */
package com.zenrelix.duty;

import cn.hutool.core.date.DateUtil;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenrelix.ApiTestSupport;
import org.junit.jupiter.api.Test;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Duty plans through /api/duty/OmDutyPlan; each plan gets its own stretch of days.
 */
class OmDutyPlanControllerTest extends ApiTestSupport {

    private static final String URL = "/api/duty/OmDutyPlan";
    /**
     * One day in milliseconds; every plan and duty boundary here lies a whole number of days from
     * a start.
     */
    private static final long DAY = 86_400_000L;
    /**
     * Start of the next free span in epoch milliseconds: the epoch day of a far-future date, plus
     * 0 to 99,999 days taken from nanoTime, times DAY. For example, an offset of 42 puts the first
     * plan 42 days after that date. The varying offset makes it unlikely that these plans fall on
     * days already used by other runs against the same database.
     */
    private static final AtomicLong NEXT_START =
            new AtomicLong((LocalDate.of(2500, 1, 1).toEpochDay() + Math.floorMod(System.nanoTime(), 100_000)) * DAY);

    /** Creates a plan of the given days from start and returns its id. */
    private String createPlan(String name, long start, int days, int cycle, List<String> users) throws Exception {
        // Map.of is immutable and rejects null values, so it is copied into a HashMap that takes
        // planUser only when a list is given. dateTime is the [start, end] pair, and end lies
        // whole days later; 5 days from start gives start + 432,000,000 ms.
        Map<String, Object> form = new HashMap<>(Map.of("name", name, "type", "Morning", "cycle", cycle,
                "dateTime", List.of(start, start + days * DAY)));
        if (users != null) {
            form.put("planUser", users);
        }
        assertEquals(200, post(URL, form).getIntValue("code"));
        // The name is unique per call, so the first listed row is the plan just created.
        return list(name).getJSONObject(0).getString("id");
    }

    private JSONArray list(String name) throws Exception {
        return post(URL + "/getList", Map.of("name", name)).getJSONObject("data").getJSONArray("list");
    }

    private static long freshStart() {
        // getAndAdd returns the current value and moves the counter 100 days on. No two calls in a
        // run share a span, and the 10-day windows the tests read stay inside their own span.
        return NEXT_START.getAndAdd(100 * DAY);
    }

    /** The duties starting in [from, to], earliest first. */
    private JSONArray duties(long from, long to) throws Exception {
        // Bounds are sent as formatted date-time strings. sidx and sort ask for ascending start
        // time, which lets the tests match each row to its day by index.
        return post("/api/duty/OmDuty/getList", Map.of("dutyStartDateBefore", DateUtil.formatDateTime(new Date(from)),
                "dutyStartDateAfter", DateUtil.formatDateTime(new Date(to)), "sidx", "dutyStartDatetime", "sort", "asc"))
                .getJSONObject("data").getJSONArray("list");
    }

    @Test
    void createMakesADutyADayWithUsersTakingTurnsByCycle() throws Exception {
        long start = freshStart();
        String name = "plan-" + System.nanoTime();
        // Five days, a cycle of 2 and two users.
        String id = createPlan(name, start, 5, 2, List.of(ADMIN, USER));

        JSONObject plan = list(name).getJSONObject(0);
        assertEquals(start, plan.getDate("startDatetime").getTime());
        assertEquals(start + 5 * DAY, plan.getDate("endDatetime").getTime());
        JSONArray duties = duties(start, start + 10 * DAY);
        List<String> users = new ArrayList<>();
        for (int i = 0; i < duties.size(); i++) {
            JSONObject duty = duties.getJSONObject(i);
            // Duty i covers exactly day i of the plan, from start + i days to start + i + 1 days.
            assertEquals(start + i * DAY, duty.getDate("dutyStartDatetime").getTime());
            assertEquals(start + (i + 1) * DAY, duty.getDate("dutyEndDatetime").getTime());
            assertEquals("notDuty", duty.getString("enabledMark"));
            users.add(duty.getString("dutyUserId"));
        }
        // Each user keeps two consecutive days before the next user takes over, and the turn wraps
        // around. Days 0-1 go to ADMIN and days 2-3 to USER. Day 4 goes back to ADMIN because 4 /
        // 2 = 2 and 2 mod 2 = 0.
        assertEquals(List.of(ADMIN, ADMIN, USER, USER, ADMIN), users);
        JSONArray planUsers = post("/api/duty/OmDutyPlanUser/getList", Map.of("planId", id))
                .getJSONObject("data").getJSONArray("list");
        // Each plan user gets a sortMark from its place in the given list, counting from 1. The
        // strings are sorted so the check does not depend on the order the list endpoint returns.
        assertEquals(List.of(ADMIN + " sort 1", USER + " sort 2"), planUsers.stream().map(JSONObject.class::cast)
                .map(row -> row.getString("userId") + " sort " + row.getIntValue("sortMark")).sorted().collect(Collectors.toList()));
    }

    @Test
    void createWithoutUsersSavesOnlyThePlan() throws Exception {
        long start = freshStart();
        String id = createPlan("plan-" + System.nanoTime(), start, 3, 1, null);

        // Without users, no duties are made in the plan's days.
        assertTrue(duties(start, start + 10 * DAY).isEmpty());
        assertNull(get(URL + "/" + id).getJSONObject("data").get("planUser"));
    }

    @Test
    void listGivesTypeNames() throws Exception {
        String name = "plan-" + System.nanoTime();
        createPlan(name, freshStart(), 1, 1, List.of(USER));

        // The type code Morning comes back with its display name in typeName.
        assertEquals("早班", list(name).getJSONObject(0).getString("typeName"));
    }

    @Test
    void readGivesThePlanUsersOnceEach() throws Exception {
        // Four one-day duties over two users give each user two duties, yet planUser must name
        // each user once, in the order given.
        String id = createPlan("plan-" + System.nanoTime(), freshStart(), 4, 1, List.of(USER, ADMIN));

        JSONObject plan = get(URL + "/" + id).getJSONObject("data");
        assertEquals(List.of(USER, ADMIN), plan.getJSONArray("planUser").toJavaList(String.class));
        assertEquals("早班", plan.getString("typeName"));
    }

    @Test
    void updateReplacesTheDutiesOnTheSameDates() throws Exception {
        long start = freshStart();
        String id = createPlan("plan-" + System.nanoTime(), start, 3, 1, List.of(ADMIN, USER));
        String name = "plan-" + System.nanoTime();

        // Update takes separate startDatetime and endDatetime values instead of the create form's
        // dateTime pair. Here it keeps the same three days, with one user and type noon.
        assertEquals(200, put(URL + "/" + id, Map.of("name", name, "type", "noon", "cycle", 1,
                "startDatetime", start, "endDatetime", start + 3 * DAY, "planUser", List.of(USER))).getIntValue("code"));
        JSONArray duties = duties(start, start + 10 * DAY);
        // Three duties remain, not six, so the old duties were replaced rather than added to, and
        // each now belongs to USER.
        assertEquals(3, duties.size());
        for (int i = 0; i < duties.size(); i++) {
            assertEquals(USER, duties.getJSONObject(i).getString("dutyUserId"));
        }
        assertEquals("中班", list(name).getJSONObject(0).getString("typeName"));
    }

    @Test
    void updateOfMissingPlanFails() throws Exception {
        // An id that was never created answers with code 400 in the body.
        assertEquals(400, put(URL + "/missing-" + System.nanoTime(), Map.of("name", "x")).getIntValue("code"));
    }

    @Test
    void deletedPlanIsGone() throws Exception {
        String name = "plan-" + System.nanoTime();
        String id = createPlan(name, freshStart(), 1, 1, null);

        assertEquals(200, delete(URL + "/" + id).getIntValue("code"));
        assertTrue(list(name).isEmpty());
    }

    @Test
    void typeListNamesEveryType() throws Exception {
        JSONArray types = get(URL + "/dutyPlanTypeEnum").getJSONArray("data");
        // Exactly four types come back, with day first; the check relies on the endpoint's fixed
        // order.
        assertEquals(4, types.size());
        assertEquals("day", types.getJSONObject(0).getString("code"));
        assertEquals("天", types.getJSONObject(0).getString("fullName"));
    }
}
