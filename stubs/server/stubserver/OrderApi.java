/*
 * Part of the stand-in backend (see StubServer): orders, payment state and reviews.
 *
 * order rows are in the YOrder shape: "yUser" is the buyer's user record, "yProvider" the provider record and
 * "yServices" the services record; "status" (not a YOrder field) is 0 unpaid, 1 paid and awaiting the buyer's
 * receipt, 2 awaiting review, 3 completed, 4 after-sale, 6 deleted. An order's number ("orderno") is its id as
 * text: the seller's screens send the order's id as "orderNo", the buyer's screens its number.
 * comments rows are in the YComments shape: "yUser" the reviewer, "yServices" the reviewed service, state 0;
 * a review of a bought consult product (PrivateApi) holds "privateService" instead of "yServices".
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

class OrderApi {

    static void install(StubServer server) {
        Store store = server.store;
        // place an order for a service (CreateOrderActivity); the reply holds the new order
        server.route("/service/addorder", r -> {
            JSONObject user = UserApi.signedIn(store, r);
            if (user == null) {
                return StubServer.error("请先登录");
            }
            JSONObject service = store.find("services", "id", r.param("serviceid"));
            if (service == null) {
                return StubServer.error("服务不存在");
            }
            int num = r.intParam("num");
            if (num < 1) {
                return StubServer.error("购买数量不正确");
            }
            JSONObject order = new JSONObject();
            order.put("yUser", user);
            order.put("yProvider", service.getJSONObject("yProvider"));
            order.put("yServices", service);
            order.put("num", num);
            order.put("totalprice", service.getDoubleValue("presentprice") * num);
            order.put("msg", "");
            order.put("creationtime", new Date());
            order.put("status", 0);
            store.insert("order", order);
            order.put("orderno", order.getString("id"));
            JSONObject reply = StubServer.ok();
            reply.put("YOrder", order);
            return reply;
        });
        // the payment service's notice that an order was paid (sent by the payment service, not by the app)
        server.route("/service/alipaynotify", r -> {
            JSONObject order = store.find("order", "orderno", r.param("out_trade_no"));
            if (order == null) {
                return StubServer.error("订单不存在");
            }
            String state = r.param("trade_status");
            if (order.getIntValue("status") == 0 && ("TRADE_SUCCESS".equals(state) || "TRADE_FINISHED".equals(state))) {
                order.put("status", 1);
            }
            return StubServer.ok();
        });
        // the signed-in buyer's orders in one status (OrderStatus0-4Fragment)
        server.route("/service/findorderbyuser", r -> {
            JSONObject user = UserApi.signedIn(store, r);
            if (user == null) {
                return StubServer.error("请先登录");
            }
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (JSONObject order : store.table("order")) {
                if (sameId(order.getJSONObject("yUser"), user) && order.getIntValue("status") == r.intParam("status")) {
                    rows.add(order);
                }
            }
            return list("YOrder", newestFirst(rows));
        });
        // the orders of the signed-in provider's services in one status (ServerOrderActivity's tabs): providerid is
        // the provider's user id, as the app sends it
        server.route("/service/findorderbysellers", r -> {
            JSONObject user = store.find("user", "id", r.param("providerid"));
            if (user == null || !user.getString("password").equals(r.param("password"))) {
                return StubServer.error("请先登录");
            }
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (JSONObject order : store.table("order")) {
                if (sameId(UserApi.userOf(order.getJSONObject("yProvider")), user)
                        && order.getIntValue("status") == r.intParam("status")) {
                    rows.add(order);
                }
            }
            return list("YOrder", newestFirst(rows));
        });
        // move an order to another status: receipt, after-sale, closing it, deleting (both sides' order screens)
        server.route("/provider/updateorderstuta", r -> {
            JSONObject order = store.find("order", "orderno", r.param("orderNo"));
            if (order == null) {
                return StubServer.error("订单不存在");
            }
            order.put("status", r.intParam("statu"));
            return StubServer.ok();
        });
        // review a service the buyer has received (CommentServiceActivity): the user's id comes under the emptied
        // parameter name the screen sends, the service's id as providerid; the buyer's oldest order of it that
        // awaits review is completed
        server.route("/service/commentservice", r -> {
            JSONObject user = store.find("user", "id", r.param(""));
            if (user == null || !user.getString("password").equals(r.param("password"))) {
                return StubServer.error("请先登录");
            }
            JSONObject service = store.find("services", "id", r.param("providerid"));
            if (service == null) {
                return StubServer.error("服务不存在");
            }
            int score = r.intParam("score");
            if (score < 0 || score > 5) {
                return StubServer.error("评分不正确");
            }
            JSONObject comment = new JSONObject();
            comment.put("yServices", service);
            comment.put("yUser", user);
            comment.put("score", score);
            comment.put("content", r.param("content"));
            comment.put("ontime", new Date());
            comment.put("state", 0);
            store.insert("comments", comment);
            int count = service.getIntValue("comments");
            double average = service.getDoubleValue("average");
            service.put("comments", count + 1);
            service.put("average", (average * count + score) / (count + 1));
            for (JSONObject order : store.table("order")) {
                if (order.getJSONObject("yServices") == service && sameId(order.getJSONObject("yUser"), user)
                        && order.getIntValue("status") == 2) {
                    order.put("status", 3);
                    break;
                }
            }
            return StubServer.ok();
        });
        // a service's reviews in one state, paged (CommentListActivity "service"): the service's id comes under
        // the emptied parameter name the screen sends
        server.route("/provider/privatemysercomm", r -> {
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (JSONObject comment : store.table("comments")) {
                JSONObject service = comment.getJSONObject("yServices");
                if (service != null && service.getString("id").equals(r.param(""))
                        && comment.getIntValue("state") == r.intParam("statu")) {
                    rows.add(comment);
                }
            }
            return list("Privatecomments", page(newestFirst(rows), r));
        });
        // a provider's reviews, of his services and his consult products, paged (CommentListActivity "provider")
        server.route("/provider/findcommentbyproid", r -> {
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (JSONObject comment : store.table("comments")) {
                JSONObject of = comment.getJSONObject("yServices");
                if (of == null) {
                    of = comment.getJSONObject("privateService");
                }
                JSONObject provider = of == null ? null : of.getJSONObject("yProvider");
                if (provider != null && provider.getString("id").equals(r.param("proid"))) {
                    rows.add(comment);
                }
            }
            return list("lists", page(newestFirst(rows), r));
        });
    }

    /** Whether the two records are set and have the same id. */
    static boolean sameId(JSONObject a, JSONObject b) {
        return a != null && b != null && String.valueOf(a.get("id")).equals(String.valueOf(b.get("id")));
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        Collections.sort(rows, (a, b) -> b.getIntValue("id") - a.getIntValue("id"));
        return rows;
    }

    /** The page the request asks for (page from 1, pageSize rows; all rows without a pageSize). */
    private static List<JSONObject> page(List<JSONObject> rows, StubServer.Request r) {
        int size = r.intParam("pageSize") > 0 ? r.intParam("pageSize") : rows.size();
        int from = Math.min(rows.size(), Math.max(0, r.intParam("page") - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    private static JSONObject list(String key, List<JSONObject> rows) {
        JSONObject reply = StubServer.ok();
        JSONArray array = new JSONArray();
        array.addAll(rows);
        reply.put(key, array);
        return reply;
    }
}
