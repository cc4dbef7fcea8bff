/*
 * Part of the stand-in backend (see StubServer): finding providers and services: category lists, filters, search.
 *
 * The lists read the records the provider and service endpoints keep: a provider's home is its
 * user's "yCityByHome" (a "city" record {id, parentId, level, name}: a city or one of its
 * districts), its place its user's latitude/longitude, its category its "yProfessional" (a
 * "professional" record, whose "parentid" names the category above it, 0 the root); a
 * service's category is its "yServiceclass" (a "serviceclass" record) and its provider its
 * "yProvider". Every filter the screens send as -1 is off. Replies carry copies of the records
 * without the users' passwords.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class SearchApi {

    static void install(StubServer server) {
        Store store = server.store;
        // The provider lists of the home cells and of the service tab.
        server.route("/combination/combinationqueryprovider", r -> {
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject provider : store.table("provider")) {
                if (inArea(child(provider, "yUser"), r.intParam("homeid"))
                        && inClass(store, "professional", child(provider, "yProfessional"), r.intParam("professionalid"))
                        && flag(provider, "isqualification", r.intParam("isqualification"))
                        && flag(provider, "isidcard", r.intParam("isidentity"))
                        && flag(provider, "freeCall", r.intParam("isfreecall"))
                        && flag(provider, "serviceSupport", r.intParam("isservicesupport"))
                        && flag(provider, "urgentHelp", r.intParam("isurgenthelp"))
                        && flag(provider, "jobSearch", r.intParam("isjobsearch"))) {
                    found.add(provider);
                }
            }
            // orders: 1 nearest to the sent place, 2 most followed; anything else keeps the store's order.
            if (r.intParam("orders") == 1) {
                found.sort(nearest(number(r, "latitude"), number(r, "longitude"), p -> child(p, "yUser")));
            } else if (r.intParam("orders") == 2) {
                found.sort(Comparator.comparingInt((JSONObject p) -> p.getIntValue("fansnum")).reversed());
            }
            return page(r, "YProvider", found);
        });
        // The service list of the service tab: the services on sale (isshelves 2).
        server.route("/combination/combinationquery", r -> {
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject service : store.table("services")) {
                JSONObject provider = child(service, "yProvider");
                if (service.getIntValue("isshelves") == 2 && provider != null
                        && inArea(child(provider, "yUser"), r.intParam("homeid"))
                        && inClass(store, "serviceclass", child(service, "yServiceclass"), r.intParam("professionalid"))
                        && flag(provider, "isqualification", r.intParam("isqualification"))
                        && flag(provider, "isidcard", r.intParam("isidentity"))
                        && flag(provider, "freeCall", r.intParam("isfree"))
                        && flag(provider, "serviceSupport", r.intParam("isservicesupport"))) {
                    found.add(service);
                }
            }
            // orders: 2 nearest (the screen sends the place with it); 3 and 1 are read as best
            // selling and cheapest (the screen's names for them are not in the code).
            int orders = r.intParam("orders");
            if (orders == 2) {
                found.sort(nearest(number(r, "latitude"), number(r, "longitude"),
                        s -> child(child(s, "yProvider"), "yUser")));
            } else if (orders == 3) {
                found.sort(Comparator.comparingInt((JSONObject s) -> s.getIntValue("sales")).reversed());
            } else if (orders == 1) {
                found.sort(Comparator.comparingDouble((JSONObject s) -> s.getDoubleValue("presentprice")));
            }
            return page(r, "YServices", found);
        });
        // The providers of one category or of the categories under it.
        server.route("/combination/findprobyBigclassification", r -> {
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject provider : store.table("provider")) {
                if (inClass(store, "professional", child(provider, "yProfessional"), r.intParam("id"))) {
                    found.add(provider);
                }
            }
            JSONObject reply = StubServer.ok();
            reply.put("YProvider", copy(found));
            return reply;
        });
        // Search of the service tab: providers by name, profession, introduction or skills.
        server.route("/provider/fontsearch", r -> {
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject provider : store.table("provider")) {
                JSONObject professional = child(provider, "yProfessional");
                if (contains(r.param("volume"), provider.getString("realname"), provider.getString("professionalName"),
                        professional == null ? null : professional.getString("name"),
                        provider.getString("introduce"), provider.getString("expertDom"))) {
                    found.add(provider);
                }
            }
            return page(r, "YProvider", found);
        });
        // Search of the service tab: services on sale by name or description.
        server.route("/provider/fontsearchser", r -> {
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject service : store.table("services")) {
                if (service.getIntValue("isshelves") == 2
                        && contains(r.param("volume"), service.getString("name"), service.getString("introduce"))) {
                    found.add(service);
                }
            }
            return page(r, "YServices", found);
        });
    }

    /** The nested record under the entity's property name, in either spelling fastjson reads. */
    static JSONObject child(JSONObject row, String name) {
        if (row == null) {
            return null;
        }
        JSONObject value = row.getJSONObject(name);
        return value != null ? value : row.getJSONObject(Character.toUpperCase(name.charAt(0)) + name.substring(1));
    }

    /** The user lives in the city or district asked for (-1: anywhere). */
    private static boolean inArea(JSONObject user, int areaId) {
        if (areaId == -1) {
            return true;
        }
        JSONObject home = child(user, "yCityByHome");
        return home != null && (home.getIntValue("id") == areaId || home.getIntValue("parentId") == areaId);
    }

    /** The record's category is the one asked for or lies under it (-1: any). */
    private static boolean inClass(Store store, String table, JSONObject category, int classId) {
        if (classId == -1) {
            return true;
        }
        if (category == null) {
            return false;
        }
        JSONObject known = store.find(table, "id", category.getIntValue("id"));
        JSONObject record = known != null ? known : category;
        return record.getIntValue("id") == classId || record.getIntValue("parentid") == classId;
    }

    private static boolean flag(JSONObject row, String key, int wanted) {
        return wanted == -1 || row.getIntValue(key) == wanted;
    }

    private static boolean contains(String keyword, String... texts) {
        String word = keyword == null ? "" : keyword.trim().toLowerCase();
        for (String text : texts) {
            if (text != null && text.toLowerCase().contains(word)) {
                return true;
            }
        }
        return false;
    }

    private static double number(StubServer.Request r, String name) {
        String value = r.param(name);
        return value == null || value.isEmpty() ? -1 : Double.parseDouble(value);
    }

    /** Nearest first to (latitude, longitude); records without a place go last. */
    private static Comparator<JSONObject> nearest(double latitude, double longitude,
            java.util.function.Function<JSONObject, JSONObject> user) {
        return Comparator.comparingDouble((JSONObject row) -> {
            JSONObject u = user.apply(row);
            if (u == null || u.get("latitude") == null || u.get("longitude") == null) {
                return Double.MAX_VALUE;
            }
            return metres(latitude, longitude, u.getDoubleValue("latitude"), u.getDoubleValue("longitude"));
        });
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The page asked for (page from 1, pageSize rows) under the key the screen reads. */
    private static JSONObject page(StubServer.Request r, String key, List<JSONObject> rows) {
        int size = r.intParam("pageSize") > 0 ? r.intParam("pageSize") : 10;
        int from = Math.max(r.intParam("page") - 1, 0) * size;
        JSONObject reply = StubServer.ok();
        reply.put(key, copy(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()))));
        return reply;
    }

    /** Copies of the records, nested records included, without passwords. */
    static JSONArray copy(List<JSONObject> rows) {
        JSONArray list = new JSONArray();
        for (JSONObject row : rows) {
            list.add(copy(row));
        }
        return list;
    }

    private static Object copy(Object value) {
        if (value instanceof Map) {
            JSONObject object = new JSONObject(true);
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!"password".equals(entry.getKey())) {
                    object.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
                }
            }
            return object;
        }
        if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object item : (List<?>) value) {
                array.add(copy(item));
            }
            return array;
        }
        return value;
    }
}
