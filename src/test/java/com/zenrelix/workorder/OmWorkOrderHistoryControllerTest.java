/*
 * Walks one history record through create, list, read, update and delete. A second record on
 * another order checks that the list is filtered by work order. Later steps find the record
 * through the id returned by the list.
 */
package com.zenrelix.workorder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenrelix.ApiTestSupport;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/**
 * Work-order history records through /api/workorder/OmWorkOrderHistory.
 */
class OmWorkOrderHistoryControllerTest extends ApiTestSupport {

    private static final String URL = "/api/workorder/OmWorkOrderHistory";

    @Test
    void historyIsCreatedListedReadUpdatedAndDeleted() throws Exception {
        String order = "order-" + System.nanoTime();
        assertEquals(200, post(URL, Map.of("workOrderId", order, "phase", "draft", "description", "created")).getIntValue("code"));

        // Belongs to a different order, so the filtered list below must still hold exactly one
        // row.
        post(URL, Map.of("workOrderId", "other-" + System.nanoTime(), "phase", "draft"));
        JSONArray list = post(URL + "/getList", Map.of("workOrderId", order)).getJSONObject("data").getJSONArray("list");
        assertEquals(1, list.size());
        String id = list.getJSONObject(0).getString("id");
        JSONObject info = get(URL + "/" + id).getJSONObject("data");
        assertEquals("draft", info.getString("phase"));
        // The creator is filled in from the requester, which for post() is ADMIN.
        assertEquals(ADMIN, info.getString("creatorUserId"));

        assertEquals(200, put(URL + "/" + id, Map.of("workOrderId", order, "phase", "submit", "description", "changed")).getIntValue("code"));
        assertEquals("changed", get(URL + "/" + id).getJSONObject("data").getString("description"));

        assertEquals(200, delete(URL + "/" + id).getIntValue("code"));
        // After deletion, a read by id returns no data rather than an error code.
        assertNull(get(URL + "/" + id).get("data"));
    }
}
