/*
 * Runs on a worker thread to fetch the loops of the selected plate. It posts plateId to the
 * server; a "success" status replaces fragment.loops with the parsed "YLoop" array and posts code
 * 1 to RingCategoryFragment.handler, while any other status or any exception posts code 2.
 */
package com.lx.xingcheng.activity.ring;

import com.lx.xingcheng.http.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.entity.YLoop;
import com.lx.xingcheng.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class LoopFetchTask implements Runnable{
	final RingCategoryFragment fragment;
	LoopFetchTask(RingCategoryFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void run() {
		List<NameValuePair> parmas = new ArrayList<NameValuePair>();
		// selectedPlateId is read when the thread runs, so it has to be set before the thread
		// starts.
		parmas.add(new BasicNameValuePair("plateId",
				fragment.selectedPlateId + ""));
		String resultStr = HttpUtils.post(HttpUtil.SERVER + "/loop/findloopbyplate",
				parmas);
		try {
			JSONObject resultObj = JSON.parseObject(resultStr);
			if (resultObj.getString("status").equals("success")) {
				JSONArray array = resultObj.getJSONArray("YLoop");
				fragment.loops = JSON.parseArray(array.toJSONString(),
						YLoop.class);
				RingCategoryFragment.handler.sendEmptyMessage(1);
			} else {
				RingCategoryFragment.handler.sendEmptyMessage(2);
			}
		} catch (Exception e) {
			RingCategoryFragment.handler.sendEmptyMessage(2);
			e.printStackTrace();
		}
	}

}
