/*
 * Walks one material record through create, list, read, update and delete. A record on a second
 * order confirms that the list is filtered by workOrderId.
 */
package com.zenrelix.workorder;

import com.alibaba.fastjson.JSONArray;
import com.zenrelix.ApiTestSupport;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/**
 * Work-order materials through /api/workorder/OmWorkOrderMaterial.
 */
class OmWorkOrderMaterialControllerTest extends ApiTestSupport {

    private static final String URL = "/api/workorder/OmWorkOrderMaterial";

    @Test
    void materialIsCreatedListedReadUpdatedAndDeleted() throws Exception {
        String order = "order-" + System.nanoTime();
        // The quantity is sent as the string "2", and it is read back as a string below.
        assertEquals(200, post(URL, Map.of("workOrderId", order, "materialCode", "M1", "materialNum", "2")).getIntValue("code"));

        // Belongs to another order and must not appear in the list below.
        post(URL, Map.of("workOrderId", "other-" + System.nanoTime(), "materialCode", "M0"));
        JSONArray list = post(URL + "/getList", Map.of("workOrderId", order)).getJSONObject("data").getJSONArray("list");
        assertEquals(1, list.size());
        String id = list.getJSONObject(0).getString("id");
        assertEquals("M1", get(URL + "/" + id).getJSONObject("data").getString("materialCode"));

        assertEquals(200, put(URL + "/" + id, Map.of("workOrderId", order, "materialCode", "M1", "materialNum", "5")).getIntValue("code"));
        assertEquals("5", get(URL + "/" + id).getJSONObject("data").getString("materialNum"));

        assertEquals(200, delete(URL + "/" + id).getIntValue("code"));
        // The deleted row reads back with no data.
        assertNull(get(URL + "/" + id).get("data"));
    }
}
