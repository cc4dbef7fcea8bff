/*
 * Part of the stand-in backend (see StubServer): the dictionaries the app syncs (service
 * classes) and the users' feedback.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Date;

class VersionApi {

    /** The service classes the backend starts with: {name, parent name or null}. */
    private static final String[][] SERVICE_CLASSES = {
        {"家政服务", null}, {"保洁", "家政服务"}, {"保姆", "家政服务"}, {"月嫂", "家政服务"},
        {"教育培训", null}, {"家教", "教育培训"}, {"乐器", "教育培训"},
        {"医疗健康", null}, {"私人医生", "医疗健康"}, {"护理", "医疗健康"},
        {"生活服务", null}, {"跑腿", "生活服务"}, {"代购", "生活服务"}, {"抢票", "生活服务"},
        {"汽车服务", null}, {"司机", "汽车服务"}, {"代驾", "汽车服务"},
    };

    static void install(StubServer server) {
        Store store = server.store;
        for (String[] item : SERVICE_CLASSES) {
            JSONObject row = new JSONObject();
            row.put("name", item[0]);
            JSONObject parent = item[1] == null ? null : store.find("serviceclass", "name", item[1]);
            row.put("parentid", parent == null ? 0 : parent.getIntValue("id"));
            store.insert("serviceclass", row);
            row.put("logo", "");
        }
        server.route("/version/YServiceclassinformation", r -> {
            JSONObject reply = StubServer.ok();
            JSONArray classes = new JSONArray();
            classes.addAll(store.table("serviceclass"));
            reply.put("Version", classes);
            return reply;
        });
        server.route("/version/everymanger", r -> {
            if (UserApi.signedIn(store, r) == null) {
                return StubServer.error("请先登录");
            }
            JSONObject feedback = new JSONObject();
            feedback.put("userid", r.intParam("userid"));
            feedback.put("content", r.param("content"));
            feedback.put("image", r.files.containsKey("image") ? server.saveUpload(r.files.get("image")) : null);
            feedback.put("time", new Date());
            store.insert("feedback", feedback);
            return StubServer.ok();
        });
    }
}
