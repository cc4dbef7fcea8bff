/*
 * Part of the stand-in backend (see StubServer): follows: users, providers and services, and a
 * user's own profile changes (/user/userdatachanges, kept here while UserApi is being written).
 * A follow is a record of table "focuson" in the YFocuson shape: yUserByUserid (the follower) and
 * one of yUserByFollwuserid, yProvider or yServices (the followed record itself). Replies list
 * them under the keys the app reads (YUserByUserid, YUserByFollwuserid, YProvider, YServices).
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * One table, "focuson", holds every kind of follow, and the key the target sits under tells users,
 * providers and services apart, so the same find, follow, unfollow and list helpers serve all
 * three, given that key, the target's table and the request parameter naming its id.
 */
class FollowApi {

    /** The places of the app's city database (res/raw/yunquecitys): "id,parentId,level,name". */
    private static final String[] CITIES = {
        "1,7,3,福田区", "2,7,3,罗湖区", "3,7,3,南山区", "4,7,3,盐田区", "5,7,3,宝安区", "6,7,3,龙岗区",
        "7,144,2,深圳市", "8,144,2,广州市", "9,8,3,越秀区", "10,8,3,海珠区", "11,8,3,荔湾区", "12,8,3,天河区",
        "13,8,3,白云区", "14,8,3,番禺区", "15,144,2,东莞市", "16,144,2,佛山市", "17,16,3,禅城区", "18,16,3,南海区",
        "19,16,3,顺德区", "20,144,2,珠海市", "21,20,3,香洲区", "22,20,3,斗门区", "23,20,3,金湾区", "24,0,1,北京市",
        "25,24,2,北京市", "26,25,3,东城区", "27,25,3,西城区", "28,25,3,朝阳区", "29,25,3,海淀区", "30,25,3,丰台区",
        "31,0,1,上海市", "32,31,2,上海市", "33,32,3,黄浦区", "34,32,3,徐汇区", "35,32,3,长宁区", "36,32,3,静安区",
        "37,32,3,浦东新区", "38,0,1,湖南省", "39,38,2,长沙市", "40,39,3,芙蓉区", "41,39,3,天心区", "42,39,3,岳麓区",
        "43,39,3,开福区", "44,39,3,雨花区", "45,38,2,株洲市", "46,38,2,湘潭市", "47,38,2,衡阳市", "48,0,1,浙江省",
        "49,48,2,杭州市", "50,49,3,上城区", "51,49,3,拱墅区", "52,49,3,西湖区", "53,49,3,滨江区", "54,48,2,宁波市",
        "55,48,2,温州市", "56,0,1,四川省", "57,56,2,成都市", "58,57,3,锦江区", "59,57,3,青羊区", "60,57,3,金牛区",
        "61,57,3,武侯区", "62,57,3,成华区", "63,56,2,绵阳市", "64,0,1,湖北省", "65,64,2,武汉市", "66,65,3,江岸区",
        "67,65,3,江汉区", "68,65,3,武昌区", "69,65,3,洪山区", "70,64,2,宜昌市", "71,0,1,江苏省", "72,71,2,南京市",
        "73,72,3,玄武区", "74,72,3,秦淮区", "75,72,3,鼓楼区", "76,71,2,苏州市", "77,71,2,无锡市", "144,0,1,广东省",
    };

    static void install(StubServer server) {
        Store store = server.store;
        // The places, in the YCity shape and under their own ids (table "city"), once per store.
        if (store.table("city").isEmpty()) {
            for (String item : CITIES) {
                // Each entry must split into exactly four parts, so names hold no comma; for
                // example "7,144,2,深圳市" becomes id 7, parent 144 (广东省), level 2.
                String[] parts = item.split(",");
                JSONObject city = new JSONObject();
                city.put("id", Integer.parseInt(parts[0]));
                city.put("parentId", Integer.parseInt(parts[1]));
                city.put("level", Integer.parseInt(parts[2]));
                city.put("name", parts[3]);
                store.table("city").add(city);
            }
        }

        server.route("/user/userdatachanges", r -> {
            JSONObject user = UserApi.signedIn(store, r);
            if (user == null) {
                return StubServer.error("请先登录");
            }
            // A missing or empty birthday leaves the stored one as it is. Non-lenient parsing
            // rejects a day such as 2001-02-30 instead of rolling it into March. Because the
            // birthday is checked first, a bad one returns the error before any other field
            // changes.
            String birthday = r.param("birthday");
            if (birthday != null && !birthday.isEmpty()) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    format.setLenient(false);
                    user.put("birthday", format.parse(birthday));
                } catch (ParseException e) {
                    return StubServer.error("生日格式不正确");
                }
            }
            // Each field changes only when its parameter is sent, so an empty nickname or profile
            // still overwrites the old one.
            if (r.param("nickname") != null) {
                user.put("nickname", r.param("nickname"));
            }
            if (r.param("sex") != null) {
                user.put("sex", r.intParam("sex"));
            }
            if (r.param("personalProfile") != null) {
                user.put("personalProfile", r.param("personalProfile"));
            }
            if (r.param("nativePlace") != null) {
                // The whole city record is stored, not only its id, so the returned user carries
                // the place's name, level and parent.
                user.put("yCityByNativePlace", store.find("city", "id", r.intParam("nativePlace")));
            }
            if (r.param("home") != null) {
                user.put("yCityByHome", store.find("city", "id", r.intParam("home")));
            }
            // The user's image becomes whatever saveUpload returns for the file sent under
            // "image".
            if (r.files.containsKey("image")) {
                user.put("image", server.saveUpload(r.files.get("image")));
            }
            JSONObject reply = StubServer.ok();
            reply.put("YUser", user);
            return reply;
        });

        // Users: id is the other user's id.
        server.route("/focuson/userfocusonuser", r -> follow(store, r, "yUserByFollwuserid", "user", "id"));
        server.route("/focuson/cancelfocusonuser", r -> unfollow(store, r, "yUserByFollwuserid", "user", "id"));
        server.route("/focuson/isfocuson", r -> {
            JSONObject user = UserApi.signedIn(store, r);
            if (user == null) {
                return StubServer.error("请先登录");
            }
            JSONObject reply = StubServer.ok();
            // Following gives a plain ok reply, and only "not following" adds a message. The
            // services check at the services route answers "1" or "0" instead.
            if (find(store, user, "yUserByFollwuserid", r.intParam("id")) == null) {
                reply.put("message", "未关注");
            }
            return reply;
        });
        server.route("/focuson/myfocuson", r -> list(store, r, "yUserByUserid", "yUserByFollwuserid"));
        // This is myfocuson with the roles swapped. It keeps the follows whose followed user is
        // the signed-in one and lists each by its follower.
        server.route("/focuson/myfans", r -> list(store, r, "yUserByFollwuserid", "yUserByUserid"));

        // Providers: providerid; the provider's fansnum counts its followers.
        server.route("/focuson/userfocusonprovider", r -> follow(store, r, "yProvider", "provider", "providerid"));
        server.route("/focuson/cancelfocusonpro", r -> unfollow(store, r, "yProvider", "provider", "providerid"));
        server.route("/focuson/myfocusonpro", r -> list(store, r, "yUserByUserid", "yProvider"));

        // Services: serviceid; is-following answers message "0" when following.
        server.route("/focuson/userfocusonser", r -> follow(store, r, "yServices", "services", "serviceid"));
        server.route("/focuson/cancelfocusonser", r -> unfollow(store, r, "yServices", "services", "serviceid"));
        server.route("/focuson/isfocusonser", r -> {
            JSONObject user = UserApi.signedIn(store, r);
            if (user == null) {
                return StubServer.error("请先登录");
            }
            JSONObject reply = StubServer.ok();
            reply.put("message", find(store, user, "yServices", r.intParam("serviceid")) == null ? "1" : "0");
            return reply;
        });
        server.route("/focuson/myfocusonser", r -> list(store, r, "yUserByUserid", "yServices"));
    }

    /** The user's follow of the record with this id under the key (yUserByFollwuserid, yProvider, yServices), or null. */
    static JSONObject find(Store store, JSONObject user, String key, int id) {
        // The scan compares id values, not record identity, so a copy of the user or the target
        // still matches. The follower and the target must both match.
        for (JSONObject focus : store.table("focuson")) {
            JSONObject target = focus.getJSONObject(key);
            if (target != null && target.getIntValue("id") == id
                    && focus.getJSONObject("yUserByUserid").getIntValue("id") == user.getIntValue("id")) {
                return focus;
            }
        }
        return null;
    }

    private static JSONObject follow(Store store, StubServer.Request r, String key, String table, String param) {
        JSONObject user = UserApi.signedIn(store, r);
        if (user == null) {
            return StubServer.error("请先登录");
        }
        // The id parameter is read as an int and looked up in the target's own table: user,
        // provider or services.
        JSONObject target = store.find(table, "id", r.intParam(param));
        if (target == null) {
            return StubServer.error("关注的对象不存在");
        }
        // This is a reference comparison, so it holds only when both lookups hand back the same
        // record object. It can only match for the user table.
        if (target == user) {
            return StubServer.error("不能关注自己");
        }
        // Refusing a second follow of the same target keeps fansnum equal to the number of
        // follows.
        if (find(store, user, key, target.getIntValue("id")) != null) {
            return StubServer.error("已经关注过了");
        }
        // The follow holds the user and target records themselves. Later changes to them, such as
        // fansnum, therefore show in every list reply.
        JSONObject focus = new JSONObject();
        focus.put("yUserByUserid", user);
        focus.put(key, target);
        store.insert("focuson", focus);
        // Only providers count followers, which HomeApi sorts by; fansnum 3 becomes 4.
        if (table.equals("provider")) {
            target.put("fansnum", target.getIntValue("fansnum") + 1);
        }
        return StubServer.ok();
    }

    private static JSONObject unfollow(Store store, StubServer.Request r, String key, String table, String param) {
        JSONObject user = UserApi.signedIn(store, r);
        if (user == null) {
            return StubServer.error("请先登录");
        }
        // The follow is found by the request's id alone, so unfollowing works even when the target
        // can no longer be looked up.
        JSONObject focus = find(store, user, key, r.intParam(param));
        if (focus == null) {
            return StubServer.error("没有关注");
        }
        store.table("focuson").remove(focus);
        if (table.equals("provider")) {
            JSONObject provider = focus.getJSONObject(key);
            // The floor at zero keeps the count from going negative: fansnum 0 stays 0.
            provider.put("fansnum", Math.max(0, provider.getIntValue("fansnum") - 1));
        }
        return StubServer.ok();
    }

    /** The follows whose "whose" user is the signed-in one and that name a "what", newest first. */
    private static JSONObject list(Store store, StubServer.Request r, String whose, String what) {
        JSONObject user = UserApi.signedIn(store, r);
        if (user == null) {
            return StubServer.error("请先登录");
        }
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject focus : store.table("focuson")) {
            JSONObject owner = focus.getJSONObject(whose);
            // A follow with a value under "what" is of that kind. For example, a provider follow
            // has no yUserByFollwuserid, so myfans skips it.
            if (focus.get(what) != null && owner != null && owner.getIntValue("id") == user.getIntValue("id")) {
                // Adding each match at the front reverses the table's order. That gives newest
                // first, provided the table keeps insertion order.
                found.add(0, focus);
            }
        }
        JSONArray array = new JSONArray();
        for (JSONObject focus : found) {
            JSONObject item = new JSONObject();
            // The keys are renamed to the capitalised names the app reads. The two target keys a
            // follow lacks are put with null values.
            item.put("id", focus.get("id"));
            item.put("YUserByUserid", focus.get("yUserByUserid"));
            item.put("YUserByFollwuserid", focus.get("yUserByFollwuserid"));
            item.put("YProvider", focus.get("yProvider"));
            item.put("YServices", focus.get("yServices"));
            array.add(item);
        }
        JSONObject reply = StubServer.ok();
        // All matches are returned in one array under "YFocuson", without paging.
        reply.put("YFocuson", array);
        return reply;
    }
}
