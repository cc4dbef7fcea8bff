/*
 * Part of the stand-in backend (see StubServer): private services: consult products, phone-consult and private-doctor orders, after-sales.
 *
 * A purchase of a consult product (privateservice, see ServiceApi) is a privatecustom row in the PrivateCustom shape:
 * "yUser" the buyer's user record, "yProvider" the provider record, "privateService" the product record; "no" its
 * number (its id as text); state 0 = awaiting payment, then (ServiceApi) 1 = in service, 2 = matured, 3 = after-sale.
 * The service runs from the purchase to "remainingDay": a week for a per-week product (unit 2), a month for other
 * periods, and for a per-call product (unit 1, a phone consult) up to the booked "appointmenttime"; a purchase
 * without a booked time counts its purchase time as its appointment time.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

class PrivateApi {

    static void install(StubServer server) {
        Store store = server.store;
        // buy a consult product (PhoneConsultOrderCommitActivity with the booked time as "birthday" y-M-d-HH-mm and
        // the phone to call, PrivateDoctorCommitOrderActivity without them); the reply holds the purchase's number
        // under both spellings the two screens read
        server.route("/provider/addprivatecustom", r -> {
            JSONObject user = UserApi.signedIn(store, r);
            if (user == null) {
                return StubServer.error("请先登录");
            }
            JSONObject product = store.find("privateservice", "id", r.param("id"));
            if (product == null || !String.valueOf(product.getJSONObject("yProvider").get("id")).equals(r.param("proid"))) {
                return StubServer.error("服务不存在");
            }
            Date now = new Date();
            Date appointment = now;
            String booked = r.param("birthday");
            if (booked != null && !booked.isEmpty()) {
                SimpleDateFormat format = new SimpleDateFormat("y-M-d-H-m");
                format.setLenient(false);
                try {
                    appointment = format.parse(booked);
                } catch (ParseException e) {
                    return StubServer.error("预约时间不正确");
                }
            }
            Calendar end = Calendar.getInstance();
            int unit = product.getIntValue("unit");
            if (unit == 1) {
                end.setTime(appointment);
            } else {
                end.add(unit == 2 ? Calendar.WEEK_OF_YEAR : Calendar.MONTH, 1);
            }
            JSONObject custom = new JSONObject();
            custom.put("yUser", user);
            custom.put("yProvider", product.getJSONObject("yProvider"));
            custom.put("privateService", product);
            custom.put("totalprice", product.getDoubleValue("price"));
            custom.put("creattime", now);
            custom.put("appointmenttime", appointment);
            custom.put("remainingDay", end.getTime());
            custom.put("myphone", r.param("myphoneuser"));
            custom.put("leavemessage", r.param("leavemessage"));
            custom.put("state", 0);
            store.insert("privatecustom", custom);
            custom.put("no", custom.getString("id"));
            JSONObject reply = StubServer.ok();
            reply.put("theNumber", custom.getString("no"));
            reply.put("thenumber", custom.getString("no"));
            return reply;
        });
        // the payment service's notice that a purchase was paid (sent by the payment service, not by the app): it
        // starts the service and counts the buyer on the product
        server.route("/provider/privatealipaynotify", r -> {
            JSONObject custom = store.find("privatecustom", "no", r.param("out_trade_no"));
            if (custom == null) {
                return StubServer.error("订单不存在");
            }
            String state = r.param("trade_status");
            if (custom.getIntValue("state") == 0 && ("TRADE_SUCCESS".equals(state) || "TRADE_FINISHED".equals(state))) {
                custom.put("state", 1);
                JSONObject product = custom.getJSONObject("privateService");
                product.put("buynumber", product.getIntValue("buynumber") + 1);
            }
            return StubServer.ok();
        });
        // a provider's customers in service (ProviderDoctorActivity's first tab), paged
        server.route("/provider/findIntheservicebypro", r -> customers(store, r, 1));
        // a provider's customers in the state "statu" (2 matured, 3 after-sale: its other tabs), paged
        server.route("/provider/Servicematuritybypro", r -> customers(store, r, r.intParam("statu")));
        // end a bought consult product's after-sale (privatecustom state 3 back to 1, see ServiceApi), by "id"
        // (adapter/CancelAfterSaleTask) or under the emptied parameter name the review screen sends
        // (CommentPrivateServiceActivity), which also posts the signed-in buyer's review: a comments row (OrderApi)
        server.route("/provider/Canceltheaftersale", r -> {
            JSONObject custom = store.find("privatecustom", "id", r.param("id") != null ? r.param("id") : r.param(""));
            if (custom == null) {
                return StubServer.error("订单不存在");
            }
            String content = r.param("content");
            if (content != null && !content.isEmpty()) {
                JSONObject user = UserApi.signedIn(store, r);
                if (user == null || !OrderApi.sameId(custom.getJSONObject("yUser"), user)) {
                    return StubServer.error("请先登录");
                }
                int score = r.intParam("score");
                if (score < 0 || score > 5) {
                    return StubServer.error("评分不正确");
                }
                JSONObject comment = new JSONObject();
                comment.put("privateService", custom.getJSONObject("privateService"));
                comment.put("yUser", user);
                comment.put("score", score);
                comment.put("content", content);
                comment.put("ontime", new Date());
                comment.put("state", 0);
                store.insert("comments", comment);
            }
            if (custom.getIntValue("state") == 3) {
                custom.put("state", 1);
            }
            return StubServer.ok();
        });
    }

    /** The provider's (proid) purchases in the state, newest first, the page the request asks for. */
    private static JSONObject customers(Store store, StubServer.Request r, int state) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject custom : store.table("privatecustom")) {
            JSONObject provider = custom.getJSONObject("yProvider");
            if (provider != null && String.valueOf(provider.get("id")).equals(r.param("proid"))
                    && ServiceApi.stateOf(custom) == state) {
                rows.add(custom);
            }
        }
        Collections.sort(rows, (a, b) -> b.getIntValue("id") - a.getIntValue("id"));
        int size = r.intParam("pageSize") > 0 ? r.intParam("pageSize") : rows.size();
        int from = Math.min(rows.size(), Math.max(0, r.intParam("page") - 1) * size);
        JSONObject reply = StubServer.ok();
        JSONArray array = new JSONArray();
        array.addAll(rows.subList(from, Math.min(rows.size(), from + size)));
        reply.put("PrivateCustom", array);
        return reply;
    }
}
