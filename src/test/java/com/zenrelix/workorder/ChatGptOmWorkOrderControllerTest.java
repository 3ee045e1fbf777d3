/*
 * Exercises the work-order endpoints used by the chat assistant, where the caller's identity
 * decides what is created and seen. as posts to a sub-path of URL as a given user through call.
 * create wraps it, demands code 200 and returns the created order from the answer. type makes a
 * root work-order type through the type endpoints and finds its id by its unique name. The tests
 * then check defaults, per-user filtering, the history of uploaded attachments and which types are
 * offered.
 */
package com.zenrelix.workorder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenrelix.ApiTestSupport;
import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Work orders from the chat assistant through /api/workorder/ChatGptOmWorkOrder.
 */
class ChatGptOmWorkOrderControllerTest extends ApiTestSupport {

    private static final String URL = "/api/workorder/ChatGptOmWorkOrder";

    /**
     * An empty path posts to URL itself, which is the create endpoint.
     */
    private JSONObject as(String user, String path, Object body) throws Exception {
        return call(user, MockMvcRequestBuilders.post(URL + path), body);
    }

    /** Creates a work order as the given user and returns the created order as answered. */
    private JSONObject create(String user, Map<String, String> body) throws Exception {
        JSONObject answer = as(user, "", body);
        assertEquals(200, answer.getIntValue("code"));
        return answer.getJSONObject("data");
    }

    private String type(String name) throws Exception {
        // The create answer is ignored; the list by the unique name that follows fails if nothing
        // was made. A parentId of 0 makes a root type.
        post("/api/workorder/OmWorkOrderType", Map.of("name", name, "code", name, "parentId", "0"));
        return post("/api/workorder/OmWorkOrderType/getList", Map.of("name", name))
                .getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("id");
    }

    @Test
    void recentListGivesFiveOfMyOrdersByDefault() throws Exception {
        // Six orders for USER, one more than the default page holds, plus one for ADMIN that must
        // not appear.
        for (int i = 0; i < 6; i++) {
            create(USER, Map.of("title", "chat-recent-" + System.nanoTime()));
        }
        create(ADMIN, Map.of("title", "chat-recent-" + System.nanoTime()));

        JSONObject data = as(USER, "/getRecentList", Map.of()).getJSONObject("data");
        JSONArray list = data.getJSONArray("list");
        assertEquals(5, list.size());
        assertTrue(list.stream().allMatch(o -> USER.equals(((JSONObject) o).getString("creatorUserId"))), list.toJSONString());
        // The page size is 5 when none is sent. total is checked as at least 6 rather than exactly
        // 6 because other tests and runs also leave orders created by USER.
        assertEquals(5, data.getJSONObject("pagination").getIntValue("pageSize"));
        assertTrue(data.getJSONObject("pagination").getIntValue("total") >= 6, data.toJSONString());
    }

    @Test
    void listByCodeGivesOnlyTheCallersOrder() throws Exception {
        String code = create(USER, Map.of("title", "chat-code-" + System.nanoTime())).getString("code");

        // The code comes from the created order. The list returns it only to its creator, so the
        // same code gives ADMIN nothing.
        JSONArray mine = as(USER, "/getListByCodeUser", Map.of("code", code)).getJSONObject("data").getJSONArray("list");
        assertEquals(1, mine.size());
        assertEquals(code, mine.getJSONObject(0).getString("code"));
        // enabledMarkName holds the display name of the submit status.
        assertEquals("已提交", mine.getJSONObject(0).getString("enabledMarkName"));
        assertEquals(0, as(ADMIN, "/getListByCodeUser", Map.of("code", code)).getJSONObject("data").getJSONArray("list").size());
    }

    @Test
    void infoByIdGivesTheOrder() throws Exception {
        String title = "chat-info-" + System.nanoTime();
        String id = create(USER, Map.of("title", title, "location", "room 3")).getString("id");

        JSONObject info = as(USER, "/getInfoById", Map.of("id", id)).getJSONObject("data");
        assertEquals(title, info.getString("title"));
        assertEquals("room 3", info.getString("location"));
        assertEquals("张三", info.getString("creatorUserName"));
    }

    @Test
    void createFillsDefaultsAndTitleFromUserAndType() throws Exception {
        String typeName = "chat-type-" + System.nanoTime();
        // No title, status, putway or priority is sent, so the created order shows the values the
        // server fills in.
        JSONObject created = create(USER, Map.of("workOrderTypeId", type(typeName), "note", "printer jams"));

        assertEquals("submit", created.getString("enabledMark"));
        assertEquals("WeCom", created.getString("putway"));
        assertEquals("normal", created.getString("priority"));
        assertNotNull(created.get("startTime"));
        // With a known type, the title joins the creator's name and the type name in a fixed
        // template.
        assertEquals("张三提交" + typeName + "的工单", created.getString("title"));
        // Only the GD prefix is checked here; OmWorkOrderControllerTest checks the full code
        // pattern.
        assertTrue(created.getString("code").startsWith("GD"), created.getString("code"));
        JSONObject info = as(USER, "/getInfoById", Map.of("id", created.getString("id"))).getJSONObject("data");
        // The read turns the codes WeCom and normal into their display names.
        assertEquals("企业微信", info.getString("putwayName"));
        assertEquals("一般", info.getString("priorityName"));
        assertEquals(USER, info.getString("creatorUserId"));

        // An unknown type id still creates the order, and the title then leaves out the type name.
        assertEquals("张三提交的工单", create(USER, Map.of("workOrderTypeId", "no-such-type")).getString("title"));
        // Values sent by the caller take the place of the defaults.
        JSONObject given = create(USER, Map.of("title", "chat-given-" + System.nanoTime(), "putway", "phone", "priority", "urgent"));
        assertEquals("phone", given.getString("putway"));
        assertEquals("urgent", given.getString("priority"));
    }

    @Test
    void uploadedAttachmentShowsInTheOrdersHistory() throws Exception {
        String id = create(USER, Map.of("title", "chat-attach-" + System.nanoTime())).getString("id");
        // attachNote is itself a JSON string carrying url and name, and the history entry's url
        // array is built from it.
        Map<String, String> attach = Map.of("attachUrl", "/files/log.txt", "attachNote", "{\"url\":\"/files/log.txt\",\"name\":\"log.txt\"}");
        // The order id, creatorUserId and the list of attachments go together in one body.
        assertEquals(200, as(USER, "/updateAttach", Map.of("workOrderId", id, "creatorUserId", USER, "attach", List.of(attach))).getIntValue("code"));

        JSONArray history = post("/api/workorder/OmWorkOrder/getListByWorkId", Map.of("id", id)).getJSONArray("data");
        // An upload adds a history entry of phase record; orElseThrow fails the test if there is
        // none.
        JSONObject record = history.stream().map(o -> (JSONObject) o).filter(o -> "record".equals(o.getString("phase"))).findFirst().orElseThrow();
        assertEquals("张三上传附件", record.getString("description"));
        assertEquals("log.txt", record.getJSONArray("url").getJSONObject(0).getString("name"));
    }

    @Test
    void typeListGivesLiveTypesOnly() throws Exception {
        String live = "chat-live-" + System.nanoTime();
        type(live);
        String gone = "chat-gone-" + System.nanoTime();
        // The second type is deleted at once, so the list must leave it out while keeping the live
        // one.
        delete("/api/workorder/OmWorkOrderType/" + type(gone));

        // A GET with no body, made as USER.
        JSONArray types = call(USER, MockMvcRequestBuilders.get(URL + "/getWorkOrderTypeList"), null).getJSONArray("data");
        assertTrue(types.stream().anyMatch(o -> live.equals(((JSONObject) o).getString("name"))));
        assertTrue(types.stream().noneMatch(o -> gone.equals(((JSONObject) o).getString("name"))));
    }
}
