/*
 * Exercises the main work-order endpoints: creation with a status and attachments, the history
 * kept per phase, listing with filters, paging and sorting, edits, status moves, urging and
 * evaluation. order creates an order as a given user from form and returns its list row, found by
 * the unique title. history reads the history entries, phase picks one entry by phase, and strings
 * gives a sorted column so comparisons ignore order. Standard output is captured so that the
 * urging test can read which users were sent a message.
 */
package com.zenrelix.workorder;

import cn.hutool.core.date.DateUtil;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenrelix.ApiTestSupport;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * Work orders through /api/workorder/OmWorkOrder.
 */
@ExtendWith(OutputCaptureExtension.class)
class OmWorkOrderControllerTest extends ApiTestSupport {

    private static final String URL = "/api/workorder/OmWorkOrder";

    private static JSONObject file(String url) {
        // The name is the url without its leading slash, so /a.png gives a.png.
        return new JSONObject().fluentPut("url", url).fluentPut("name", url.substring(1));
    }

    private static JSONObject form(String title, String status, String typeId, JSONObject... files) {
        // A null type id becomes no-type. Every order gets the same putway and priority and a note
        // built from its title, and the files go in url.
        return new JSONObject().fluentPut("title", title).fluentPut("enabledMark", status)
                .fluentPut("workOrderTypeId", typeId == null ? "no-type" : typeId).fluentPut("putway", "WeCom")
                .fluentPut("priority", "normal").fluentPut("note", "note of " + title).fluentPut("url", List.of(files));
    }

    /** Creates a work order as the given user and returns its list row, found by its unique title. */
    private JSONObject order(String user, String title, String status, String typeId, JSONObject... files) throws Exception {
        // Asserting exactly one row ensures that the title matched no other order.
        assertEquals(200, call(user, MockMvcRequestBuilders.post(URL), form(title, status, typeId, files)).getIntValue("code"));
        JSONArray rows = list(Map.of("title", title));
        assertEquals(1, rows.size());
        return rows.getJSONObject(0);
    }

    private JSONArray list(Map<String, ?> filter) throws Exception {
        return post(URL + "/getList", filter).getJSONObject("data").getJSONArray("list");
    }

    private String type(String name, String parentId) throws Exception {
        post("/api/workorder/OmWorkOrderType", Map.of("name", name, "code", name, "parentId", parentId));
        return post("/api/workorder/OmWorkOrderType/getList", Map.of("name", name))
                .getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("id");
    }

    private JSONArray history(String id, String phase) throws Exception {
        // The phase filter is sent as enabledMark; the tests pass null to get every phase.
        JSONObject body = new JSONObject().fluentPut("id", id).fluentPut("enabledMark", phase);
        return post(URL + "/getListByWorkId", body).getJSONArray("data");
    }

    private static JSONObject phase(JSONArray history, String phase) {
        // Fails with the whole history in the message when no entry has that phase.
        return history.stream().map(o -> (JSONObject) o).filter(h -> phase.equals(h.getString("phase")))
                .findFirst().orElseThrow(() -> new AssertionError("no " + phase + " in " + history));
    }

    private static List<String> strings(JSONArray rows, String field) {
        // Sorting lets the tests compare phases and titles whatever order the endpoint returns
        // them in.
        return rows.stream().map(o -> ((JSONObject) o).getString(field)).sorted().collect(Collectors.toList());
    }

    @Test
    void draftGetsCodeFromBillRuleAndDraftHistoryWithAttachments() throws Exception {
        JSONObject row = order(ADMIN, "wo-draft-" + System.nanoTime(), "draft", null, file("/a.png"));

        // The code is GD, then today's date as yyyyMMdd, then six digits: 8 date digits followed
        // by something like 000123.
        assertTrue(row.getString("code").matches("GD" + DateUtil.format(new java.util.Date(), "yyyyMMdd") + "\\d{6}"), row.getString("code"));
        assertEquals("draft", row.getString("enabledMark"));
        JSONArray history = history(row.getString("id"), null);
        // A draft gets only the draft entry, which carries the attachments sent with the form.
        assertEquals(1, history.size());
        JSONObject draft = phase(history, "draft");
        assertEquals("管理员创建了工单", draft.getString("description"));
        assertEquals("/a.png", draft.getJSONArray("url").getJSONObject(0).getString("url"));
    }

    @Test
    void submittedOrderAlsoGetsSubmitHistory() throws Exception {
        JSONObject row = order(ADMIN, "wo-submit-" + System.nanoTime(), "submit", null);

        JSONArray history = history(row.getString("id"), null);
        // Creating straight into submit writes both a draft entry and a submit entry.
        assertEquals(List.of("draft", "submit"), strings(history, "phase"));
        assertEquals("管理员提交了工单", phase(history, "submit").getString("description"));
    }

    @Test
    void readAndDetailGiveNamesMaterialsAndAttachments() throws Exception {
        String typeName = "wo-type-" + System.nanoTime();
        JSONObject row = order(ADMIN, "wo-read-" + System.nanoTime(), "submit", type(typeName, "0"), file("/r.png"));
        String id = row.getString("id");
        // A record phase adds materials to the order without changing its status.
        JSONObject record = new JSONObject().fluentPut("id", id).fluentPut("phase", "record")
                .fluentPut("material", List.of(Map.of("materialName", "cable", "materialNum", "2")));
        assertEquals(200, post(URL + "/updateWorkWithHistory", record).getIntValue("code"));

        JSONObject info = get(URL + "/" + id).getJSONObject("data");
        assertEquals(typeName, info.getString("workOrderTypeName"));
        assertEquals("企业微信", info.getString("putwayName"));
        assertEquals("一般", info.getString("priorityName"));
        // The status still reads as submitted after the record step.
        assertEquals("已提交", info.getString("enabledMarkName"));
        assertEquals("管理员", info.getString("creatorUserName"));
        // The creator's organization name comes from the caller's account.
        assertEquals("运维中心", info.getString("creatorOrgName"));
        // detail gives the same names plus the materials and attachments.
        JSONObject detail = get(URL + "/detail/" + id).getJSONObject("data");
        assertEquals(typeName, detail.getString("workOrderTypeName"));
        assertEquals("cable", detail.getJSONArray("material").getJSONObject(0).getString("materialName"));
        assertEquals("/r.png", detail.getJSONArray("url").getJSONObject(0).getString("url"));
    }

    @Test
    void listFiltersByTitleOrCodeStatusTypeTreeAndCreatorTime() throws Exception {
        String prefix = "wo-filter-" + System.nanoTime();
        String parent = type(prefix + "-p", "0");
        String child = type(prefix + "-c", parent);
        JSONObject draft = order(ADMIN, prefix + "-a", "draft", child);
        order(ADMIN, prefix + "-b", "submit", parent);
        String today = DateUtil.today();
        String tomorrow = DateUtil.formatDate(DateUtil.tomorrow());

        assertEquals(2, list(Map.of("title", prefix)).size());
        // The title filter also matches the order code, so the draft's code finds only the draft.
        assertEquals(List.of(prefix + "-a"), strings(list(Map.of("title", draft.getString("code"))), "title"));
        assertEquals(List.of(prefix + "-b"), strings(list(Map.of("title", prefix, "enabledMarkList", List.of("submit"))), "title"));
        // Filtering by the parent type takes in orders of its child type too, giving both;
        // filtering by the child type gives only its own order.
        assertEquals(2, list(Map.of("title", prefix, "workOrderTypeId", parent)).size());
        assertEquals(List.of(prefix + "-a"), strings(list(Map.of("title", prefix, "workOrderTypeId", child)), "title"));
        // creatorTimeList is a [from, to] pair of dates: today to today holds both orders, and
        // tomorrow to tomorrow holds none.
        assertEquals(2, list(Map.of("title", prefix, "creatorTimeList", List.of(today, today))).size());
        assertEquals(0, list(Map.of("title", prefix, "creatorTimeList", List.of(tomorrow, tomorrow))).size());
    }

    @Test
    void listPagesAndSortsBySidx() throws Exception {
        String prefix = "wo-page-" + System.nanoTime();
        String first = order(ADMIN, prefix + "-1", "draft", null).getString("code");
        String second = order(ADMIN, prefix + "-2", "draft", null).getString("code");

        // pageSize 1 returns one row while total still counts both.
        JSONObject page = post(URL + "/getList", Map.of("title", prefix, "pageSize", 1)).getJSONObject("data");
        assertEquals(1, page.getJSONArray("list").size());
        assertEquals(2, page.getJSONObject("pagination").getIntValue("total"));
        JSONArray asc = list(Map.of("title", prefix, "sidx", "code", "sort", "asc"));
        // Codes come from a rising sequence, so the earlier order sorts first in ascending order
        // and the later one first in descending order.
        assertEquals(first, asc.getJSONObject(0).getString("code"));
        JSONArray desc = list(Map.of("title", prefix, "sidx", "code", "sort", "desc"));
        assertEquals(second, desc.getJSONObject(0).getString("code"));
    }

    @Test
    void acceptMenuShowsNothingToUserOutsideAcceptGroup() throws Exception {
        String title = "wo-accept-" + System.nanoTime();
        order(ADMIN, title, "submit", null);
        Map<String, String> filter = Map.of("title", title, "menu", "accept");

        // The default caller sees the submitted order in the accept menu, while USER gets null or
        // an empty list.
        assertEquals(1, list(filter).size());
        JSONArray rows = call(USER, MockMvcRequestBuilders.post(URL + "/getList"), filter).getJSONObject("data").getJSONArray("list");
        assertTrue(rows == null || rows.isEmpty(), String.valueOf(rows));
    }

    @Test
    void enableMarkCountCountsOnlyMyOrdersInThatStatus() throws Exception {
        Map<String, String> draft = Map.of("enabledMark", "draft");
        // The count is read before and after, so orders left by other tests do not affect the
        // result.
        long before = call(USER, MockMvcRequestBuilders.post(URL + "/getEnableMarkCount"), draft).getLongValue("data");
        order(USER, "wo-count-" + System.nanoTime(), "draft", null);
        order(USER, "wo-count-" + System.nanoTime(), "submit", null);
        order(ADMIN, "wo-count-" + System.nanoTime(), "draft", null);

        // Of the three new orders only USER's draft counts: the submitted one has another status
        // and the last one belongs to ADMIN.
        assertEquals(before + 1, call(USER, MockMvcRequestBuilders.post(URL + "/getEnableMarkCount"), draft).getLongValue("data"));
    }

    @Test
    void editSubmitsReplacesAttachmentsAndFailsForUnknownId() throws Exception {
        String title = "wo-edit-" + System.nanoTime();
        String id = order(ADMIN, title, "draft", null, file("/old.png")).getString("id");

        // The edit moves the draft to submit, renames it and sends a new attachment.
        JSONObject answer = put(URL + "/" + id, form(title + "-x", "submit", null, file("/new.png")));
        assertEquals("更新成功", answer.getString("msg"));
        JSONObject info = get(URL + "/" + id).getJSONObject("data");
        assertEquals(title + "-x", info.getString("title"));
        // Only the new attachment remains; the old one is gone.
        assertEquals(List.of("/new.png"), strings(info.getJSONArray("url"), "url"));
        // The status change made by the edit writes a submit history entry.
        assertEquals("管理员提交了工单", phase(history(id, null), "submit").getString("description"));

        JSONObject missing = put(URL + "/no-such-id", form(title, "submit", null));
        assertEquals(400, missing.getIntValue("code"));
        // An unknown id gives 400 and the not-found message.
        assertEquals("更新失败，数据不存在", missing.getString("msg"));
    }

    @Test
    void orderMovesThroughAcceptAssignAndExecute() throws Exception {
        String id = order(ADMIN, "wo-flow-" + System.nanoTime(), "submit", null).getString("id");
        // Used as both acceptTime and executeTime.
        long now = System.currentTimeMillis();

        // Each call sets the new status with its fields and adds a history entry for that phase.
        // The answers are not checked here; the reads below check the result.
        post(URL + "/updateWorkWithHistory", Map.of("id", id, "enabledMark", "accepted", "acceptUser", ADMIN, "acceptTime", now));
        post(URL + "/updateWorkWithHistory", Map.of("id", id, "enabledMark", "assign", "executeUser", USER, "url", List.of(file("/plan.png"))));
        post(URL + "/updateWorkWithHistory", Map.of("id", id, "enabledMark", "execute", "executeTime", now, "result", "fixed",
                "description", "replaced the cable", "material", List.of(Map.of("materialName", "cable"))));

        JSONObject info = get(URL + "/" + id).getJSONObject("data");
        assertEquals("execute", info.getString("enabledMark"));
        assertEquals("管理员", info.getString("acceptUserName"));
        // The accept and execute users come back with their names.
        assertEquals("张三", info.getString("executeUserName"));
        assertEquals("fixed", info.getString("result"));
        assertEquals("cable", info.getJSONArray("material").getJSONObject(0).getString("materialName"));
        JSONArray history = history(id, null);
        assertEquals("管理员受理了工单", phase(history, "accepted").getString("description"));
        assertEquals("/plan.png", phase(history, "assign").getJSONArray("url").getJSONObject(0).getString("url"));
        assertEquals("replaced the cable", phase(history, "execute").getString("description"));
    }

    @Test
    void historyGivesPhaseNamesAttachmentsMaterialsAndFiltersByPhase() throws Exception {
        String id = order(ADMIN, "wo-history-" + System.nanoTime(), "submit", null, file("/d.png")).getString("id");
        post(URL + "/updateWorkWithHistory", Map.of("id", id, "enabledMark", "execute",
                "url", List.of(file("/done.png")), "material", List.of(Map.of("materialName", "fuse"))));

        JSONArray history = history(id, null);
        // Draft and submit come from creation, and execute from the update.
        assertEquals(List.of("draft", "execute", "submit"), strings(history, "phase"));
        assertEquals("已提交", phase(history, "submit").getString("phaseName"));
        assertEquals("/d.png", phase(history, "draft").getJSONArray("url").getJSONObject(0).getString("url"));
        JSONObject execute = phase(history, "execute");
        assertEquals("已执行", execute.getString("phaseName"));
        assertEquals("管理员", execute.getString("creatorUserName"));
        assertEquals("/done.png", execute.getJSONArray("url").getJSONObject(0).getString("url"));
        assertEquals("fuse", execute.getJSONArray("material").getJSONObject(0).getString("materialName"));
        // Passing a phase narrows the history to that phase.
        assertEquals(List.of("execute"), strings(history(id, "execute"), "phase"));
    }

    @Test
    void urgingAnAcceptedOrderIsAcknowledgedAndNotifiesTheAcceptUser(CapturedOutput output) throws Exception {
        String id = order(USER, "wo-urge-" + System.nanoTime(), "submit", null).getString("id");
        // The order now has an accept user, who is the one to be urged.
        post(URL + "/updateWorkWithHistory", Map.of("id", id, "enabledMark", "accepted", "acceptUser", ADMIN));

        // Only output written after this point is searched.
        int before = output.getOut().length();
        JSONObject answer = call(USER, MockMvcRequestBuilders.post(URL + "/urgingWorkOrder"), Map.of("id", id));
        assertEquals(200, answer.getIntValue("code"));
        assertEquals("催办成功，请耐心等待！", answer.getString("msg"));
        // Each printed "message to", followed by a word and a colon, gives one recipient. Only
        // ADMIN may appear, so the creator USER is not notified.
        List<String> recipients = Pattern.compile("message to (\\w+):").matcher(output.getOut().substring(before))
                .results().map(match -> match.group(1)).collect(Collectors.toList());
        assertEquals(List.of(ADMIN), recipients);
    }

    @Test
    void evaluationIsStoredWithHistoryAndFailsForUnknownId() throws Exception {
        String id = order(USER, "wo-evaluate-" + System.nanoTime(), "submit", null).getString("id");
        Map<String, Object> evaluation = Map.of("id", id, "enabledMark", "evaluate", "evaluateGrade", 4, "evaluateDescription", "quick");

        assertEquals(200, call(USER, MockMvcRequestBuilders.post(URL + "/evaluateWorkOrder"), evaluation).getIntValue("code"));
        JSONObject info = get(URL + "/" + id).getJSONObject("data");
        assertEquals("evaluate", info.getString("enabledMark"));
        assertEquals(4, info.getIntValue("evaluateGrade"));
        assertEquals("quick", info.getString("evaluateDescription"));
        // The history description wraps the evaluateDescription in brackets inside a fixed
        // sentence.
        assertEquals("评价了工单【quick】", phase(history(id, null), "evaluate").getString("description"));

        // The unknown-id case is sent as the default caller.
        JSONObject missing = post(URL + "/evaluateWorkOrder", Map.of("id", "no-such-id", "enabledMark", "evaluate"));
        assertEquals("更新失败，数据不存在", missing.getString("msg"));
    }

    @Test
    void deletedOrderIsGoneFromReadAndList() throws Exception {
        String title = "wo-delete-" + System.nanoTime();
        String id = order(ADMIN, title, "draft", null).getString("id");

        assertEquals(200, delete(URL + "/" + id).getIntValue("code"));
        assertEquals(0, list(Map.of("title", title)).size());
        JSONObject read = get(URL + "/" + id);
        // Reading a deleted id still answers 200, with null data.
        assertEquals(200, read.getIntValue("code"));
        assertNull(read.get("data"));
    }

    @Test
    void blankTitleIsRefusedAndNothingSaved() throws Exception {
        // A whitespace-only title in an otherwise full form; the unique note is what finds any
        // saved row afterwards.
        JSONObject body = form(" ", "draft", "some-type", file("/x.png")).fluentPut("note", "wo-blank-" + System.nanoTime());

        // mockMvc is used directly because the refusal is an HTTP 400 status, not a code in the
        // body. The Authorization header carries ADMIN.
        mockMvc.perform(MockMvcRequestBuilders.post(URL).header("Authorization", ADMIN)
                .contentType(MediaType.APPLICATION_JSON).content(body.toJSONString())).andExpect(status().isBadRequest());
        // No order carries the note, so nothing was saved.
        assertEquals(0, list(Map.of("note", body.getString("note"))).size());
    }
}
