/*
 * Takes one attachment row, linked to a made-up history id, through create, filtered list, read,
 * update and delete.
 */
package com.zenrelix.workorder;

import com.alibaba.fastjson.JSONArray;
import com.zenrelix.ApiTestSupport;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/**
 * Work-order attachments through /api/workorder/OmWorkOrderAttach.
 */
class OmWorkOrderAttachControllerTest extends ApiTestSupport {

    private static final String URL = "/api/workorder/OmWorkOrderAttach";

    @Test
    void attachmentIsCreatedListedReadUpdatedAndDeleted() throws Exception {
        String history = "history-" + System.nanoTime();
        assertEquals(200, post(URL, Map.of("workOrderHistoryId", history, "attachUrl", "/a.png", "attachType", "image")).getIntValue("code"));

        // A second row under another history id, so the list filter must return just the first.
        post(URL, Map.of("workOrderHistoryId", "other-" + System.nanoTime(), "attachUrl", "/other.png"));
        JSONArray list = post(URL + "/getList", Map.of("workOrderHistoryId", history)).getJSONObject("data").getJSONArray("list");
        assertEquals(1, list.size());
        String id = list.getJSONObject(0).getString("id");
        assertEquals("/a.png", get(URL + "/" + id).getJSONObject("data").getString("attachUrl"));

        // The update sends the history id again along with the new url.
        assertEquals(200, put(URL + "/" + id, Map.of("workOrderHistoryId", history, "attachUrl", "/b.png")).getIntValue("code"));
        assertEquals("/b.png", get(URL + "/" + id).getJSONObject("data").getString("attachUrl"));

        assertEquals(200, delete(URL + "/" + id).getIntValue("code"));
        // After deletion, a read gives null data instead of an error.
        assertNull(get(URL + "/" + id).get("data"));
    }
}
