/*
 * Part of the stand-in backend (see StubServer): services: publish, edit, shelves, a provider's services, the service page;
 * a provider's consult products (privateservice) and a user's bought consult products (privatecustom lists).
 *
 * services rows are in the YServices shape: "yProvider" is the provider record, "yServiceclass" the serviceclass
 * record; isshelves 2 = on sale, 1 = off sale; ispass 0 = not yet reviewed (nothing here reviews).
 * privateservice rows are in the PrivateService shape: every provider has two consult products, "私人医师" (unit 2,
 * per week) and "电话咨询" (unit 1, per call), price 0 and off sale until the provider sets them.
 * privatecustom rows are in the PrivateCustom shape; state 1 = in service, 2 = matured, 3 = after-sale; a state-1
 * purchase whose remainingDay has passed counts as matured.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

class ServiceApi {

    private static final String[] PICTURES = {"picture", "picturetwo", "picturethree", "picturefour", "picturefive",
        "picturesix"};

    static void install(StubServer server) {
        Store store = server.store;
        // a provider's services on one shelf (ServiceBizActivity)
        server.route("/service/putawaygoods", r -> {
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (JSONObject service : store.table("services")) {
                if (service.getJSONObject("yProvider").getIntValue("id") == r.intParam("providerid")
                        && service.getIntValue("isshelves") == r.intParam("isshelves")
                        && service.getIntValue("type") == r.intParam("type")) {
                    rows.add(service);
                }
            }
            return list("YServices", newestFirst(rows));
        });
        // the on-sale services of a provider's page, paged (ProviderServiceFragment)
        server.route("/provider/findserbyproid", r -> {
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (JSONObject service : store.table("services")) {
                if (service.getJSONObject("yProvider").getIntValue("id") == r.intParam("proid")
                        && service.getIntValue("isshelves") == 2) {
                    rows.add(service);
                }
            }
            newestFirst(rows);
            int size = r.intParam("pageSize") > 0 ? r.intParam("pageSize") : rows.size();
            int from = Math.min(rows.size(), Math.max(0, r.intParam("page") - 1) * size);
            return list("YServices", rows.subList(from, Math.min(rows.size(), from + size)));
        });
        server.route("/service/publishingservice", r -> {
            JSONObject provider = store.find("provider", "id", r.param("providerid"));
            if (provider == null) {
                return StubServer.error("服务者不存在");
            }
            JSONObject service = new JSONObject();
            service.put("yProvider", provider);
            service.put("ispass", 0);
            service.put("sales", 0);
            service.put("comments", 0);
            service.put("average", 0.0);
            for (String picture : PICTURES) {
                service.put(picture, "");
            }
            for (int i = 1; i <= Math.min(r.intParam("size"), PICTURES.length); i++) {
                StubServer.Upload image = r.files.get("image" + i);
                if (image != null) {
                    service.put(PICTURES[i - 1], server.saveUpload(image));
                }
            }
            String message = fill(store, service, r);
            if (message != null) {
                return StubServer.error(message);
            }
            store.insert("services", service);
            return StubServer.ok();
        });
        server.route("/service/updateservice", r -> {
            JSONObject service = store.find("services", "id", r.param("id"));
            if (service == null || service.getJSONObject("yProvider").getIntValue("id") != r.intParam("providerid")) {
                return StubServer.error("服务不存在");
            }
            String message = fill(store, service, r);
            return message == null ? StubServer.ok() : StubServer.error(message);
        });
        server.route("/service/deletservic", r -> {
            JSONObject user = UserApi.signedIn(store, r);
            if (user == null) {
                return StubServer.error("请先登录");
            }
            JSONObject service = store.find("services", "id", r.param("id"));
            JSONObject owner = service == null ? null : service.getJSONObject("yProvider").getJSONObject("yUser");
            if (owner == null || owner.getIntValue("id") != user.getIntValue("id")) {
                return StubServer.error("服务不存在");
            }
            store.table("services").remove(service);
            return StubServer.ok();
        });
        // GET from the provider's service list (adapter/UpdateShelfTask)
        server.route("/service/updateisshelves", r -> {
            JSONObject service = store.find("services", "id", r.param("serviceid"));
            if (service == null) {
                return StubServer.error("服务不存在");
            }
            shelve(service, r.intParam("isshelves"));
            return StubServer.ok();
        });

        // a provider's consult products, all or one shelf (ConsultBizActivity, provider page, private service detail)
        server.route("/provider/getmyprivatedocuter", r -> {
            JSONObject provider = store.find("provider", "id", r.param("proid"));
            if (provider == null) {
                return StubServer.error("服务者不存在");
            }
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (JSONObject product : consultProducts(store, provider)) {
                if (r.param("isshelves") == null || product.getIntValue("isshelves") == r.intParam("isshelves")) {
                    rows.add(product);
                }
            }
            return list("PrivateService", rows);
        });
        // save a consult product's introduction and price (EditConsultActivity)
        server.route("/provider/updateprivateservice", r -> {
            JSONObject product = store.find("privateservice", "id", r.param("id"));
            if (product == null || product.getJSONObject("yProvider").getIntValue("id") != r.intParam("proid")) {
                return StubServer.error("咨询业务不存在");
            }
            double price;
            try {
                price = Double.parseDouble(r.param("price"));
            } catch (RuntimeException e) {
                return StubServer.error("价格不正确");
            }
            product.put("introduce", r.param("introduce"));
            product.put("price", price);
            return StubServer.ok();
        });
        // take a consult product on or off sale: POST from EditConsultActivity, GET from its list (adapter/UpdateShelvesTask)
        server.route("/provider/updateisshelves", r -> {
            JSONObject product = store.find("privateservice", "id", r.param("id"));
            if (product == null) {
                return StubServer.error("咨询业务不存在");
            }
            product.put("isshelves", r.intParam("isshelves"));
            return StubServer.ok();
        });

        // the signed-in user's bought consult products by state (PrivateDoctorsActivity)
        server.route("/provider/findIntheservice", r -> customs(store, r, 1));
        server.route("/provider/Servicematurity", r -> customs(store, r, 2));
        server.route("/provider/Aftersalesservice", r -> customs(store, r, 3));
        // apply for after-sale on one in service (GET from that list's rows, adapter/ApplyAfterSaleTask); kept here
        // with the lists it moves between, as PrivateApi (which ends after-sales) is being written by another developer
        server.route("/provider/mypresertoaftersales", r -> {
            JSONObject custom = store.find("privatecustom", "id", r.param("id"));
            if (custom == null || stateOf(custom) != 1) {
                return StubServer.error("该服务不能申请售后");
            }
            custom.put("state", 3);
            return StubServer.ok();
        });
    }

    /** The provider's two consult products, made the first time they are asked for. */
    static List<JSONObject> consultProducts(Store store, JSONObject provider) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject product : store.table("privateservice")) {
            if (product.getJSONObject("yProvider").getIntValue("id") == provider.getIntValue("id")) {
                rows.add(product);
            }
        }
        if (rows.isEmpty()) {
            String[][] products = {{"私人医师", "2"}, {"电话咨询", "1"}};
            for (String[] item : products) {
                JSONObject product = new JSONObject();
                product.put("yProvider", provider);
                product.put("name", item[0]);
                product.put("unit", Integer.parseInt(item[1]));
                product.put("price", 0.0);
                product.put("introduce", "");
                product.put("image", "");
                product.put("isshelves", 1);
                product.put("buynumber", 0);
                store.insert("privateservice", product);
                product.put("serialnumber", String.valueOf(product.getIntValue("id")));
                rows.add(product);
            }
        }
        return rows;
    }

    /** State of a bought consult product: a state-1 purchase past its remainingDay has matured. */
    static int stateOf(JSONObject custom) {
        int state = custom.getIntValue("state");
        Date end = custom.getDate("remainingDay");
        return state == 1 && end != null && end.before(new Date()) ? 2 : state;
    }

    private static JSONObject customs(Store store, StubServer.Request r, int state) {
        JSONObject user = UserApi.signedIn(store, r);
        if (user == null) {
            return StubServer.error("请先登录");
        }
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject custom : store.table("privatecustom")) {
            JSONObject buyer = custom.getJSONObject("yUser");
            if (buyer != null && buyer.getIntValue("id") == user.getIntValue("id") && stateOf(custom) == state) {
                rows.add(custom);
            }
        }
        return list("PrivateCustom", newestFirst(rows));
    }

    /** Takes the service's editable fields from the request; returns an error message or null. */
    private static String fill(Store store, JSONObject service, StubServer.Request r) {
        JSONObject serviceClass = store.find("serviceclass", "id", r.param("category"));
        if (serviceClass == null) {
            return "请选择服务类型";
        }
        if (r.param("name") == null || r.param("name").trim().isEmpty()) {
            return "请输入标题";
        }
        double present;
        double original;
        try {
            present = Double.parseDouble(r.param("presentprice"));
            original = Double.parseDouble(r.param("originalprice"));
        } catch (RuntimeException e) {
            return "价格不正确";
        }
        service.put("category", serviceClass.getIntValue("id"));
        service.put("yServiceclass", serviceClass);
        service.put("name", r.param("name"));
        service.put("introduce", r.param("introduce"));
        service.put("serialnumber", r.param("serialnumber"));
        service.put("type", r.intParam("type"));
        service.put("presentprice", present);
        service.put("originalprice", original);
        shelve(service, r.intParam("isshelves"));
        return null;
    }

    private static void shelve(JSONObject service, int isshelves) {
        if (isshelves == 2 && service.getIntValue("isshelves") != 2) {
            service.put("shelftime", new Date());
        }
        service.put("isshelves", isshelves);
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        Collections.sort(rows, (a, b) -> b.getIntValue("id") - a.getIntValue("id"));
        return rows;
    }

    private static JSONObject list(String key, List<JSONObject> rows) {
        JSONObject reply = StubServer.ok();
        JSONArray array = new JSONArray();
        array.addAll(rows);
        reply.put(key, array);
        return reply;
    }
}
