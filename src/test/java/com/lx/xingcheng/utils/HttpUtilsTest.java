/*
 * Calls HttpUtils.post against the shared test server, checking what it stored and replied with
 * and without parameters, and that a port nobody listens on gives null rather than an exception.
 */
package com.lx.xingcheng.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;

import stubserver.StubServer;

public class HttpUtilsTest {

    @Test
    public void postsChineseTextIntactAndPostsWithoutParameters() throws Exception {
        StubServer server = StubServer.shared();
        JSONObject user = new JSONObject();
        user.put("mobile", "13800000010");
        user.put("password", "pw");
        server.store.insert("user", user);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The store's insert gives the user an id, read back here to post as that user.
        params.add(new BasicNameValuePair("userid", user.getString("id")));
        params.add(new BasicNameValuePair("password", "pw"));
        // The ampersand and equals sign must be form-encoded, or they would split the content into
        // extra parameters.
        params.add(new BasicNameValuePair("content", "附近的牛人 & 跑腿=好"));
        JSONObject reply = JSON.parseObject(HttpUtils.post(server.address() + "/version/everymanger", params));
        assertEquals("success", reply.getString("status"));
        assertEquals("附近的牛人 & 跑腿=好", server.store.find("feedback", "userid", user.get("id")).getString("content"));

        // No parameters at all is still a post, and the reply comes back.
        reply = JSON.parseObject(HttpUtils.post(server.address() + "/version/YServiceclassinformation", null));
        assertEquals("success", reply.getString("status"));
        assertEquals(server.store.table("serviceclass").size(), reply.getJSONArray("Version").size());
    }

    @Test
    public void unreachableServerGivesNull() throws Exception {
        // Binding port 0 takes a free port; closing the socket leaves it with no listener, so the
        // connection is refused.
        java.net.ServerSocket socket = new java.net.ServerSocket(0);
        int closedPort = socket.getLocalPort();
        socket.close();
        assertNull(HttpUtils.post("http://127.0.0.1:" + closedPort + "/user/login", null));
    }
}
