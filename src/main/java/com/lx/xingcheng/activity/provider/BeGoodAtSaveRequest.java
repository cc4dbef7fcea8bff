/*
 * Saves one advantage entry, new or edited, and reports the result to the detail activity's
 * handler as what code 1. On success the reply's "message" field is parsed as an integer id, and a
 * new entry receives that id. arg1 tells the handler whether the entry was new (0) or edited (1),
 * arg2 holds the list slot and obj holds the entity. Failure and error post nothing.
 */
package com.lx.xingcheng.activity.provider;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.BeGoodAt;

class BeGoodAtSaveRequest extends RequestInfo{
    final ProviderPersonalDetailsActivity activity;
    private final boolean isNew;
    private final BeGoodAt advantage;
    private final int position;
    BeGoodAtSaveRequest(ProviderPersonalDetailsActivity activity, RequestParams params, String url, boolean isNew, BeGoodAt advantage, int position){
        super(params, url);
        this.activity = activity;
        this.isNew = isNew;
        this.advantage = advantage;
        this.position = position;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        // Integer.parseInt throws NumberFormatException if "message" is not a decimal integer; the
        // parse also runs for edits, where the id is not used.
        int id = Integer.parseInt(jsonObject.getString("message"));
        Message msg = activity.handler.obtainMessage(1);
        if(isNew){
            msg.arg1 = 0;
            advantage.setId(id);
        }else{
            msg.arg1 = 1;
        }
        // The handler's case 1 replaces the goodAtList entry at this slot, so the slot must be
        // below the list size.
        msg.arg2 = position;
        msg.obj = advantage;
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onFailure() {
        super.onFailure();
    }

    @Override
    public void onError(String string) {
        super.onError(string);
    }
}
