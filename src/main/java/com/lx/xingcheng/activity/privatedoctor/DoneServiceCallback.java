/*
 * Applies the server reply for the done-service tab. The PrivateCustom array is parsed into
 * fragment.customs, fragment.buildItems makes rows, and a new ServiceListAdapter named after
 * FragmentDoneService replaces the list's adapter. Because of that name, rows without a status get
 * the after-sale and review button labels. The error callbacks do nothing.
 */
package com.lx.xingcheng.activity.privatedoctor;

import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.R;
import com.lx.xingcheng.request.RequestListener;
import com.lx.xingcheng.entity.PrivateCustom;

import java.util.List;

class DoneServiceCallback implements RequestListener {
    final FragmentDoneService fragment;

    DoneServiceCallback(FragmentDoneService fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject json) {
        String jsonstring = json
                .getJSONArray("PrivateCustom").toJSONString();
        if (jsonstring != null)
            fragment.customs = JSON.parseArray(
                    jsonstring, PrivateCustom.class);

        if (fragment.customs.size() >= 0) {
            List<ListItem> mItems = fragment.buildItems();

            ListView listView = (ListView) fragment.rootView.findViewById(R.id.list_in_service);
            ServiceListAdapter mAdapter = new ServiceListAdapter(fragment.getActivity(), mItems);
            mAdapter.setFragmentName(fragment.getClass().getSimpleName());

            listView.setAdapter(mAdapter);
        }

        // The fragment's adapter field is updated as well, with the same list and the activity.
        fragment.adapter.setCustoms(fragment.customs);
        fragment.adapter.setContext(fragment.getActivity());
    }

    @Override
    public void onNetworkError() {
        
    }

    @Override
    public void onFailure(JSONObject json) {
        
    }
}
