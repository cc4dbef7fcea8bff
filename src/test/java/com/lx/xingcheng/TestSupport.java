package com.lx.xingcheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.entity.YUser;
import com.lx.xingcheng.utils.Md5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** What the tests share: the stub server, waiting for replies, users, following screens, pictures. */
public final class TestSupport {

    private TestSupport() {
    }

    public static StubServer server() {
        try {
            return StubServer.shared();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    public static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for: " + what);
    }

    /** Posts a form to the stub server, as the app's requests do, and returns the reply. */
    public static JSONObject post(String path, String... namesAndValues) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < namesAndValues.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(namesAndValues[i]).append('=')
                        .append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(server().address() + path).openConnection();
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            return JSON.parseObject(new String(readAll(conn), "UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(HttpURLConnection conn) throws IOException {
        java.io.InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    /** Registers a user the way the register screen does (SMS code, then register). */
    public static JSONObject registerUser(String mobile, String password) {
        assertEquals("success", post("/sms/reg", "mobile", mobile).getString("status"));
        String code = server().store.find("sms", "mobile", mobile).getString("code");
        JSONObject reply = post("/user/register", "usersphone", mobile, "password", Md5Utils.md5(password),
                "code", code, "importUser", "");
        assertEquals(reply.toJSONString(), "success", reply.getString("status"));
        return server().store.find("user", "mobile", mobile);
    }

    /** The SMS code the stub server last sent to the mobile (it logs and keeps them). */
    public static String smsCode(String mobile) {
        JSONObject sms = server().store.find("sms", "mobile", mobile);
        return sms == null ? null : sms.getString("code");
    }

    /** Logs the app in as the login screen's request does: the server's user, the logged-in flag. */
    public static YUser signIn(String mobile, String password) {
        JSONObject reply = post("/user/login", "usersphone", mobile, "password", Md5Utils.md5(password));
        assertEquals(reply.toJSONString(), "success", reply.getString("status"));
        YUser user = JSON.parseObject(reply.getJSONObject("user").toJSONString(), YUser.class);
        app().setUser(user);
        app().setLoggedIn(true);
        app().saveCredentials();
        return user;
    }

    /** The activity the given one started last, built from its intent and shown. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        ActivityController<T> controller = Robolectric.buildActivity(expected, next).setup();
        return controller.get();
    }

    /**
     * The intent of the last service started (by a screen, service or receiver) that the manifest
     * resolves to the given class, as Android joins them; fails when there is none.
     */
    public static Intent startedService(Class<? extends android.app.Service> service) {
        java.util.List<Intent> started = shadowOf(app()).getAllStartedServices();
        for (int i = started.size() - 1; i >= 0; i--) {
            android.content.pm.ResolveInfo info = app().getPackageManager().resolveService(started.get(i), 0);
            if (info != null && info.serviceInfo.name.equals(service.getName())) {
                return started.get(i);
            }
        }
        fail(service.getSimpleName() + " was not started: " + started);
        return null;
    }

    /** Writes a small real PNG picture (what a camera or gallery hands back) to the file. */
    public static File writePicture(File file) {
        Bitmap bitmap = Bitmap.createBitmap(80, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3A7BD5);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** The store's "professional" record with the id (the professions the stub server starts with). */
    public static JSONObject professional(int id) {
        return server().store.find("professional", "id", id);
    }

    /**
     * A provider in the stub server's store (YProvider shape, its user nested): the seeded
     * profession with the id, the home city or district (the store's "city" record), the place;
     * online, every flag off.
     */
    public static JSONObject insertProvider(String realname, int professionalId, int homeId,
            double latitude, double longitude) {
        stubserver.Store store = server().store;
        JSONObject user = new JSONObject();
        user.put("nickname", realname);
        user.put("password", Md5Utils.md5(realname));
        user.put("sex", 0);
        user.put("birthday", new java.util.Date(631152000000L));
        user.put("latitude", latitude);
        user.put("longitude", longitude);
        user.put("yCityByHome", store.find("city", "id", homeId));
        store.insert("user", user);
        JSONObject provider = new JSONObject();
        provider.put("realname", realname);
        provider.put("yProfessional", professional(professionalId));
        provider.put("professionalName", provider.getJSONObject("yProfessional").getString("name"));
        provider.put("introduce", realname + " " + user.getJSONObject("yCityByHome").getString("name"));
        provider.put("inputAddress", user.getJSONObject("yCityByHome").getString("name"));
        provider.put("picture", "");
        provider.put("isonline", 0);
        provider.put("ispass", 1);
        provider.put("fansnum", 0);
        for (String flag : new String[] {"isqualification", "isidcard", "freeCall", "serviceSupport", "urgentHelp", "jobSearch"}) {
            provider.put(flag, 0);
        }
        provider.put("yUser", user);
        return store.insert("provider", provider);
    }

    /** A service on sale (YServices shape) of the provider, in the store's service class with the id. */
    public static JSONObject insertService(String name, JSONObject provider, int serviceClassId, double price) {
        JSONObject service = new JSONObject();
        service.put("name", name);
        service.put("introduce", name + " " + provider.getString("realname"));
        service.put("presentprice", price);
        service.put("originalprice", price * 2);
        service.put("picture", "");
        service.put("sales", 0);
        service.put("isshelves", 2);
        service.put("ispass", 1);
        service.put("yServiceclass", server().store.find("serviceclass", "id", serviceClassId));
        service.put("yProvider", provider);
        return server().store.insert("services", service);
    }

    /**
     * Runs the action, and the layout it asks for, while the stub server holds its replies back:
     * a screen that adds a reply to its list on the reply's own thread before its handler tells the
     * list (the home tab's hot providers) fails on a layout in between. Use it for what sends such
     * a request and lays out (opening the main screen).
     */
    public static <T> T beforeReply(Callable<T> action) {
        synchronized (server().store) {
            try {
                T result = action.call();
                shadowOf(Looper.getMainLooper()).idle();
                return result;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Drags the list down from its top past the header's height and lets go (pull to refresh). */
    public static void pullDown(android.widget.ListView list) {
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        drag(list, list.getHeight() / 10f, list.getHeight() / 10f + 600);
    }

    /** Scrolls the list to its end and drags it up (load more). */
    public static void pullUp(android.widget.ListView list) {
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        drag(list, list.getHeight() * 0.9f, list.getHeight() * 0.1f - 100);
    }

    private static void drag(View view, float fromY, float toY) {
        long time = android.os.SystemClock.uptimeMillis();
        view.onTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int step = 1; step <= 6; step++) {
            view.onTouchEvent(android.view.MotionEvent.obtain(time, time + step * 10,
                    android.view.MotionEvent.ACTION_MOVE, 50, fromY + (toY - fromY) * step / 6, 0));
        }
        view.onTouchEvent(android.view.MotionEvent.obtain(time, time + 100, android.view.MotionEvent.ACTION_UP, 50, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves what the activity shows as target/screens/NAME.png (with @GraphicsMode(NATIVE)). */
    public static File screenshot(Activity activity, String name) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 320;
        int height = root.getHeight() > 0 ? root.getHeight() : 480;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }
}
