package com.lx.xingcheng.activity.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.db.ServiceTypeDao;
import com.lx.xingcheng.db.ServiceTypeDbHelper;
import com.lx.xingcheng.entity.YProvider;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/** Records the services tests start from: a signed-in provider, his services, the service types. */
final class ServiceTestData {

    private ServiceTestData() {
    }

    /** Registers and signs in a user who applies to be a provider (free phone calls on); the app holds him as logging in does. */
    static JSONObject signedInProvider(String mobile) {
        JSONObject user = TestSupport.registerUser(mobile, "secret1");
        TestSupport.signIn(mobile, "secret1");
        JSONObject reply = TestSupport.post("/provider/applicationtopro", "userid", user.getString("id"),
                "password", user.getString("password"), "YProfessional", TestSupport.professional(3).getString("id"),
                "birthday", "1990-5-6", "sex", "1", "NativePlace", "26", "home", "26", "realname", "王芳",
                "professionalName", "护士", "serviceTelephone", "01012345678", "fromTheplace", "北京协和医院",
                "detailedAddress", "东单北大街", "inputAddress", "北京市东城区", "introduce", "擅长老人护理", "expertDom", "护理");
        JSONObject provider = TestSupport.server().store.find("provider", "id", reply.getJSONObject("YProvider").get("id"));
        provider.put("freeCall", 1);
        provider.put("picture", "");
        TestSupport.app().setProviderUser(true);
        TestSupport.app().setProvider(JSON.parseObject(provider.toJSONString(), YProvider.class));
        return provider;
    }

    /** A service of the provider in the store, as publishing one leaves it. */
    static JSONObject service(JSONObject provider, String name, int isshelves) {
        int nursing = TestSupport.server().store.find("serviceclass", "name", "护理").getIntValue("id");
        JSONObject service = TestSupport.insertService(name, provider, nursing, 80.0);
        service.put("category", nursing);
        service.put("serialnumber", "1");
        service.put("type", 1);
        service.put("isshelves", isshelves);
        service.put("ispass", 0);
        return service;
    }

    /** Fills the app's service-type table from the server's dictionary, as the start's dictionary sync does. */
    static void serviceTypesSynced() {
        JSONArray classes = TestSupport.post("/version/YServiceclassinformation").getJSONArray("Version");
        ServiceTypeDbHelper helper = new ServiceTypeDbHelper(TestSupport.app());
        SQLiteDatabase db = helper.getWritableDatabase();
        helper.onCreate(db);
        ServiceTypeDao dao = new ServiceTypeDao(db);
        for (int i = 0; i < classes.size(); i++) {
            ContentValues values = new ContentValues();
            values.put("id", classes.getJSONObject(i).getIntValue("id"));
            values.put("parent_id", classes.getJSONObject(i).getIntValue("parentid"));
            values.put("name", classes.getJSONObject(i).getString("name"));
            values.put("logo", classes.getJSONObject(i).getString("logo"));
            dao.insertServiceType(values);
        }
        dao.close();
    }
}
