/*
 * Tests binding work groups to work-order types and finding candidate executors through those
 * bindings. Groups, memberships and work orders are written straight through the autowired
 * services and mapper, while types and bindings go through the HTTP endpoints. bind posts every
 * listed group against every listed type in one call. The executor test builds a three-level type
 * tree and a membership row, then asks which users may execute an order of the root type.
 */
package com.zenrelix.workorder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenrelix.ApiTestSupport;
import com.zenrelix.system.permission.entity.GroupEntity;
import com.zenrelix.system.permission.entity.UserRelationEntity;
import com.zenrelix.system.permission.service.GroupService;
import com.zenrelix.system.permission.service.UserRelationService;
import com.zenrelix.workorder.entity.OmWorkOrderEntity;
import com.zenrelix.workorder.mapper.OmWorkOrderMapper;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Work groups and their type bindings through /api/workorder/OmWorkGroup.
 */
class OmWorkGroupControllerTest extends ApiTestSupport {

    private static final String URL = "/api/workorder/OmWorkGroup";
    private static final String TYPE_URL = "/api/workorder/OmWorkOrderType";

    /**
     * These beans insert groups, memberships and orders directly, without going through any
     * endpoint.
     */
    @Autowired
    private GroupService groupService;
    @Autowired
    private UserRelationService userRelationService;
    @Autowired
    private OmWorkOrderMapper omWorkOrderMapper;

    @Test
    void boundTypeIsListedForTheGroup() throws Exception {
        String group = newGroup();
        String type = createType("0");

        // A root type with no children is a leaf, so it can be bound.
        assertEquals(200, bind(List.of(group), List.of(type)).getIntValue("code"));
        JSONArray bindings = get(URL + "/getByGroup?groupId=" + group).getJSONArray("data");
        assertEquals(1, bindings.size());
        assertEquals(type, bindings.getJSONObject(0).getString("workOrderTypeId"));
    }

    @Test
    void rebindingReplacesOldBindingsAndSkipsParentTypesAndUnknownGroups() throws Exception {
        String group = newGroup();
        String unknownGroup = "no-group-" + System.nanoTime();
        String old = createType("0");
        String leaf = createType("0");
        String parent = createType("0");
        // Giving parent a child makes it a non-leaf type.
        createType(parent);
        bind(List.of(group), List.of(old));

        // A second bind for the same group drops the old binding. Of the two types only the leaf
        // is kept, and the unknown group gets nothing.
        bind(List.of(group, unknownGroup), List.of(leaf, parent));
        JSONArray bindings = get(URL + "/getByGroup?groupId=" + group).getJSONArray("data");
        assertEquals(1, bindings.size());
        assertEquals(leaf, bindings.getJSONObject(0).getString("workOrderTypeId"));
        assertEquals(0, get(URL + "/getByGroup?groupId=" + unknownGroup).getJSONArray("data").size());
    }

    @Test
    void groupListCountsBoundTypesAndNamesTheGroupType() throws Exception {
        String group = newGroup();
        bind(List.of(group), List.of(createType("0"), createType("0")));

        // A page size of 100000 makes the new group show up on one page however many groups exist.
        JSONArray rows = get(URL + "/getGroupList?pageSize=100000").getJSONObject("data").getJSONArray("list");
        JSONObject row = rows.stream().map(o -> (JSONObject) o)
                .filter(o -> group.equals(o.getString("id"))).findFirst().orElseThrow();
        // typeCount is the number of types bound to the group, here two.
        assertEquals(2, row.getIntValue("typeCount"));
        // The stored type workGroup comes back as its display name.
        assertEquals("工作组", row.getString("type"));
    }

    @Test
    void candidateExecutorsAreMembersOfGroupsBoundToTheOrderTypeTree() throws Exception {
        String group = newGroup();
        // Makes USER a member of the group; an objectType of Group marks the relation as a group
        // membership.
        UserRelationEntity relation = new UserRelationEntity();
        relation.setId("rel-" + System.nanoTime());
        relation.setUserId(USER);
        relation.setObjectType("Group");
        relation.setObjectId(group);
        userRelationService.save(relation);
        String root = createType("0");
        // Builds root, child and grandchild types, and only the grandchild is bound.
        String grandchild = createType(createType(root));
        bind(List.of(group), List.of(grandchild));

        // An order of the root type still finds the group bound to its grandchild, so the lookup
        // reaches types below the order's own type.
        String order = newOrder(root);
        String unboundOrder = newOrder(createType("0"));

        JSONArray users = get(URL + "/getUserByConfigKey?workOrderId=" + order).getJSONArray("data");
        assertEquals(1, users.size());
        assertEquals(USER, users.getJSONObject(0).getString("id"));
        // An order whose type and subtypes have no bound group gets no candidates.
        assertEquals(0, get(URL + "/getUserByConfigKey?workOrderId=" + unboundOrder).getJSONArray("data").size());
        // The orders inserted directly are removed again through the mapper.
        omWorkOrderMapper.deleteBatchIds(List.of(order, unboundOrder));
    }

    private JSONObject bind(List<String> groups, List<String> types) throws Exception {
        // Every group in the list is bound to every type in the list.
        return post(URL, Map.of("baseGroupIdList", groups, "workOrderTypeIdList", types));
    }

    private String newGroup() {
        GroupEntity group = new GroupEntity();
        // nanoTime keeps the id unique, and the full name repeats it.
        group.setId("grp-" + System.nanoTime());
        group.setFullName(group.getId());
        group.setType("workGroup");
        groupService.save(group);
        return group.getId();
    }

    private String newOrder(String typeId) {
        OmWorkOrderEntity order = new OmWorkOrderEntity();
        // Inserted through the mapper, so none of the create endpoint's work, such as the code or
        // the history, takes place.
        order.setId("order-" + System.nanoTime());
        order.setWorkOrderTypeId(typeId);
        order.setDeleteMark(1);
        omWorkOrderMapper.insert(order);
        return order.getId();
    }

    /** Creates a type under the parent and returns its id. */
    private String createType(String parentId) throws Exception {
        String name = "grp-type-" + System.nanoTime();
        // The create answer is ignored, and the list by the unique name yields the id.
        post(TYPE_URL, Map.of("name", name, "code", name, "parentId", parentId));
        return post(TYPE_URL + "/getList", Map.of("name", name)).getJSONObject("data")
                .getJSONArray("list").getJSONObject(0).getString("id");
    }
}
