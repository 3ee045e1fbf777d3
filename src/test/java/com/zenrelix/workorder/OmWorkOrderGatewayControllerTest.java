/*
 * Exercises the work-order statistics endpoints against a fixed set of five orders, which are
 * rebuilt before each test and removed after it. makeOrders clears the order table, creates two
 * types and saves the orders. Each test then posts filters and reads the JSON data through
 * assertTotal, assertRanking and assertPeriods. In the expected numbers, orders in "execute" or
 * "evaluate" count as complete, and the rate is complete divided by total, written as a percentage
 * with two decimals.
 */
package com.zenrelix.workorder;

import cn.hutool.core.date.DateUtil;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.ApiTestSupport;
import com.zenrelix.workorder.entity.OmWorkOrderEntity;
import com.zenrelix.workorder.entity.OmWorkOrderTypeEntity;
import com.zenrelix.workorder.service.OmWorkOrderService;
import com.zenrelix.workorder.service.OmWorkOrderTypeService;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import java.util.Date;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Work-order statistics through /api/workorder/OmWorkOrderGateway, on orders made by the test:
 * a (03-01, by 1, to 2, type A, execute, grade 5), b (03-01, by 2, to 2, type A, assign),
 * c (03-03, by 2, to 1, type B, evaluate, grade 4), d (04-10, by 2, no acceptor, type A, submit)
 * and a deleted order that must never count.
 */
class OmWorkOrderGatewayControllerTest extends ApiTestSupport {

    private static final String URL = "/api/workorder/OmWorkOrderGateway";

    /** March 2024, which leaves out order d. */
    private static final Map<String, Object> MARCH = Map.of("startDate", day("2024-03-01"), "endDate", day("2024-03-31"));

    @Autowired
    private OmWorkOrderService omWorkOrderService;

    @Autowired
    private OmWorkOrderTypeService omWorkOrderTypeService;

    private String typeA;
    private String typeB;

    @BeforeEach
    void makeOrders() {
        // Removes every order, not only the "stats-" ones, so rows left by other tests cannot
        // enter the counts.
        omWorkOrderService.remove(new QueryWrapper<>());
        typeA = type("类型A");
        typeB = type("类型B");
        order("2024-03-01 10:00:00", "1", "2", typeA, "execute", 5, 1);
        order("2024-03-01 15:00:00", "2", "2", typeA, "assign", null, 1);
        order("2024-03-03 09:00:00", "2", "1", typeB, "evaluate", 4, 1);
        order("2024-04-10 08:00:00", "2", null, typeA, "submit", null, 1);
        // This order has delete mark 0. If it were counted, March and the grade-5 slot would each
        // gain one.
        order("2024-03-02 08:00:00", "1", "1", typeB, "execute", 5, 0);
    }

    /** Leaves no rows behind for the other tests on this database. */
    @AfterEach
    void removeOrders() {
        // Removes only ids starting with "stats-", the prefix that order() gives every row made
        // here.
        omWorkOrderService.remove(new QueryWrapper<OmWorkOrderEntity>().lambda().likeRight(OmWorkOrderEntity::getId, "stats-"));
        omWorkOrderTypeService.removeByIds(List.of(typeA, typeB));
    }

    @Test
    void totalCountsCompleteOrdersAndRate() throws Exception {
        // March holds a, b and c. Of these, a and c are complete, so 2 of 3 gives 66.67%.
        assertTotal(post(URL + "/getTotal", MARCH).getJSONObject("data"), 3, 2, "66.67%");
        // With no filter, the four live orders count. Order d in "submit" is not complete, so 2 of
        // 4 gives 50.00%.
        assertTotal(post(URL + "/getTotal", Map.of()).getJSONObject("data"), 4, 2, "50.00%");
        // The state list keeps only a and b, of which only a is complete, so the rate is 1 of 2.
        assertTotal(post(URL + "/getTotal", Map.of("enabledMarkList", List.of("execute", "assign"))).getJSONObject("data"), 2, 1, "50.00%");
        // A state that matches nothing gives zero counts and "0.00%", with no error for a zero
        // total.
        assertTotal(post(URL + "/getTotal", Map.of("enabledMark", "nothing")).getJSONObject("data"), 0, 0, "0.00%");
    }

    @Test
    void acceptAndCreateUserRankings() throws Exception {
        // d has no acceptor and is left out
        assertRanking(post(URL + "/getStatistics", Map.of()).getJSONArray("data"), "creatorUserId", "2", 2, "1", 1);
        // Creator 2 made b, c and d, which gives 3. Creator 1 has only a, because the deleted
        // order is left out.
        assertRanking(post(URL + "/getCreateUserStatistics", Map.of()).getJSONArray("data"), "creatorUserId", "2", 3, "1", 1);
        // March drops d, so creator 2 falls to 2.
        assertRanking(post(URL + "/getCreateUserStatistics", MARCH).getJSONArray("data"), "creatorUserId", "2", 2, "1", 1);
    }

    @Test
    void departmentRankingHasNameAndTree() throws Exception {
        JSONArray data = post(URL + "/getDepartStatistics", Map.of()).getJSONArray("data");
        // Department 101 ranks first with 3 and 100 second with 1. The id tree lists the ancestors
        // down to the department itself, as "100,101" shows.
        assertRanking(data, "organizeId", "101", 3, "100", 1);
        assertEquals("运维一部", data.getJSONObject(0).getString("organizeName"));
        assertEquals("100,101", data.getJSONObject(0).getString("organizeIdTree"));
        assertEquals("运维中心", data.getJSONObject(1).getString("organizeName"));
        assertEquals("100", data.getJSONObject(1).getString("organizeIdTree"));
    }

    @Test
    void typeRankingHasTypeNames() throws Exception {
        JSONArray data = post(URL + "/getTypeStatistics", Map.of()).getJSONArray("data");
        // Type ids come back under organizeId and type names under organizeName. Type A holds a, b
        // and d, while type B holds only c, since its deleted order is left out.
        assertRanking(data, "organizeId", typeA, 3, typeB, 1);
        assertEquals("类型A", data.getJSONObject(0).getString("organizeName"));
        assertEquals("类型B", data.getJSONObject(1).getString("organizeName"));
        // March drops d from type A, leaving 2.
        assertRanking(post(URL + "/getTypeStatistics", MARCH).getJSONArray("data"), "organizeId", typeA, 2, typeB, 1);
    }

    @Test
    void ownTotalsTodayAndExecutedToday() throws Exception {
        Date now = new Date();
        // This order is created now, so it counts toward today's total. Its state is "assign", so
        // it is not complete.
        order(DateUtil.formatDateTime(now), "2", "1", typeA, "assign", null, 1);
        // This order was created in March, but its execute time is set to now and saved by update,
        // so it counts as executed today.
        OmWorkOrderEntity executed = order("2024-03-05 08:00:00", "2", "1", typeA, "execute", null, 1);
        executed.setExecuteTime(now);
        omWorkOrderService.updateById(executed);
        JSONArray data = post(URL + "/getTotalStatistics", Map.of()).getJSONArray("data");
        // Three entries come back: overall, created today and executed today. The overall 3 with 2
        // complete matches the live orders with acceptor 1, which are c and both new orders.
        assertEquals(3, data.size());
        assertTotal(data.getJSONObject(0), 3, 2, "66.67%");
        assertTotal(data.getJSONObject(1), 1, 0, "0.00%");
        assertTotal(data.getJSONObject(2), 1, 1, "100.00%");

        // Sent as USER instead of the default requester. The expected 2 with 1 complete matches
        // acceptor 2's orders a and b, and nothing created today goes to that acceptor.
        JSONArray userData = call(USER, MockMvcRequestBuilders.post(URL + "/getTotalStatistics"), Map.of()).getJSONArray("data");
        assertTotal(userData.getJSONObject(0), 2, 1, "50.00%");
        assertTotal(userData.getJSONObject(1), 0, 0, "0.00%");
    }

    @Test
    void datePeriodsByDayMonthAndYear() throws Exception {
        Map<String, Object> days = Map.of("startDate", day("2024-03-01"), "endDate", day("2024-03-03"));
        // There is one slot per day. On 03-01, a and b give 2, with 1 complete. On 03-02 only the
        // deleted order falls, so the slot is 0. On 03-03, c gives 1 complete.
        assertPeriods(post(URL + "/getDateStatistics", days).getJSONObject("data"), List.of(2.0, 0.0, 1.0), List.of(1.0, 0.0, 1.0));
        // no dates: from the oldest to the newest order
        assertPeriods(post(URL + "/getDateStatistics", Map.of("timeGranularity", "month")).getJSONObject("data"), List.of(3.0, 1.0), List.of(2.0, 0.0));
        Map<String, Object> marchToApril = Map.of("timeGranularity", "month", "datetime", List.of(day("2024-03-02"), day("2024-04-20")));
        // The range starts on 03-02, so March keeps only c. April keeps d.
        assertPeriods(post(URL + "/getDateStatistics", marchToApril).getJSONObject("data"), List.of(1.0, 1.0), List.of(1.0, 0.0));
        // A single year slot holds all four live orders, and 2 of them are complete.
        assertPeriods(post(URL + "/getDateStatistics", Map.of("timeGranularity", "year")).getJSONObject("data"), List.of(4.0), List.of(2.0));
    }

    @Test
    void gradesOneToFive() throws Exception {
        // Index i holds the count for grade i + 1. Order c fills grade 4, and a fills grade 5. The
        // deleted grade-5 order is not counted.
        assertEquals(List.of(0.0, 0.0, 0.0, 1.0, 1.0), post(URL + "/getGradeStatistics", Map.of()).getJSONArray("data").toJavaList(Double.class));
        // Filtering on grade 5 leaves only the last slot filled.
        assertEquals(List.of(0.0, 0.0, 0.0, 0.0, 1.0), post(URL + "/getGradeStatistics", Map.of("evaluateGrade", 5)).getJSONArray("data").toJavaList(Double.class));
    }

    private static Date day(String date) {
        return DateUtil.parseDate(date);
    }

    /**
     * Creates a root type, with parent "0", whose code equals its "stats-" id, and returns that
     * id.
     */
    private String type(String name) {
        OmWorkOrderTypeEntity entity = new OmWorkOrderTypeEntity();
        entity.setId("stats-" + System.nanoTime());
        entity.setName(name);
        entity.setCode(entity.getId());
        entity.setParentId("0");
        entity.setDeleteMark(1);
        omWorkOrderTypeService.save(entity);
        return entity.getId();
    }

    /** Saves a work order and returns it. */
    private OmWorkOrderEntity order(String created, String creator, String acceptor, String type, String mark, Integer grade, int deleteMark) {
        OmWorkOrderEntity entity = new OmWorkOrderEntity();
        // The "stats-" prefix is what removeOrders uses to find this row again.
        entity.setId("stats-" + System.nanoTime());
        entity.setCreatorTime(DateUtil.parseDateTime(created));
        entity.setCreatorUserId(creator);
        entity.setAcceptUser(acceptor);
        entity.setWorkOrderTypeId(type);
        entity.setEnabledMark(mark);
        entity.setEvaluateGrade(grade);
        entity.setDeleteMark(deleteMark);
        omWorkOrderService.save(entity);
        return entity;
    }

    /**
     * The not-complete count must equal the total minus the complete count. For example, totals of
     * 3 and 2 expect 1.
     */
    private void assertTotal(JSONObject total, double all, double complete, String rate) {
        assertEquals(all, total.getDoubleValue("totalWorkOrder"));
        assertEquals(complete, total.getDoubleValue("totalComplete"));
        assertEquals(all - complete, total.getDoubleValue("totalNotComplete"));
        assertEquals(rate, total.getString("totalRateComplete"));
    }

    /**
     * Expects exactly two rows, in the given order, which puts the higher count first in every
     * call here.
     */
    private void assertRanking(JSONArray data, String idField, String firstId, double firstCount, String secondId, double secondCount) {
        assertEquals(2, data.size());
        assertEquals(firstId, data.getJSONObject(0).getString(idField));
        assertEquals(firstCount, data.getJSONObject(0).getDoubleValue("workCount"));
        assertEquals(secondId, data.getJSONObject(1).getString(idField));
        assertEquals(secondCount, data.getJSONObject(1).getDoubleValue("workCount"));
    }

    /**
     * The lists are compared whole. The not-complete list is checked one slot at a time as total
     * minus complete.
     */
    private void assertPeriods(JSONObject data, List<Double> totals, List<Double> complete) {
        assertEquals(totals, data.getJSONArray("totalWorkOrder").toJavaList(Double.class));
        assertEquals(complete, data.getJSONArray("totalComplete").toJavaList(Double.class));
        for (int i = 0; i < totals.size(); i++) {
            assertEquals(totals.get(i) - complete.get(i), data.getJSONArray("totalNotComplete").getDoubleValue(i));
        }
    }
}
