/*
 * Part of the stand-in backend (see StubServer): the home page's hot providers, those whose user
 * was last seen (user latitude/longitude, from /user/updatecoordinatesbyusid) within 10 km of the
 * given position, the most followed first, then the nearest; at most 20.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class HomeApi {
    static final double HOT_RADIUS_METRES = 10000;
    static final int HOT_COUNT = 20;

    static void install(StubServer server) {
        Store store = server.store;
        server.route("/provider/hotprovider", r -> {
            double latitude = Double.parseDouble(r.param("latitude"));
            double longitude = Double.parseDouble(r.param("longitude"));
            List<JSONObject> near = new ArrayList<JSONObject>();
            for (JSONObject provider : store.table("provider")) {
                if (distance(provider, latitude, longitude) <= HOT_RADIUS_METRES) {
                    near.add(provider);
                }
            }
            near.sort(Comparator.comparingInt((JSONObject p) -> -p.getIntValue("fansnum"))
                    .thenComparingDouble(p -> distance(p, latitude, longitude)));
            JSONObject reply = StubServer.ok();
            reply.put("YProvider", new JSONArray(new ArrayList<Object>(near.subList(0, Math.min(HOT_COUNT, near.size())))));
            return reply;
        });
    }

    /** Metres from the position to the provider's user, or infinity when he has no coordinates. */
    static double distance(JSONObject provider, double latitude, double longitude) {
        JSONObject user = UserApi.userOf(provider);
        if (user == null || user.get("latitude") == null || user.get("longitude") == null) {
            return Double.POSITIVE_INFINITY;
        }
        double lat1 = Math.toRadians(latitude);
        double lat2 = Math.toRadians(user.getDoubleValue("latitude"));
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(user.getDoubleValue("longitude") - longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
