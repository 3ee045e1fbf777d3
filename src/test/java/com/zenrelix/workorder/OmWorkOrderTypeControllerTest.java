package com.zenrelix.workorder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenrelix.ApiTestSupport;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Work-order types through /api/workorder/OmWorkOrderType.
 */
class OmWorkOrderTypeControllerTest extends ApiTestSupport {

    private static final String URL = "/api/workorder/OmWorkOrderType";

    @Test
    void createdTypeIsListed() throws Exception {
        String name = "type-" + System.nanoTime();
        assertEquals(200, post(URL, Map.of("name", name, "code", name, "parentId", "0")).getIntValue("code"));

        JSONArray list = post(URL + "/getList", Map.of("name", name)).getJSONObject("data").getJSONArray("list");
        assertEquals(1, list.size());
        JSONObject type = list.getJSONObject(0);
        assertEquals(name, type.getString("name"));
    }
}
