/*
 * Part of the app server stand-in (see AppServer), written from this app's calls: enforcement departments
 * by level, service stations, the people of a station and regions by parent, all from seed.json's
 * "regions", "stations" and "users" (a station's partNum is the deptId of its people).
 */
package appserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class DirectoryRoutes {

    /** The fields the app reads for one person (PeopleEntity); the password is never handed out. */
    private static final String[] PERSON = {"id", "createTime", "updateTime", "username", "password", "nickname",
            "headImgUrl", "phone", "telephone", "email", "birthday", "sex", "status", "intro", "idCard", "deptId",
            "deptName", "userArea", "age", "unitId", "unitName", "userPic", "code", "regionCode"};

    private DirectoryRoutes() {
    }

    static void register(AppServer server) {
        Store store = server.store;
        // 执法部门, by the caller's level: its cities with their counties (role 8), its counties (role 6),
        // else one page of the service stations in its area (role 7)
        server.signedIn("enfDeps", call -> {
            List<String> roles = roles(call.user);
            String area = call.user.optString("regionCode");
            JSONArray data = new JSONArray();
            if (roles.contains("8")) {
                for (JSONObject city : regions(store, area, "2")) {
                    JSONArray counties = new JSONArray();
                    for (JSONObject county : regions(store, city.optString("regionCode"), "3")) {
                        counties.put(new JSONObject().put("regionCode", county.optString("regionCode"))
                                .put("regionName", county.optString("regionName")));
                    }
                    data.put(new JSONObject().put("cityCode", city.optString("regionCode"))
                            .put("cityName", city.optString("regionName")).put("regionList", counties));
                }
                return Json.ok(data);
            }
            if (roles.contains("6")) {
                for (JSONObject county : regions(store, area, "3")) {
                    data.put(new JSONObject().put("regionCode", county.optString("regionCode"))
                            .put("regionName", county.optString("regionName")));
                }
                return Json.ok(data);
            }
            return Json.page(store.where("stations", s -> within(s.optString("regionCode"), area)),
                    call.intParam("pageNum", 1), call.intParam("pageSize", 40));
        });
        // stations by name (DepartListActivity's GET and NewDepartListActivity's search)
        server.signedIn("enfParts", call -> stationsNamed(store, call));
        server.signedIn("enfParts/getEnfPartList", call -> stationsNamed(store, call));
        // the stations seated at one region code (a county, or a city's or the province's own)
        server.signedIn("enfParts/getEnfPartListByRegionCode", call -> Json.page(
                store.where("stations", s -> s.optString("regionCode").equals(call.param("regionCode"))),
                call.intParam("pageNum", 1), call.intParam("pageSize", 40)));
        // the people of a station (unitId is the station's partNum, or a unit id)
        server.signedIn("users/getUserList", call -> {
            String unit = call.param("unitId", "");
            List<JSONObject> people = new ArrayList<>();
            for (JSONObject user : store.where("users", u -> unit.equals(u.optString("deptId")) || unit.equals(u.optString("unitId")))) {
                people.add(person(user));
            }
            return Json.page(people, call.intParam("pageNum", 1), call.intParam("pageSize", 30));
        });
        // a region and the regions right under it, highest code first (the app lists them backwards)
        server.signedIn("api/v1.0/sysRegions/getSysRegionList", call -> {
            JSONObject parent = store.find("regions", "regionCode", call.param("regionCode"));
            List<JSONObject> rows = parent == null ? new ArrayList<>() : store.where("regions",
                    r -> r == parent || r.optString("parentSysRegionId").equals(parent.optString("id")));
            rows.sort((a, b) -> b.optString("regionCode").compareTo(a.optString("regionCode")));
            return Json.page(rows, call.intParam("pageNum", 1), call.intParam("pageSize", 50));
        });
    }

    private static JSONObject stationsNamed(Store store, AppServer.Call call) throws JSONException {
        String name = call.param("partName", "");
        return Json.page(store.where("stations", s -> s.optString("partName").contains(name)),
                call.intParam("pageNum", 1), call.intParam("pageSize", 30));
    }

    /** The regions of one type ("1" province, "2" city, "3" county) inside an area, by code. */
    private static List<JSONObject> regions(Store store, String area, String type) {
        List<JSONObject> rows = store.where("regions", r -> type.equals(r.optString("regionType"))
                && within(r.optString("regionCode"), area));
        rows.sort((a, b) -> a.optString("regionCode").compareTo(b.optString("regionCode")));
        return rows;
    }

    static List<String> roles(JSONObject user) {
        List<String> roles = new ArrayList<>();
        JSONArray ids = user.optJSONArray("roleIds");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            roles.add(ids.optString(i));
        }
        return roles;
    }

    /** Whether a region code lies inside an area code: 230000 holds 23xxxx, 230100 holds 2301xx. */
    static boolean within(String code, String area) {
        String prefix = area;
        while (prefix.endsWith("00")) {
            prefix = prefix.substring(0, prefix.length() - 2);
        }
        return !prefix.isEmpty() && code.startsWith(prefix);
    }

    /** One person as the people lists answer it. */
    static JSONObject person(JSONObject user) throws JSONException {
        JSONObject person = new JSONObject();
        for (String field : PERSON) {
            person.put(field, field.equals("password") ? "" : user.optString(field));
        }
        return person;
    }
}
