/*
 * Part of the stand-in backend (see StubServer): accounts, the users' coordinates and their provider
 * records. SMS codes are not sent but logged and kept in the store's "sms" table, where a tester
 * reads them. Registering also creates the user's chat account on the local prosody (stubs/prosody).
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Random;

class UserApi {
    private static final Random random = new Random();
    /** The chat server's config and the domain it serves (the app's string resource server). */
    static final File PROSODY_CONFIG = new File("stubs/prosody/prosody.cfg.lua");
    static final String CHAT_DOMAIN = "localhost";
    /**
     * Registered users' ids start from a random base per server run: their chat accounts are
     * named by id on a prosody that other runs (other test JVMs) share at the same time.
     */
    static final int ID_BASE = 1000000 * (1 + random.nextInt(1000));

    static void install(StubServer server) {
        Store store = server.store;
        server.route("/sms/reg", r -> sendCode(store, r.param("mobile")));
        server.route("/user/register", r -> {
            String mobile = r.param("usersphone");
            if (!checkCode(store, mobile, r.param("code"))) {
                return StubServer.error("验证码错误");
            }
            if (store.find("user", "mobile", mobile) != null) {
                return StubServer.error("该手机号已注册");
            }
            JSONObject user = new JSONObject();
            user.put("mobile", mobile);
            user.put("password", r.param("password"));
            user.put("referees", r.param("importUser"));
            user.put("nickname", mobile);
            // Every user record has a sex, a birthday and places until the user changes them: the
            // app's lists read them unchecked. The places start as the app's default city (7).
            user.put("sex", 0);
            user.put("birthday", new Date());
            user.put("yCityByNativePlace", store.find("city", "id", 7));
            user.put("yCityByHome", store.find("city", "id", 7));
            user.put("creattime", new Date());
            store.insert("user", user);
            user.put("id", ID_BASE + user.getIntValue("id"));
            user.put("cloudno", String.valueOf(100000 + user.getIntValue("id")));
            createChatAccount(user.getString("id"), user.getString("password"));
            return StubServer.ok();
        });
        server.route("/user/login", r -> {
            JSONObject user = store.find("user", "mobile", r.param("usersphone"));
            if (user == null || !user.getString("password").equals(r.param("password"))) {
                return StubServer.error("用户名或密码错误");
            }
            JSONObject reply = StubServer.ok();
            reply.put("user", user);
            return reply;
        });
        server.route("/user/updatecoordinatesbyusid", r -> {
            JSONObject user = signedIn(store, r);
            if (user == null) {
                return StubServer.error("请先登录");
            }
            user.put("latitude", Double.valueOf(r.param("latitude")));
            user.put("longitude", Double.valueOf(r.param("longitude")));
            return StubServer.ok();
        });
        server.route("/user/findprobyuser", r -> {
            JSONObject user = signedIn(store, r);
            if (user == null) {
                return StubServer.error("请先登录");
            }
            JSONObject provider = providerOf(store, user);
            if (provider == null) {
                return StubServer.error("还不是服务提供者");
            }
            JSONObject reply = StubServer.ok();
            reply.put("YProvider", provider);
            return reply;
        });
    }

    /** The provider record whose user is the given one, or null. */
    static JSONObject providerOf(Store store, JSONObject user) {
        for (JSONObject provider : store.table("provider")) {
            JSONObject owner = userOf(provider);
            if (owner != null && String.valueOf(owner.get("id")).equals(String.valueOf(user.get("id")))) {
                return provider;
            }
        }
        return null;
    }

    /** The user record a provider record holds (key "yUser", or "YUser" as fastjson also reads). */
    static JSONObject userOf(JSONObject provider) {
        JSONObject user = provider.getJSONObject("yUser");
        return user != null ? user : provider.getJSONObject("YUser");
    }

    /** The user that the request's userid and password name, or null. */
    static JSONObject signedIn(Store store, StubServer.Request r) {
        JSONObject user = store.find("user", "id", r.param("userid"));
        return user != null && user.getString("password").equals(r.param("password")) ? user : null;
    }

    /**
     * The user's account on the chat server (stubs/prosody): his id on the domain the app names
     * (string resource server), with the password hash he logs in with. A failure is only logged.
     */
    static void createChatAccount(String id, String password) {
        try {
            Process process = new ProcessBuilder("prosodyctl", "--config", PROSODY_CONFIG.getAbsolutePath(),
                    "register", id, CHAT_DOMAIN, password).redirectErrorStream(true).start();
            process.getOutputStream().close();
            String output = new String(StubServer.readAll(process.getInputStream()), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) {
                System.out.println("stub server: chat account " + id + " not created: " + output.trim());
            }
        } catch (Exception e) {
            System.out.println("stub server: chat account " + id + " not created: " + e);
        }
    }

    static JSONObject sendCode(Store store, String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return StubServer.error("手机号码不正确");
        }
        String code = String.format("%04d", random.nextInt(10000));
        JSONObject sms = store.find("sms", "mobile", mobile);
        if (sms == null) {
            sms = new JSONObject();
            sms.put("mobile", mobile);
            store.insert("sms", sms);
        }
        sms.put("code", code);
        System.out.println("stub server: SMS code " + code + " for " + mobile);
        return StubServer.ok();
    }

    static boolean checkCode(Store store, String mobile, String code) {
        JSONObject sms = store.find("sms", "mobile", mobile);
        return sms != null && sms.getString("code").equals(code);
    }
}
