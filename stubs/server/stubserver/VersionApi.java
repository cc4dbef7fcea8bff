/*
 * Part of the stand-in backend (see StubServer): the dictionaries the app syncs (service
 * classes, provider professions, ring plates) with their version numbers, and the users' feedback.
 * Version rows: type 1 the app, 2 the professions, 3 the service classes, 4 the plates (as the
 * app's Version entity says); code starts at 1.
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

    /**
     * The providers' professions: {name, parent name or null}. The first eight are the home page's
     * categories, whose cells ask for professions 1 to 8 in this order.
     */
    private static final String[][] PROFESSIONS = {
        {"微商", null}, {"创客", null}, {"司机", null}, {"白领", null},
        {"代理", null}, {"维修", null}, {"教师", null}, {"快送", null},
        {"代购", "微商"}, {"设计", "创客"}, {"专车司机", "司机"}, {"代驾", "司机"}, {"会计", "白领"},
        {"保险代理", "代理"}, {"家电维修", "维修"}, {"水电维修", "维修"}, {"家教", "教师"}, {"跑腿", "快送"},
    };

    /** The rings' plates: {name, parent name or null}; top plates are level 1, their children 2. */
    private static final String[][] PLATES = {
        {"生活", null}, {"兴趣", null}, {"同城", null},
        {"美食", "生活"}, {"亲子", "生活"}, {"运动", "兴趣"}, {"摄影", "兴趣"}, {"交友", "同城"}, {"求职", "同城"},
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
        for (String[] item : PROFESSIONS) {
            JSONObject row = new JSONObject();
            row.put("name", item[0]);
            JSONObject parent = item[1] == null ? null : store.find("professional", "name", item[1]);
            row.put("parentid", parent == null ? 0 : parent.getIntValue("id"));
            store.insert("professional", row);
        }
        for (String[] item : PLATES) {
            JSONObject row = new JSONObject();
            row.put("name", item[0]);
            JSONObject parent = item[1] == null ? null : store.find("plate", "name", item[1]);
            row.put("parentId", parent == null ? 0 : parent.getIntValue("plateId"));
            row.put("level", parent == null ? 1 : 2);
            store.insert("plate", row);
            row.put("plateId", row.getIntValue("id"));
        }
        for (int type = 1; type <= 4; type++) {
            JSONObject row = new JSONObject();
            row.put("type", type);
            row.put("code", 1);
            store.insert("version", row);
        }
        // the version numbers: type 0 asks for all of them
        server.route("/version/versioninformation", r -> {
            JSONArray versions = new JSONArray();
            for (JSONObject row : store.table("version")) {
                if (r.intParam("type") == 0 || row.getIntValue("type") == r.intParam("type")) {
                    versions.add(row);
                }
            }
            JSONObject reply = StubServer.ok();
            reply.put("Version", versions);
            return reply;
        });
        server.route("/version/YServiceclassinformation", r -> dictionary(store, "serviceclass"));
        server.route("/version/YProviderclassinformation", r -> dictionary(store, "professional"));
        server.route("/version/YPlateinformation", r -> dictionary(store, "plate"));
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

    /** All rows of a dictionary table under "Version", as the app's fetch tasks read them. */
    private static JSONObject dictionary(Store store, String table) {
        JSONObject reply = StubServer.ok();
        JSONArray rows = new JSONArray();
        rows.addAll(store.table(table));
        reply.put("Version", rows);
        return reply;
    }
}
