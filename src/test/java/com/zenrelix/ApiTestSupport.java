package com.zenrelix;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import java.nio.charset.StandardCharsets;

/**
 * Starts the application on its own test database and calls the REST handlers as a user would.
 */
@SpringBootTest(properties = "spring.datasource.dynamic.datasource.master.url=jdbc:mariadb://localhost:3306/${TEST_DB:zenrelix_ops_test}?createDatabaseIfNotExist=true")
@AutoConfigureMockMvc
public abstract class ApiTestSupport {

    /** The seeded administrator, member of the accept group. */
    protected static final String ADMIN = "1";
    /** The seeded plain user, in no group. */
    protected static final String USER = "2";

    @Autowired
    protected MockMvc mockMvc;

    /** Sends the request as the given user and returns the JSON answer. */
    protected JSONObject call(String userId, MockHttpServletRequestBuilder request, Object body) throws Exception {
        // The Authorization header carries only the user id; that is how a test acts as ADMIN or
        // USER.
        request.header("Authorization", userId).contentType(MediaType.APPLICATION_JSON);
        if (body != null) {
            // A String body is sent as it is, so a test can post hand-written JSON. Any other
            // object is serialized by fastjson.
            request.content(body instanceof String ? (String) body : JSON.toJSONString(body));
        }
        // Read as UTF-8 so Chinese names compare correctly. The HTTP status is never checked;
        // tests read the code field in the body.
        String answer = mockMvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        return JSON.parseObject(answer);
    }

    /**
     * These verb helpers always act as ADMIN; use call for another user.
     */
    protected JSONObject post(String url, Object body) throws Exception {
        return call(ADMIN, MockMvcRequestBuilders.post(url), body);
    }

    protected JSONObject put(String url, Object body) throws Exception {
        return call(ADMIN, MockMvcRequestBuilders.put(url), body);
    }

    protected JSONObject get(String url) throws Exception {
        return call(ADMIN, MockMvcRequestBuilders.get(url), null);
    }

    protected JSONObject delete(String url) throws Exception {
        return call(ADMIN, MockMvcRequestBuilders.delete(url), null);
    }
}
