/*
 * Part of the stand-in backend (see StubServer): accounts. SMS codes are not sent but logged
 * and kept in the store's "sms" table, where a tester reads them. Registering also creates the
 * user's chat account on the local prosody (stubs/prosody).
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
            user.put("creattime", new Date());
            store.insert("user", user);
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
