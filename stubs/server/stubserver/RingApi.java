/*
 * Part of the stand-in backend (see StubServer): interest circles (rings), topics, replies and praise.
 * Tables: loop (YLoop shape: "yUser" the owner's user record, "yPlate" the plate record; state 0
 * while the application is reviewed, 1 open; isextend 1 recommended), loopattention (a user's
 * follow of a loop: yUser, yLoop, creattime), topic (YTopic shape: yLoop, yUser, replyimgs with
 * their topicid; state 1 pinned to the loop's top, else 0; type 2 an experience, 1 a plain topic),
 * commentstopic (Commentstopic: yTopic, yUser) and praise (Praise: yTopic, yUser, topicid).
 * The web geocoder the topic's place picker asks is served by ProviderApi (one place list).
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class RingApi {

    /** How far (metres) a topic may be to count as near the asker. */
    static final double NEAR_METRES = 20000;
    /** The file parts of /topic/addtopic, in order. */
    private static final String IMAGE_SUFFIXES = "abcdefgh";

    static void install(StubServer server) {
        Store store = server.store;

        // --- the hub ---
        // Topics near the point (latitude, longitude), nearest first.
        server.route("/topic/nearthetopic", r -> {
            double latitude = number(r, "latitude");
            double longitude = number(r, "longitude");
            List<JSONObject> near = new ArrayList<JSONObject>();
            for (JSONObject topic : store.table("topic")) {
                if (topic.get("latitude") != null && topic.get("longitude") != null
                        && metres(latitude, longitude, topic) <= NEAR_METRES) {
                    near.add(topic);
                }
            }
            near.sort(Comparator.comparingDouble(t -> metres(latitude, longitude, t)));
            return list("YTopic", page(near, r, "pageSize"));
        });
        // The open loops of a plate and of the plates under it.
        server.route("/loop/findloopbyplate", r -> {
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject loop : openLoops(store)) {
                JSONObject plate = loop.getJSONObject("yPlate");
                if (plate != null && (plate.getIntValue("plateId") == r.intParam("plateId")
                        || plate.getIntValue("parentId") == r.intParam("plateId"))) {
                    found.add(loop);
                }
            }
            return list("YLoop", loops(store, found));
        });
        server.route("/loop/isextendloop", r -> {
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject loop : openLoops(store)) {
                if (loop.getIntValue("isextend") == 1) {
                    found.add(loop);
                }
            }
            return list("Loop", loops(store, found));
        });
        // My circle's counters: loops I follow, my topics, replies to my topics, topics I praised.
        server.route("/user/findcountcomment", r -> {
            JSONObject user = UserApi.signedIn(store, r);
            if (user == null) {
                return StubServer.error("请先登录");
            }
            JSONObject reply = StubServer.ok();
            reply.put("findcountloop", byUser(store, "loopattention", user).size());
            reply.put("findcounttopic", byUser(store, "topic", user).size());
            reply.put("findcountcomment", repliesTo(store, user).size());
            reply.put("findcountpraise", byUser(store, "praise", user).size());
            return reply;
        });

        // --- one loop ---
        server.route("/loop/findisornoatt", r -> {
            JSONObject user = UserApi.signedIn(store, r);
            if (user == null) {
                return StubServer.error("请先登录");
            }
            JSONObject reply = StubServer.ok();
            reply.put("message", attention(store, user, r.intParam("loopid")) == null ? "没关注" : "已关注");
            return reply;
        });
        // Follows the loop, or stops following it when already following.
        server.route("/loop/attentionloop", r -> {
            JSONObject user = UserApi.signedIn(store, r);
            if (user == null) {
                return StubServer.error("请先登录");
            }
            JSONObject loop = store.find("loop", "loopId", r.intParam("loopid"));
            if (loop == null) {
                return StubServer.error("圈子不存在");
            }
            JSONObject attention = attention(store, user, r.intParam("loopid"));
            JSONObject reply = StubServer.ok();
            if (attention == null) {
                attention = new JSONObject();
                attention.put("yUser", user);
                attention.put("yLoop", loop);
                attention.put("creattime", new Date());
                store.insert("loopattention", attention);
                loop.put("attentions", loop.getIntValue("attentions") + 1);
                reply.put("message", "关注成功");
            } else {
                store.table("loopattention").remove(attention);
                loop.put("attentions", Math.max(0, loop.getIntValue("attentions") - 1));
                reply.put("message", "取消关注成功");
            }
            return reply;
        });
        // The loop's pinned topics.
        server.route("/loop/dispalytoptopic", r -> {
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject topic : topicsOf(store, r.intParam("loopid"))) {
                if (topic.getIntValue("state") == 1) {
                    found.add(topic);
                }
            }
            return list("YTopic", newestFirst(found, "time"));
        });
        server.route("/loop/dispalynewtopic", r ->
                list("YTopic", page(newestFirst(topicsOf(store, r.intParam("loopid")), "time"), r, "pagesize")));
        // The loop's topics praised last, newest praise first, one praise (Praise shape) per topic.
        server.route("/loop/dispalynewtoptopic", r -> {
            List<JSONObject> latest = new ArrayList<JSONObject>();
            for (JSONObject praise : newestFirst(new ArrayList<JSONObject>(store.table("praise")), "creattime")) {
                JSONObject topic = praise.getJSONObject("yTopic");
                boolean seen = false;
                for (JSONObject other : latest) {
                    seen |= other.getJSONObject("yTopic") == topic;
                }
                if (!seen && loopIdOf(topic) == r.intParam("loopid")) {
                    latest.add(praise);
                }
            }
            return list("YTopic", page(latest, r, "pagesize"));
        });
        // The loop's topics by praise, then replies, then time.
        server.route("/loop/dispalyhottopic", r -> {
            List<JSONObject> found = newestFirst(topicsOf(store, r.intParam("loopid")), "time");
            found.sort(Comparator.<JSONObject>comparingInt(t -> -t.getIntValue("brightnum"))
                    .thenComparingInt(t -> -t.getIntValue("replynum")));
            return list("YTopic", page(found, r, "pagesize"));
        });
        server.route("/loop/dispalyexperiencetopic", r -> {
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject topic : topicsOf(store, r.intParam("loopid"))) {
                if (topic.getIntValue("type") == 2) {
                    found.add(topic);
                }
            }
            return list("YTopic", page(newestFirst(found, "time"), r, "pagesize"));
        });
        // The loop's followers whose place is known, nearest to the point first, under "Loop".
        server.route("/loop/dispalyfriend", r -> {
            double latitude = number(r, "latitude");
            double longitude = number(r, "longitude");
            List<JSONObject> users = new ArrayList<JSONObject>();
            for (JSONObject attention : store.table("loopattention")) {
                JSONObject user = attention.getJSONObject("yUser");
                if (loopIdOf(attention) == r.intParam("loopid") && user.get("latitude") != null
                        && user.get("longitude") != null) {
                    users.add(user);
                }
            }
            users.sort(Comparator.comparingDouble(u -> metres(latitude, longitude, u)));
            return list("Loop", page(users, r, "pagesize"));
        });

        // --- my circle ---
        server.route("/loop/findfocusonloop", r -> {
            JSONObject user = UserApi.signedIn(store, r);
            if (user == null) {
                return StubServer.error("请先登录");
            }
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject attention : newestFirst(byUser(store, "loopattention", user), "creattime")) {
                found.add(attention.getJSONObject("yLoop"));
            }
            return list("YLoop", loops(store, page(found, r, "pagesize")));
        });
        server.route("/loop/mytopic", r -> {
            JSONObject user = UserApi.signedIn(store, r);
            if (user == null) {
                return StubServer.error("请先登录");
            }
            return list("YTopic", page(newestFirst(byUser(store, "topic", user), "time"), r, "pagesize"));
        });
        server.route("/loop/myreply", r -> {
            JSONObject user = UserApi.signedIn(store, r);
            if (user == null) {
                return StubServer.error("请先登录");
            }
            return list("Commentstopic", page(newestFirst(repliesTo(store, user), "time"), r, "pagesize"));
        });
        // My praises, each with its topic under "YTopic" (the key the app reads).
        server.route("/topic/mypraise", r -> {
            JSONObject user = UserApi.signedIn(store, r);
            if (user == null) {
                return StubServer.error("请先登录");
            }
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject praise : page(newestFirst(byUser(store, "praise", user), "creattime"), r, "pagesize")) {
                JSONObject item = new JSONObject();
                item.put("id", praise.get("id"));
                item.put("YTopic", praise.get("yTopic"));
                item.put("YUser", praise.get("yUser"));
                item.put("creattime", praise.get("creattime"));
                item.put("topicid", praise.get("topicid"));
                found.add(item);
            }
            return list("Praise", found);
        });

        // --- apply for a loop: it opens once reviewed (state 0 until then) ---
        server.route("/loop/askforloop", r -> {
            JSONObject user = UserApi.signedIn(store, r);
            if (user == null) {
                return StubServer.error("请先登录");
            }
            JSONObject plate = store.find("plate", "plateId", r.intParam("lapteid"));
            if (plate == null) {
                return StubServer.error("请选择圈子类型");
            }
            String title = r.param("title") == null ? "" : r.param("title").trim();
            if (title.isEmpty()) {
                return StubServer.error("请输入圈子名称");
            }
            if (store.find("loop", "titlename", title) != null) {
                return StubServer.error("该圈子已存在");
            }
            if (!r.files.containsKey("imageone")) {
                return StubServer.error("请选择logo");
            }
            JSONObject loop = new JSONObject();
            loop.put("yPlate", plate);
            loop.put("yUser", user);
            loop.put("titlename", title);
            loop.put("introduce", r.param("introduce"));
            loop.put("logo", server.saveUpload(r.files.get("imageone")));
            loop.put("creattime", new Date());
            loop.put("state", 0);
            loop.put("isextend", 0);
            loop.put("attentions", 0);
            loop.put("attentopicnum", 0);
            loop.put("todaynum", 0);
            store.insert("loop", loop);
            loop.put("loopId", loop.getIntValue("id"));
            return StubServer.ok();
        });

        // --- one topic ---
        // Its replies: Sequen 1 oldest first, otherwise newest first.
        server.route("/topic/subjectcomments", r -> {
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject comment : store.table("commentstopic")) {
                if (comment.getJSONObject("yTopic").getIntValue("id") == r.intParam("commenttopicid")) {
                    found.add(comment);
                }
            }
            found = newestFirst(found, "time");
            if (r.intParam("Sequen") == 1) {
                java.util.Collections.reverse(found);
            }
            return list("Commentstopic", page(found, r, "pageSize"));
        });
        // Praises the topic, or takes the praise back: type 0 praised, 1 taken back.
        server.route("/topic/greatcomments", r -> {
            JSONObject user = store.find("user", "id", r.param("usid"));
            JSONObject topic = store.find("topic", "id", r.param("topicid"));
            if (user == null || topic == null) {
                return StubServer.error(user == null ? "请先登录" : "话题不存在");
            }
            JSONObject praise = null;
            for (JSONObject row : byUser(store, "praise", user)) {
                if (row.getJSONObject("yTopic") == topic) {
                    praise = row;
                }
            }
            JSONObject reply = StubServer.ok();
            if (praise == null) {
                praise = new JSONObject();
                praise.put("yTopic", topic);
                praise.put("yUser", user);
                praise.put("topicid", topic.getIntValue("id"));
                praise.put("creattime", new Date());
                praise.put("state", 0);
                store.insert("praise", praise);
                topic.put("brightnum", topic.getIntValue("brightnum") + 1);
                topic.put("lastgood", praise.get("creattime"));
                reply.put("type", 0);
            } else {
                store.table("praise").remove(praise);
                topic.put("brightnum", Math.max(0, topic.getIntValue("brightnum") - 1));
                reply.put("type", 1);
            }
            return reply;
        });
        // Deletes the topic with its replies and praises.
        server.route("/topic/delecttopic", r -> {
            JSONObject topic = store.find("topic", "id", r.param("topicid"));
            if (topic == null) {
                return StubServer.error("话题不存在");
            }
            store.table("topic").remove(topic);
            store.table("commentstopic").removeIf(c -> c.getJSONObject("yTopic") == topic);
            store.table("praise").removeIf(p -> p.getJSONObject("yTopic") == topic);
            JSONObject loop = topic.getJSONObject("yLoop");
            loop.put("attentopicnum", Math.max(0, loop.getIntValue("attentopicnum") - 1));
            return StubServer.ok();
        });
        server.route("/topic/commentstopic", r -> {
            JSONObject user = UserApi.signedIn(store, r);
            if (user == null) {
                return StubServer.error("请先登录");
            }
            JSONObject topic = store.find("topic", "id", r.param("topicid"));
            if (topic == null) {
                return StubServer.error("话题不存在");
            }
            if (r.param("content") == null || r.param("content").trim().isEmpty()) {
                return StubServer.error("请输入回复内容");
            }
            JSONObject comment = new JSONObject();
            comment.put("yTopic", topic);
            comment.put("yUser", user);
            comment.put("content", r.param("content"));
            comment.put("time", new Date());
            comment.put("greatnumber", 0);
            comment.put("replycomments", new JSONArray());
            store.insert("commentstopic", comment);
            topic.put("replynum", topic.getIntValue("replynum") + 1);
            return StubServer.ok();
        });
        // Publishes a topic in an open loop, with up to eight pictures (imagea..imageh).
        server.route("/topic/addtopic", r -> {
            JSONObject user = store.find("user", "id", r.param("usid"));
            if (user == null) {
                return StubServer.error("请先登录");
            }
            JSONObject loop = store.find("loop", "loopId", r.intParam("loopid"));
            if (loop == null || loop.getIntValue("state") != 1) {
                return StubServer.error("圈子不存在");
            }
            if (r.param("title") == null || r.param("title").trim().isEmpty()) {
                return StubServer.error("请输入标题");
            }
            JSONObject topic = new JSONObject();
            topic.put("yLoop", loop);
            topic.put("yUser", user);
            topic.put("title", r.param("title"));
            topic.put("content", r.param("content"));
            topic.put("time", new Date());
            topic.put("replynum", 0);
            topic.put("brightnum", 0);
            topic.put("state", 0);
            topic.put("latitude", number(r, "latitude"));
            topic.put("longitude", number(r, "longitude"));
            topic.put("nowplace", r.param("nowplace") == null ? "" : r.param("nowplace"));
            topic.put("type", r.intParam("type"));
            topic.put("skimnumber", 0);
            store.insert("topic", topic);
            JSONArray images = new JSONArray();
            for (int i = 0; i < IMAGE_SUFFIXES.length(); i++) {
                StubServer.Upload upload = r.files.get("image" + IMAGE_SUFFIXES.charAt(i));
                if (upload != null) {
                    JSONObject image = new JSONObject();
                    image.put("id", store.nextId("replyimg"));
                    image.put("topicid", topic.getIntValue("id"));
                    image.put("imgpath", server.saveUpload(upload));
                    images.add(image);
                }
            }
            topic.put("replyimgs", images);
            loop.put("attentopicnum", loop.getIntValue("attentopicnum") + 1);
            return StubServer.ok();
        });
    }

    /** The loops open to everyone (reviewed). */
    private static List<JSONObject> openLoops(Store store) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject loop : store.table("loop")) {
            if (loop.getIntValue("state") == 1) {
                found.add(loop);
            }
        }
        return found;
    }

    /** The loops with their number of topics published today brought up to date. */
    private static List<JSONObject> loops(Store store, List<JSONObject> loops) {
        Calendar today = Calendar.getInstance();
        for (JSONObject loop : loops) {
            int count = 0;
            for (JSONObject topic : topicsOf(store, loop.getIntValue("loopId"))) {
                Calendar time = Calendar.getInstance();
                time.setTime(topic.getDate("time"));
                if (time.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                        && time.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                    count++;
                }
            }
            loop.put("todaynum", count);
        }
        return loops;
    }

    /** The topics of the loop with this id. */
    private static List<JSONObject> topicsOf(Store store, int loopId) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject topic : store.table("topic")) {
            if (loopIdOf(topic) == loopId) {
                found.add(topic);
            }
        }
        return found;
    }

    /** The id of the loop a record (topic, follow) belongs to, or 0. */
    private static int loopIdOf(JSONObject row) {
        JSONObject loop = row == null ? null : row.getJSONObject("yLoop");
        return loop == null ? 0 : loop.getIntValue("loopId");
    }

    /** The user's follow of the loop with this id, or null. */
    private static JSONObject attention(Store store, JSONObject user, int loopId) {
        for (JSONObject attention : byUser(store, "loopattention", user)) {
            if (loopIdOf(attention) == loopId) {
                return attention;
            }
        }
        return null;
    }

    /** The records of the table whose "yUser" is the user. */
    private static List<JSONObject> byUser(Store store, String table, JSONObject user) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject row : store.table(table)) {
            JSONObject owner = row.getJSONObject("yUser");
            if (owner != null && owner.getIntValue("id") == user.getIntValue("id")) {
                found.add(row);
            }
        }
        return found;
    }

    /** The replies to the user's topics. */
    private static List<JSONObject> repliesTo(Store store, JSONObject user) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject comment : store.table("commentstopic")) {
            JSONObject author = comment.getJSONObject("yTopic").getJSONObject("yUser");
            if (author.getIntValue("id") == user.getIntValue("id")) {
                found.add(comment);
            }
        }
        return found;
    }

    /** The rows newest first by the date under the key (later ids first on equal dates). */
    private static List<JSONObject> newestFirst(List<JSONObject> rows, String key) {
        rows.sort(Comparator.<JSONObject, Date>comparing(row -> row.getDate(key)).reversed()
                .thenComparing(Comparator.<JSONObject>comparingInt(row -> row.getIntValue("id")).reversed()));
        return rows;
    }

    /** The page the request asks for (page from 1; the size under the app's name for it). */
    private static List<JSONObject> page(List<JSONObject> rows, StubServer.Request r, String sizeName) {
        int size = r.intParam(sizeName) > 0 ? r.intParam(sizeName) : rows.size();
        int from = Math.min(rows.size(), Math.max(0, r.intParam("page") - 1) * size);
        return new ArrayList<JSONObject>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private static JSONObject list(String key, List<JSONObject> rows) {
        JSONObject reply = StubServer.ok();
        JSONArray array = new JSONArray();
        array.addAll(rows);
        reply.put(key, array);
        return reply;
    }

    /** A decimal value of the request, 0 when absent or unreadable. */
    private static double number(StubServer.Request r, String name) {
        try {
            return Double.parseDouble(r.param(name).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Metres from the point to the record's latitude and longitude (haversine). */
    private static double metres(double latitude, double longitude, JSONObject row) {
        double lat1 = Math.toRadians(latitude);
        double lat2 = Math.toRadians(row.getDoubleValue("latitude"));
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(row.getDoubleValue("longitude") - longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
