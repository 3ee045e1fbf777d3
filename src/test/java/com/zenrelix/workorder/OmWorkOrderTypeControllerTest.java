/*
 * Tests the type endpoints: creation and listing by name, the parent name on list rows, the nested
 * tree, renaming, and deletion. createType posts a type and then finds its id through the name
 * filter. Names carry System.nanoTime so that a name lookup finds only the row made by the same
 * test.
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

    @Test
    void listNamesTheParentType() throws Exception {
        String parent = "parent-" + System.nanoTime();
        String child = "child-" + System.nanoTime();
        // The parent is created first, so its id can be passed as the child's parentId.
        createType(child, createType(parent, "0"));

        JSONObject row = listByName(child).getJSONObject(0);
        assertEquals(parent, row.getString("parentName"));
    }

    @Test
    void treeNestsChildrenUnderTheirParent() throws Exception {
        String root = createType("root-" + System.nanoTime(), "0");
        String child = "child-" + System.nanoTime();
        String grandchild = "grandchild-" + System.nanoTime();
        // Builds root, then child, then grandchild. Each id is found by name before the next type
        // is created under it.
        createType(grandchild, createType(child, root));

        // The tree for a root returns that root's direct children, each with its own children
        // nested below.
        JSONArray tree = get(URL + "/getListTree?parentId=" + root).getJSONArray("data");
        assertEquals(1, tree.size());
        assertEquals(child, tree.getJSONObject(0).getString("name"));
        JSONArray children = tree.getJSONObject(0).getJSONArray("children");
        assertEquals(1, children.size());
        assertEquals(grandchild, children.getJSONObject(0).getString("name"));
    }

    @Test
    void updateRenamesAndAnUnknownIdFails() throws Exception {
        String id = createType("old-" + System.nanoTime(), "0");
        String renamed = "renamed-" + System.nanoTime();

        assertEquals(200, put(URL + "/" + id, Map.of("name", renamed)).getIntValue("code"));
        assertEquals(id, listByName(renamed).getJSONObject(0).getString("id"));
        // Updating an id that does not exist returns code 400.
        assertEquals(400, put(URL + "/no-such-" + System.nanoTime(), Map.of("name", renamed)).getIntValue("code"));
    }

    @Test
    void deletedTypeLeavesTheTreeButKeepsItsRow() throws Exception {
        String root = createType("root-" + System.nanoTime(), "0");
        String child = createType("child-" + System.nanoTime(), root);

        assertEquals(200, delete(URL + "/" + child).getIntValue("code"));
        // With its only child deleted, the root's tree returns no data at all, not an empty list.
        assertNull(get(URL + "/getListTree?parentId=" + root).get("data"));
        // The deleted type can still be read by its id.
        assertEquals(child, get(URL + "/" + child).getJSONObject("data").getString("id"));
    }

    private JSONArray listByName(String name) throws Exception {
        return post(URL + "/getList", Map.of("name", name)).getJSONObject("data").getJSONArray("list");
    }

    /** Creates a type and returns its id. */
    private String createType(String name, String parentId) throws Exception {
        post(URL, Map.of("name", name, "code", name, "parentId", parentId));
        // Relies on the name being unique, so the first listed row is the type just posted.
        return listByName(name).getJSONObject(0).getString("id");
    }
}
