/*
 * Part of the app server stand-in (see AppServer), written from this app's calls: joint enforcements
 * (table "jointLaws"), kept as the app saves them and listed per role. States as the app shows them:
 * "0" new, "1" ongoing, "2" completed, "3" not passed, "4" awaiting a leader's approval. A joint
 * enforcement waits for approval ("4") when a leader (role 14) has the publisher's region in his area;
 * the leader's examine makes it new ("0") or not passed ("3").
 */
package appserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

final class JointRoutes {

    private static final String API = "api/v1.0/leJointLawEnforcements/";
    /** What save keeps as the app sends it. */
    private static final String[] SAVED = {"enforcementTitle", "enforcementDeptIds", "enforcementUserIds",
            "enforcementStartDate", "enforcementEndDate", "enforcementArea", "enforcementAreaPic", "enforcementFile",
            "enforcementState", "publishUserId"};
    /** What update changes when the app sends it. */
    private static final String[] UPDATED = {"enforcementTitle", "enforcementDeptIds", "enforcementUserIds",
            "enforcementArea", "enforcementAreaPic", "enforcementFile", "enforcementState"};

    private JointRoutes() {
    }

    static void register(AppServer server) {
        Store store = server.store;
        // a creator's list: what the user published
        server.signedIn(API + "list", call -> {
            String userId = call.param("userId", call.user.optString("id"));
            return list(store, call, j -> j.optString("publishUserId").equals(userId));
        });
        // an officer's list: the approved ones naming the officer or the officer's station
        server.signedIn(API + "getListByEnforcementOfficer", call -> {
            JSONObject officer = store.find("users", "id", call.param("userId", call.user.optString("id")));
            JSONObject user = officer == null ? call.user : officer;
            return list(store, call, j -> !j.optString("enforcementState").equals("3") && !j.optString("enforcementState").equals("4")
                    && (ids(j, "enforcementUserIds").contains(user.optString("id")) || ids(j, "enforcementDeptIds").contains(user.optString("deptId"))));
        });
        // a leader's list: what people in the leader's area published
        server.signedIn(API + "getExamineUserlist", call -> list(store, call, j -> {
            JSONObject publisher = store.find("users", "id", j.optString("publishUserId"));
            return publisher != null && DirectoryRoutes.within(publisher.optString("regionCode"), call.user.optString("regionCode"));
        }));
        server.signedIn(API + "findById", call -> {
            JSONObject row = store.find("jointLaws", "id", call.param("id"));
            return Json.ok(row == null ? null : details(store, row));
        });
        // an officer opening a new one of his starts it ("1"); the answer still shows it as it was
        server.signedIn(API + "findByIdByEnforcementOfficer", call -> {
            JSONObject row = store.find("jointLaws", "id", call.param("id"));
            if (row == null) {
                return Json.ok(null);
            }
            JSONObject answer = Json.ok(details(store, row));
            if (row.optString("enforcementState").equals("0") && ids(row, "enforcementUserIds").contains(call.user.optString("id"))) {
                row.put("enforcementState", "1").put("updateTime", now());
            }
            return answer;
        });
        server.signedIn(API + "save", call -> {
            String now = now();
            JSONObject row = new JSONObject().put("createTime", now).put("updateTime", now).put("enforcementCreateTime", now);
            for (String field : SAVED) {
                row.put(field, call.param(field, ""));
            }
            if (row.optString("publishUserId").isEmpty()) {
                row.put("publishUserId", call.user.optString("id"));
            }
            JSONObject publisher = store.find("users", "id", row.optString("publishUserId"));
            row.put("enforcementStartTime", row.optString("enforcementStartDate"))
                    .put("enforcementEndTime", row.optString("enforcementEndDate"))
                    .put("enforcementLeadUnit", publisher == null ? "" : publisher.optString("deptName"));
            if (publisher != null && awaitsLeader(store, publisher)) {
                row.put("enforcementState", "4");
            }
            store.insert("jointLaws", row);
            return Json.status(200, "发起联合执法成功");
        });
        // isEnd 1 (with enforcementState 2) completes it; isEnd 0 adds departments and people and goes on
        // with it ("1"), or back to the leader ("4") when it had not passed
        server.signedIn(API + "update", call -> {
            JSONObject row = store.find("jointLaws", "id", call.param("id"));
            if (row == null) {
                return Json.status(500, "联合执法不存在");
            }
            for (String field : UPDATED) {
                if (call.param(field) != null) {
                    row.put(field, call.param(field));
                }
            }
            if (call.param("enforcementStartTime") != null) {
                row.put("enforcementStartTime", call.param("enforcementStartTime")).put("enforcementStartDate", call.param("enforcementStartTime"));
            }
            if (call.param("enforcementEndTime") != null) {
                row.put("enforcementEndTime", call.param("enforcementEndTime")).put("enforcementEndDate", call.param("enforcementEndTime"));
            }
            if ("0".equals(call.param("isEnd")) && call.param("enforcementState") == null) {
                row.put("enforcementState", row.optString("enforcementState").equals("3") ? "4" : "1");
            }
            row.put("updateTime", now());
            return Json.status(200, "修改成功");
        });
        server.signedIn(API + "delete", call -> {
            JSONObject row = store.find("jointLaws", "id", call.param("id"));
            if (row == null) {
                return Json.status(500, "联合执法不存在");
            }
            store.table("jointLaws").remove(row);
            return Json.status(200, "删除成功");
        });
        // a leader's decision: isExamine 0 passes it (a new task, "0"), 1 turns it down ("3")
        server.signedIn(API + "examine", call -> {
            JSONObject row = store.find("jointLaws", "id", call.param("enforcementId"));
            if (row == null) {
                return Json.status(500, "联合执法不存在");
            }
            row.put("enforcementState", "0".equals(call.param("isExamine")) ? "0" : "3")
                    .put("examineUserId", call.user.optString("id")).put("updateTime", now());
            return Json.status(200, "审核成功");
        });
    }

    /** One page of the matching ones, newest first, filtered by keyword and state: {data: {result, total, ...}}. */
    private static JSONObject list(Store store, AppServer.Call call, Predicate<JSONObject> test) throws JSONException {
        String keyword = call.param("keyword", "");
        String state = call.param("enforcementState", "");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : store.table("jointLaws")) {
            if (test.test(row) && row.optString("enforcementTitle").contains(keyword)
                    && (state.isEmpty() || state.equals(row.optString("enforcementState")))) {
                rows.add(0, details(store, row));
            }
        }
        int page = call.intParam("pageNum", 1);
        int size = call.intParam("pageSize", 30);
        int from = Math.min(Math.max(page - 1, 0) * size, rows.size());
        JSONArray result = new JSONArray(rows.subList(from, Math.min(from + size, rows.size())));
        return Json.ok(new JSONObject().put("result", result).put("total", rows.size()).put("pageNum", page)
                .put("pageSize", size).put("pages", (rows.size() + size - 1) / size));
    }

    /** The kept row with its departments (stations) and people named. */
    private static JSONObject details(Store store, JSONObject row) throws JSONException {
        JSONObject view = Json.copy(row);
        JSONArray departments = new JSONArray();
        for (String partNum : ids(row, "enforcementDeptIds")) {
            JSONObject station = store.find("stations", "partNum", partNum);
            if (station != null) {
                departments.put(new JSONObject().put("deptId", partNum).put("partName", station.optString("partName"))
                        .put("deptName", station.optString("depName")));
            }
        }
        JSONArray people = new JSONArray();
        for (String userId : ids(row, "enforcementUserIds")) {
            JSONObject user = store.find("users", "id", userId);
            if (user != null) {
                people.put(new JSONObject().put("userId", userId).put("nickName", user.optString("nickname"))
                        .put("partName", user.optString("deptName")));
            }
        }
        return view.put("enforcementDeptList", departments).put("enforcementUserList", people);
    }

    /** Whether some leader (role 14) other than the publisher has the publisher's region in his area. */
    private static boolean awaitsLeader(Store store, JSONObject publisher) {
        return !store.where("users", u -> u != publisher && DirectoryRoutes.roles(u).contains("14")
                && DirectoryRoutes.within(publisher.optString("regionCode"), u.optString("regionCode"))).isEmpty();
    }

    private static List<String> ids(JSONObject row, String field) {
        return Arrays.asList(row.optString(field).split(","));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
