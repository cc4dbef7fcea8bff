/*
 * Part of the stand-in backend (see StubServer): the account screens' endpoints beside UserApi's:
 * the forgotten-password code and reset, the password change, binding a phone, and the download
 * of the app update. A new password is also set on the user's chat account (stubs/prosody).
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class AccountApi {
    /** Where the app's UpdateManager fetches the update package. */
    static final String DOWNLOAD_PATH = "/download/app.apk";

    static void install(StubServer server) {
        Store store = server.store;
        server.route("/sms/forgetPwd", r -> {
            if (store.find("user", "mobile", r.param("mobile")) == null) {
                return StubServer.error("该手机号未注册");
            }
            return UserApi.sendCode(store, r.param("mobile"));
        });
        server.route("/user/updatePwd", r -> {
            String mobile = r.param("usersphone");
            if (!UserApi.checkCode(store, mobile, r.param("code"))) {
                return StubServer.error("验证码错误");
            }
            JSONObject user = store.find("user", "mobile", mobile);
            if (user == null) {
                return StubServer.error("该手机号未注册");
            }
            setPassword(user, r.param("password"));
            return StubServer.ok();
        });
        server.route("/user/updatepasswo", r -> {
            JSONObject user = UserApi.signedIn(store, r);
            if (user == null) {
                return StubServer.error("原密码错误");
            }
            setPassword(user, r.param("newpasswo"));
            return StubServer.ok();
        });
        server.route("/user/bindphone", r -> {
            String mobile = r.param("usersphone");
            if (!UserApi.checkCode(store, mobile, r.param("code"))) {
                return StubServer.error("验证码错误");
            }
            JSONObject user = store.find("user", "id", r.param("usid"));
            if (user == null) {
                return StubServer.error("用户不存在");
            }
            JSONObject owner = store.find("user", "mobile", mobile);
            if (owner != null && owner != user) {
                return StubServer.error("该手机号已被绑定");
            }
            user.put("mobile", mobile);
            return StubServer.ok();
        });
        server.serveFile(DOWNLOAD_PATH, updatePackage());
    }

    /** Keeps the new password hash and sets it on the user's chat account too. */
    private static void setPassword(JSONObject user, String password) {
        user.put("password", password);
        UserApi.createChatAccount(user.getString("id"), password);
    }

    /** The update package served for download: a zip archive, as an apk is, naming its release. */
    private static byte[] updatePackage() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(bytes);
            zip.setLevel(0);
            zip.putNextEntry(new ZipEntry("release.txt"));
            StringBuilder text = new StringBuilder("com.lx.xingcheng update from the stub server\n");
            for (int line = 0; line < 200; line++) {
                text.append("release note line ").append(line).append('\n');
            }
            zip.write(text.toString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
