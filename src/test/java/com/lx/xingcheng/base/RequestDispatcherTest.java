/*
 * Sends real requests through RequestDispatcher to the shared stub server and records which
 * RequestInfo callback each one reaches: onSuccess, onError with the server's message, or
 * onFailure when nothing listens. send enqueues a Recorder and polls its outcome, so every test
 * waits for a callback before asserting.
 */
package com.lx.xingcheng.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.http.HttpUtil;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The request path every screen rests on: RequestDispatcher -> HttpUtil -> server -> RequestInfo. */
@RunWith(RobolectricTestRunner.class)
public class RequestDispatcherTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // One shared stub server serves the whole class.
        StubServer.shared();
    }

    /** Records which callback the dispatcher reached. */
    static class Recorder extends RequestInfo {
        /**
         * Volatile so the polling in send sees a value written by a callback on another thread.
         */
        volatile String outcome;
        JSONObject result;

        Recorder(RequestParams params, String url) {
            super(params, url);
        }

        @Override
        public void onSuccess(JSONObject result) {
            // result is set before outcome, so once the poll sees an outcome the result is visible
            // too.
            this.result = result;
            finish("success");
        }

        @Override
        public void onError(String msg) {
            finish("error:" + msg);
        }

        @Override
        public void onFailure() {
            finish("failure");
        }

        void finish(String outcome) {
            this.outcome = outcome;
        }
    }

    private static Recorder send(RequestParams params, String url) {
        Recorder recorder = new Recorder(params, url);
        // The dispatcher is new for each call, so nothing is shared between sends.
        new RequestDispatcher().enqueue(recorder, 0);
        TestSupport.waitUntil("a callback", () -> recorder.outcome != null);
        return recorder;
    }

    @Test
    public void successReplyReachesOnSuccessAndClearsThePendingEntry() throws Exception {
        // The app's server address points at the local stub server.
        assertTrue(HttpUtil.SERVER.startsWith("http://127.0.0.1:"));
        RequestParams params = new RequestParams();
        params.put("mobile", "13800000001");
        Recorder first = send(params, HttpUtil.SERVER + "/sms/reg");
        assertEquals("success", first.outcome);
        assertEquals("success", first.result.getString("status"));
        // The same request again is sent, not dropped as a duplicate of the finished one.
        assertEquals("success", send(params, HttpUtil.SERVER + "/sms/reg").outcome);
    }

    @Test
    public void errorReplyReachesOnErrorWithTheServersMessage() throws Exception {
        RequestParams params = new RequestParams();
        params.put("usersphone", "13800000002");
        params.put("password", "x");
        // A login whose user and password don't match gets the server's error message passed
        // through to onError.
        assertEquals("error:用户名或密码错误", send(params, HttpUtil.SERVER + "/user/login").outcome);
    }

    @Test
    public void unreachableServerReachesOnFailure() throws Exception {
        // Binding port 0 gets a free port; closing it at once leaves nothing listening, so the
        // request cannot connect and must end in onFailure.
        java.net.ServerSocket socket = new java.net.ServerSocket(0);
        int closedPort = socket.getLocalPort();
        socket.close();
        RequestParams params = new RequestParams();
        params.put("a", "b");
        assertEquals("failure", send(params, "http://127.0.0.1:" + closedPort + "/user/login").outcome);
    }
}
