package com.lx.xingcheng.activity.privatedoctor;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.entity.PrivateService;
import com.lx.xingcheng.entity.YProvider;

import org.robolectric.Robolectric;

/** What the private-service tests start from: providers with consult products on sale, buyers, purchases. */
final class PrivateTestData {
    static final String PASSWORD = "secret19";

    private PrivateTestData() {
    }

    /** A user who applied to be a provider (a man born 1980, home 东城区), with his two consult products. */
    static JSONObject provider(String mobile, String realname) {
        JSONObject user = TestSupport.registerUser(mobile, PASSWORD);
        JSONObject reply = TestSupport.post("/provider/applicationtopro", "userid", user.getString("id"),
                "password", user.getString("password"), "YProfessional", TestSupport.professional(3).getString("id"),
                "birthday", "1980-5-6", "sex", "0", "NativePlace", "26", "home", "26", "realname", realname,
                "professionalName", "内科医生", "serviceTelephone", "01012345678", "fromTheplace", "北京协和医院",
                "detailedAddress", "东单北大街", "inputAddress", "北京市东城区", "introduce", "内科", "expertDom", "内科");
        assertEquals(reply.toJSONString(), "success", reply.getString("status"));
        JSONObject provider = TestSupport.server().store.find("provider", "id", reply.getJSONObject("YProvider").get("id"));
        provider.put("picture", "");
        TestSupport.post("/provider/getmyprivatedocuter", "proid", provider.getString("id"));
        return provider;
    }

    /** Signs the provider in: the app holds him as logging in leaves a provider. */
    static JSONObject signIn(JSONObject provider) {
        TestSupport.signIn(provider.getJSONObject("yUser").getString("mobile"), PASSWORD);
        TestSupport.app().setProviderUser(true);
        TestSupport.app().setProvider(JSON.parseObject(provider.toJSONString(), YProvider.class));
        return provider;
    }

    /** The provider's consult product of that name, priced and put on sale as his consult screen does. */
    static JSONObject onSale(JSONObject provider, String name, double price, String introduce) {
        JSONObject product = null;
        for (JSONObject row : TestSupport.server().store.table("privateservice")) {
            if (row.getJSONObject("yProvider") == provider && name.equals(row.getString("name"))) {
                product = row;
            }
        }
        TestSupport.post("/provider/updateprivateservice", "id", product.getString("id"),
                "proid", provider.getString("id"), "introduce", introduce, "price", "" + price);
        TestSupport.post("/provider/updateisshelves", "id", product.getString("id"), "isshelves", "2");
        return product;
    }

    /** A registered, signed-in buyer whose profile says: a man born 1990, home 西城区. */
    static JSONObject buyer(String mobile, String nickname) {
        JSONObject user = TestSupport.registerUser(mobile, PASSWORD);
        TestSupport.post("/user/userdatachanges", "userid", user.getString("id"), "password", user.getString("password"),
                "nickname", nickname, "sex", "0", "birthday", "1990-03-04", "home", "27", "personalProfile", "爱跑步");
        TestSupport.app().setProviderUser(false);
        TestSupport.app().setProvider(null);
        TestSupport.signIn(mobile, PASSWORD);
        return user;
    }

    /**
     * The product's detail screen, opened as a row of the provider's page opens it: with the product as the page
     * reads it from the server.
     */
    static PrivateServiceDetailActivity detail(JSONObject product) {
        return open(PrivateServiceDetailActivity.class, product);
    }

    /** A screen opened with the product as the provider's page reads it from the server (extra "PrivateService"). */
    static <T extends android.app.Activity> T open(Class<T> screen, JSONObject product) {
        JSONObject listed = null;
        for (Object row : TestSupport.post("/provider/getmyprivatedocuter", "proid",
                product.getJSONObject("yProvider").getString("id")).getJSONArray("PrivateService")) {
            if (((JSONObject) row).getIntValue("id") == product.getIntValue("id")) {
                listed = (JSONObject) row;
            }
        }
        Intent intent = new Intent(TestSupport.app(), screen)
                .putExtra("PrivateService", JSON.parseObject(listed.toJSONString(), PrivateService.class));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The buyer's purchase of the product as the booking screens place it; paid (as the payment service tells) or not. */
    static JSONObject purchase(JSONObject buyer, JSONObject product, String appointment, boolean paid) {
        JSONObject reply = TestSupport.post("/provider/addprivatecustom", "id", product.getString("id"),
                "proid", product.getJSONObject("yProvider").getString("id"), "userid", buyer.getString("id"),
                "password", buyer.getString("password"), "totalprice", product.getString("price"),
                "myphoneuser", buyer.getString("mobile"), "leavemessage", "", "birthday", appointment);
        assertEquals(reply.toJSONString(), "success", reply.getString("status"));
        if (paid) {
            TestSupport.post("/provider/privatealipaynotify", "out_trade_no", reply.getString("theNumber"),
                    "trade_status", "TRADE_SUCCESS");
        }
        return TestSupport.server().store.find("privatecustom", "no", reply.getString("theNumber"));
    }

    static String text(android.view.View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
