package com.lx.xingcheng.activity.order;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.utils.Md5Utils;

import java.util.Calendar;

/** Records the order tests start from: users, a provider, his service, orders placed as the app places them. */
public final class OrderTestData {
    public static final String PASSWORD = "secret18";

    private OrderTestData() {
    }

    /** A registered user with the profile the order rows show (sex, birthday, native city) and a place. */
    public static JSONObject user(String mobile, String nickname) {
        JSONObject user = TestSupport.registerUser(mobile, PASSWORD);
        JSONObject city = new JSONObject();
        city.put("id", 1);
        city.put("name", "北京");
        user.put("nickname", nickname);
        user.put("sex", 0);
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -30);
        user.put("birthday", birthday.getTime());
        user.put("yCityByNativePlace", city);
        user.put("latitude", 39.9);
        user.put("longitude", 116.4);
        return user;
    }

    /** A provider record of a new user. */
    public static JSONObject provider(String mobile) {
        JSONObject provider = new JSONObject();
        provider.put("yUser", user(mobile, "王师傅"));
        provider.put("realname", "王芳");
        provider.put("professionalName", "保洁师");
        provider.put("fromTheplace", "北京");
        provider.put("picture", "");
        provider.put("isonline", 1);
        return TestSupport.server().store.insert("provider", provider);
    }

    /** An on-sale service of the provider, not yet reviewed. */
    public static JSONObject service(JSONObject provider, String name, double price) {
        JSONObject service = new JSONObject();
        service.put("yProvider", provider);
        service.put("name", name);
        service.put("introduce", name + "，两小时上门");
        service.put("presentprice", price);
        service.put("originalprice", price + 20);
        service.put("isshelves", 2);
        service.put("sales", 0);
        service.put("comments", 0);
        service.put("average", 0.0);
        for (String key : new String[] {"picture", "picturetwo", "picturethree", "picturefour", "picturefive",
            "picturesix"}) {
            service.put(key, "");
        }
        return TestSupport.server().store.insert("services", service);
    }

    /** Places an order as CreateOrderActivity does and returns the server's record of it. */
    public static JSONObject placeOrder(JSONObject buyer, JSONObject service, int num) {
        JSONObject reply = TestSupport.post("/service/addorder", "userid", buyer.getString("id"),
                "password", Md5Utils.md5(PASSWORD), "serviceid", service.getString("id"), "num", num + "",
                "totalprice", service.getDoubleValue("presentprice") * num + "");
        assertEquals(reply.toJSONString(), "success", reply.getString("status"));
        return TestSupport.server().store.find("order", "id", reply.getJSONObject("YOrder").get("id"));
    }

    /** The record as the app reads it from a reply. */
    public static <T> T as(JSONObject row, Class<T> type) {
        return JSON.parseObject(row.toJSONString(), type);
    }

    /** The list's row at the position, as shown (the list is laid out first). */
    public static View row(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }
}
