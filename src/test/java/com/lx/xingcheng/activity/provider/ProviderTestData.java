package com.lx.xingcheng.activity.provider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.activity.main.MainActivity;
import com.lx.xingcheng.db.ProviderTypeDao;
import com.lx.xingcheng.db.ProviderTypeDbHelper;
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.utils.Md5Utils;
import com.lx.xingcheng.utils.SettingsUtils;
import com.tencent.map.geolocation.TencentLocationManager;

import java.io.File;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** What the provider-side tests start from: signed-in users, providers made by applying, the pickers' answers. */
public final class ProviderTestData {

    private ProviderTestData() {
    }

    /**
     * Registers and signs in a user (sex 0, as every registered user shows it), at a place in
     * Beijing's Dongcheng as the location service uploads it.
     */
    public static JSONObject signedInUser(String mobile) {
        JSONObject user = TestSupport.registerUser(mobile, "secret1");
        user.put("sex", 0);
        user.put("latitude", 39.93);
        user.put("longitude", 116.42);
        TestSupport.signIn(mobile, "secret1");
        SettingsUtils.setFirstStart(TestSupport.app(), false);
        return user;
    }

    /**
     * A signed-in user who applied as the form sends it (profession 9 "代购" under 微商, native place
     * 北京市, home 东城区, free calls off) and whose provider the app holds, as logging in leaves it.
     */
    public static JSONObject signedInProvider(String mobile, String realname) {
        JSONObject user = signedInUser(mobile);
        JSONObject reply = TestSupport.post("/provider/applicationtopro", "userid", user.getString("id"),
                "password", Md5Utils.md5("secret1"), "realname", realname, "YProfessional", "9",
                "professionalName", "高级代购", "serviceTelephone", "13800138000", "fromTheplace", "福田口岸",
                "detailedAddress", "深圳市民中心", "inputAddress", "福中三路1号", "sex", "1", "NativePlace", "24",
                "home", "26", "birthday", "1990-5-3", "introduce", "十年代购经验", "expertDom", "化妆品");
        assertEquals(reply.toJSONString(), "success", reply.getString("status"));
        YProvider provider = JSON.parseObject(reply.getJSONObject("YProvider").toJSONString(), YProvider.class);
        TestSupport.app().setProviderUser(true);
        TestSupport.app().setProvider(provider);
        TestSupport.app().setUser(provider.getYUser());
        return TestSupport.server().store.find("provider", "id", provider.getId());
    }

    /** The provider centre, reached from the main screen's side menu. */
    public static ProviderCenterActivity openProviderCenter() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.relativelayout_provider).performClick();
        return TestSupport.follow(main, ProviderCenterActivity.class);
    }

    /** Fills the app's provider-type table from the server's dictionary, as the start's dictionary sync does. */
    static void providerTypesSynced() {
        JSONArray types = TestSupport.post("/version/YProviderclassinformation").getJSONArray("Version");
        ProviderTypeDbHelper helper = new ProviderTypeDbHelper(TestSupport.app());
        SQLiteDatabase db = helper.getWritableDatabase();
        helper.onCreate(db);
        ProviderTypeDao dao = new ProviderTypeDao(db);
        for (int i = 0; i < types.size(); i++) {
            ContentValues values = new ContentValues();
            values.put("id", types.getJSONObject(i).getIntValue("id"));
            values.put("parent_id", types.getJSONObject(i).getIntValue("parentid"));
            values.put("name", types.getJSONObject(i).getString("name"));
            dao.insertProviderType(values);
        }
        dao.close();
    }

    /** Builds and shows the screen a click started for a result. */
    static <T extends Activity> T open(IntentForResult started, Class<T> expected) {
        assertEquals(expected.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, started.intent).setup().get();
    }

    /** Hands the finished screen's result back to the screen that started it. */
    static void returnResult(Activity caller, IntentForResult started, Activity finished) {
        shadowOf(caller).receiveResult(started.intent, shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /** Answers a picture picker started by the click with a real picture file, as the pickers do. */
    public static File pickPicture(Activity caller, int clickId, Class<? extends Activity> picker, String name) {
        caller.findViewById(clickId).performClick();
        IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(picker.getName(), started.intent.getComponent().getClassName());
        File photo = TestSupport.writePicture(new File(TestSupport.app().getCacheDir(), name));
        shadowOf(caller).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra("photo_path", photo.getPath()));
        return photo;
    }

    /**
     * Puts the device at the point (the last GPS fix of Android's location service, which the
     * location stand-in reads). The stand-in keeps one manager per process, bound to the first
     * application; it is dropped so that it binds to this test's application.
     */
    public static void deviceAt(double latitude, double longitude) {
        try {
            java.lang.reflect.Field instance = TencentLocationManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(TestSupport.app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) TestSupport.app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
