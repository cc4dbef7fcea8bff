/*
 * Runnable that sends a service's new shelf state to the server and, on a success reply, posts
 * message code 1 to the adapter's handler, which removes the selected row.
 */
package com.lx.xingcheng.adapter;

import com.lx.xingcheng.http.HttpUtil;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.lx.xingcheng.utils.HttpUtils2;

/**
 * 上架、下架
 *
 */
class UpdateShelvesTask implements Runnable {
    private final int id;
    private final int isShelves;
    final PrivateServiceAdapter adapter;

    UpdateShelvesTask(PrivateServiceAdapter adapter, int id, int isShelves) {
        this.adapter = adapter;
        this.id = id;
        this.isShelves = isShelves;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(id));
        params.put("isshelves", String.valueOf(isShelves));
        // The request goes through HttpUtils2.httpGet with id and isshelves as its parameters.
        String url = HttpUtil.SERVER + "/provider/updateisshelves";
        String result = HttpUtils2.httpGet(url, params);
        try {
            JSONObject jsonObject = new JSONObject(result);

            // Only a status equal to "success" posts the message; any other status leaves the list
            // unchanged, and a reply that is not JSON or lacks status prints the JSONException
            // instead.
            if (jsonObject.get("status").equals("success")) {
                // obtainMessage takes a Message bound to this handler, so the row removal runs on
                // the handler's thread rather than on the thread running this task.
                Message message = adapter.handler.obtainMessage();
                message.what = 1;
                adapter.handler.sendMessage(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
