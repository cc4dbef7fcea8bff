/*
 * Part of the stand-in backend (see StubServer): providers: apply and profile, résumé texts and
 * résumé records, support options, certification (identity card and licence), whether a user
 * follows a provider; and the web geocoder's nearby places (the map address picker).
 *
 * provider rows are in the YProvider shape: "yUser" is the user record itself, "yProfessional"
 * the "professional" record (VersionApi's dictionary); ispass 0 = under review (nothing here
 * reviews). An application also writes the user's sex, birthday and places (the "city" records
 * FollowApi keeps) into the user record. validcard and vallicense rows are in the YValidcard and
 * YVallicense shapes, one per provider ("yProvider" is the provider record); ispass 0 = under
 * review, 1 = passed, 2 = refused. The résumé records of /provider/setprovider are kept in the
 * shapes the app parses them into: begoodat (BeGoodAt), educationbackground (EducationBackground),
 * workexperience (WorkExperience) and prizeacquire (Schedule: priority = id, title = time,
 * content = name, time = organization), each with the provider's id as "proid".
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class ProviderApi {

    /** The provider fields /provider/modifyWorkExp writes, by workExpType 1 to 4. */
    private static final String[] RESUME_FIELDS = {"expertDom", "educationBak", "honour", "workExp"};

    /** The review states of a certificate as findisrenzheng[ww] names them (no record: message ""). */
    private static final String[] REVIEW_STATES = {"审核中", "认证通过", "认证未通过"};

    /**
     * The web geocoder's places: {title, address, category, latitude, longitude}. Nearby searches
     * answer from this list only.
     */
    private static final String[][] PLACES = {
        {"深圳市民中心", "广东省深圳市福田区福中三路", "政府机构", "22.543099", "114.057868"},
        {"深圳图书馆", "广东省深圳市福田区福中一路2001号", "图书馆", "22.547100", "114.058700"},
        {"深圳音乐厅", "广东省深圳市福田区福中一路2016号", "文化场馆", "22.546600", "114.060100"},
        {"深圳会展中心", "广东省深圳市福田区福华三路111号", "会展中心", "22.535700", "114.055400"},
        {"福田站", "广东省深圳市福田区深南大道", "交通设施", "22.538400", "114.055700"},
        {"购物公园", "广东省深圳市福田区福华三路", "购物", "22.536500", "114.051400"},
        {"莲花山公园", "广东省深圳市福田区红荔路6030号", "公园", "22.554800", "114.056000"},
        {"华强北", "广东省深圳市福田区华强北路", "购物", "22.545600", "114.086000"},
        {"天安门", "北京市东城区东长安街", "旅游景点", "39.908700", "116.397500"},
        {"王府井", "北京市东城区王府井大街", "购物", "39.914900", "116.410300"},
    };
    /** How far (metres) and how many places a nearby search gives. */
    static final double NEARBY_METRES = 2000;
    static final int NEARBY_COUNT = 10;

    static void install(StubServer server) {
        Store store = server.store;

        // Apply to become a provider, or change the profile (the provider is then reviewed again).
        server.route("/provider/applicationtopro", r -> {
            JSONObject user = UserApi.signedIn(store, r);
            if (user == null) {
                return StubServer.error("请先登录");
            }
            JSONObject professional = store.find("professional", "id", r.param("YProfessional"));
            if (professional == null) {
                return StubServer.error("请选择职业");
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
            format.setLenient(false);
            try {
                user.put("birthday", format.parse(r.param("birthday")));
            } catch (ParseException | NullPointerException e) {
                return StubServer.error("生日格式不正确");
            }
            user.put("sex", r.intParam("sex"));
            user.put("yCityByNativePlace", store.find("city", "id", r.intParam("NativePlace")));
            user.put("yCityByHome", store.find("city", "id", r.intParam("home")));

            JSONObject provider = UserApi.providerOf(store, user);
            if (provider == null) {
                provider = new JSONObject();
                provider.put("yUser", user);
                for (String flag : new String[] {"isqualification", "isidcard", "ismargin", "isfreeze", "isonline",
                        "fansnum", "freeCall", "serviceSupport", "urgentHelp", "jobSearch"}) {
                    provider.put(flag, 0);
                }
                store.insert("provider", provider);
            }
            provider.put("yProfessional", professional);
            for (String field : new String[] {"realname", "professionalName", "serviceTelephone", "fromTheplace",
                    "detailedAddress", "inputAddress", "introduce", "expertDom"}) {
                provider.put(field, r.param(field));
            }
            if (r.files.containsKey("image")) {
                provider.put("picture", server.saveUpload(r.files.get("image")));
            }
            provider.put("ispass", 0);
            return withProvider(provider);
        });

        // One résumé text of the provider: 1 skills, 2 education, 3 honours, 4 work experience.
        server.route("/provider/modifyWorkExp", r -> {
            JSONObject provider = store.find("provider", "id", r.param("id"));
            if (provider == null) {
                return StubServer.error("服务者不存在");
            }
            int type = r.intParam("workExpType");
            if (type < 1 || type > RESUME_FIELDS.length) {
                return StubServer.error("资料类型不正确");
            }
            provider.put(RESUME_FIELDS[type - 1], r.param("workExp"));
            return withProvider(provider);
        });

        // The four support options. The app sends the provider's id under an empty name.
        server.route("/provider/providerService", r -> {
            JSONObject provider = store.find("provider", "id", r.param(""));
            if (provider == null) {
                return StubServer.error("服务者不存在");
            }
            for (String option : new String[] {"freeCall", "serviceSupport", "urgentHelp", "jobSearch"}) {
                provider.put(option, r.intParam(option));
            }
            return withProvider(provider);
        });

        // Certification: the identity card (front photo) and the licence (first page photo).
        server.route("/provider/findisrenzheng", r -> reviewState(store, r, "validcard", "YValidcard"));
        server.route("/provider/addidcardinforpro", r -> submitCertificate(server, r, "validcard",
                "frontimage", "frontimg", "idcardnum", "idcardnumber"));
        server.route("/provider/findisrenzhengww", r -> reviewState(store, r, "vallicense", "YVallicense"));
        server.route("/provider/addlicenseinforpro", r -> submitCertificate(server, r, "vallicense",
                "licenseimageone", "licenseimgone", "licensenum", "licensenumber"));

        // The structured résumé (ProviderPersonalDetailsActivity). The app sends a record's id
        // under an empty name (0 for a new record).
        server.route("/provider/setprovider", r -> {
            int type = r.intParam("type");
            if (type >= 4 && type <= 7) {
                JSONObject record = store.find(RESUME_TABLES[type - 4], "id", r.param(""));
                if (record == null) {
                    return StubServer.error("记录不存在");
                }
                store.table(RESUME_TABLES[type - 4]).remove(record);
                return StubServer.ok();
            }
            JSONObject provider = store.find("provider", "id", r.param("proid"));
            if (provider == null) {
                return StubServer.error("服务者不存在");
            }
            if (type == 8) {
                JSONObject details = new JSONObject();
                details.put("Advantage", recordsOf(store, "begoodat", provider));
                details.put("Educationbackground", recordsOf(store, "educationbackground", provider));
                details.put("Workexperience", recordsOf(store, "workexperience", provider));
                details.put("Prizeacquire", recordsOf(store, "prizeacquire", provider));
                JSONArray message = new JSONArray();
                message.add(details);
                JSONObject reply = StubServer.ok();
                reply.put("message", message);
                return reply;
            }
            if (type < 0 || type > 3) {
                return StubServer.error("操作类型不正确");
            }
            String table = RESUME_TABLES[type];
            JSONObject record = r.intParam("") == 0 ? null : store.find(table, "id", r.param(""));
            if (r.intParam("") != 0 && (record == null || record.getIntValue("proid") != provider.getIntValue("id"))) {
                return StubServer.error("记录不存在");
            }
            if (record == null) {
                record = new JSONObject();
                record.put("proid", provider.getIntValue("id"));
                store.insert(table, record);
            }
            String[][] fields = RESUME_RECORD_FIELDS[type];
            for (String[] field : fields) {
                record.put(field[0], r.param(field[1]));
            }
            if (type == 3) {
                record.put("priority", record.getIntValue("id"));
            }
            JSONObject reply = StubServer.ok();
            reply.put("message", String.valueOf(record.getIntValue("id")));
            return reply;
        });

        // Whether the signed-in user follows the provider: message "0" yes, "1" no (FollowApi
        // keeps the follows).
        server.route("/provider/isfollow", r -> {
            JSONObject user = UserApi.signedIn(store, r);
            if (user == null) {
                return StubServer.error("请先登录");
            }
            JSONObject reply = StubServer.ok();
            reply.put("message", FollowApi.find(store, user, "yProvider", r.intParam("proid")) == null ? "1" : "0");
            return reply;
        });

        // The web geocoder (GET location=lat,lng&key=..&get_poi=1): the places of PLACES near the
        // point, nearest first, each with its distance in metres; status 0 as the web API answers.
        server.route("/ws/geocoder/v1/", r -> {
            double latitude;
            double longitude;
            try {
                String[] point = r.param("location").split(",");
                latitude = Double.parseDouble(point[0].trim());
                longitude = Double.parseDouble(point[1].trim());
            } catch (RuntimeException e) {
                JSONObject reply = new JSONObject();
                reply.put("status", 310);
                reply.put("message", "请求参数信息有误");
                return reply;
            }
            List<JSONObject> pois = new ArrayList<JSONObject>();
            for (int i = 0; i < PLACES.length; i++) {
                double lat = Double.parseDouble(PLACES[i][3]);
                double lng = Double.parseDouble(PLACES[i][4]);
                double distance = metres(latitude, longitude, lat, lng);
                if (distance <= NEARBY_METRES) {
                    JSONObject poi = new JSONObject(true);
                    poi.put("id", String.valueOf(i + 1));
                    poi.put("title", PLACES[i][0]);
                    poi.put("address", PLACES[i][1]);
                    poi.put("category", PLACES[i][2]);
                    JSONObject location = new JSONObject(true);
                    location.put("lat", lat);
                    location.put("lng", lng);
                    poi.put("location", location);
                    poi.put("_distance", Math.round(distance));
                    pois.add(poi);
                }
            }
            pois.sort(Comparator.comparingLong(p -> p.getLongValue("_distance")));
            JSONObject result = new JSONObject(true);
            JSONObject location = new JSONObject(true);
            location.put("lat", latitude);
            location.put("lng", longitude);
            result.put("location", location);
            result.put("address", pois.isEmpty() ? "" : pois.get(0).getString("address"));
            result.put("pois", new JSONArray(new ArrayList<Object>(pois.subList(0, Math.min(NEARBY_COUNT, pois.size())))));
            JSONObject reply = new JSONObject(true);
            reply.put("status", 0);
            reply.put("message", "query ok");
            reply.put("result", result);
            return reply;
        });
    }

    /** The tables of /provider/setprovider: types 0-3 save, 4-7 delete, in this order. */
    private static final String[] RESUME_TABLES = {"begoodat", "educationbackground", "workexperience", "prizeacquire"};
    /** Per save type: {record key, request name}. */
    private static final String[][][] RESUME_RECORD_FIELDS = {
        {{"workDomain", "workDomain"}, {"masterLevel", "masterLevel"}, {"time", "time"}},
        {{"timeStart", "timeStart"}, {"timeEnd", "timeEnd"}, {"school", "school"}, {"specialty", "specialty"}},
        {{"timeStart", "workTimeStart"}, {"timeEnd", "workTimeEnd"}, {"company", "company"}, {"profession", "profession"}},
        {{"title", "PrizeAcquireTime"}, {"content", "prizeAcquireName"}, {"time", "organization"}},
    };

    /** Metres between two points (haversine). */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static JSONObject withProvider(JSONObject provider) {
        JSONObject reply = StubServer.ok();
        reply.put("YProvider", provider);
        return reply;
    }

    private static JSONArray recordsOf(Store store, String table, JSONObject provider) {
        JSONArray rows = new JSONArray();
        for (JSONObject record : store.table(table)) {
            if (record.getIntValue("proid") == provider.getIntValue("id")) {
                rows.add(record);
            }
        }
        return rows;
    }

    /** The provider's certificate of the table, or null. */
    private static JSONObject certificateOf(Store store, String table, int providerId) {
        for (JSONObject record : store.table(table)) {
            if (record.getJSONObject("yProvider").getIntValue("id") == providerId) {
                return record;
            }
        }
        return null;
    }

    /** No certificate: message "". Else the review state as message, with the certificate's fields. */
    private static JSONObject reviewState(Store store, StubServer.Request r, String table, String key) {
        if (store.find("provider", "id", r.param("proid")) == null) {
            return StubServer.error("服务者不存在");
        }
        JSONObject record = certificateOf(store, table, r.intParam("proid"));
        JSONObject reply = StubServer.ok();
        if (record != null) {
            reply.put("message", REVIEW_STATES[record.getIntValue("ispass")]);
            JSONObject fields = new JSONObject(record);
            fields.remove("yProvider");
            reply.put(key, fields);
        }
        return reply;
    }

    /** Takes a certificate (photo, number, real name) for review; a refused one may be sent again. */
    private static JSONObject submitCertificate(StubServer server, StubServer.Request r, String table,
            String imagePart, String imageKey, String numberParam, String numberKey) {
        Store store = server.store;
        JSONObject provider = store.find("provider", "id", r.param("proid"));
        if (provider == null) {
            return StubServer.error("服务者不存在");
        }
        if (!r.files.containsKey(imagePart)) {
            return StubServer.error("请上传证件照片");
        }
        JSONObject record = certificateOf(store, table, provider.getIntValue("id"));
        if (record != null && record.getIntValue("ispass") != 2) {
            return StubServer.error(REVIEW_STATES[record.getIntValue("ispass")]);
        }
        if (record == null) {
            record = new JSONObject();
            record.put("yProvider", provider);
            store.insert(table, record);
        }
        record.put("realname", r.param("realname"));
        record.put(numberKey, r.param(numberParam));
        record.put(imageKey, server.saveUpload(r.files.get(imagePart)));
        record.put("ispass", 0);
        return StubServer.ok();
    }
}
