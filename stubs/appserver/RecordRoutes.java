/*
 * Part of the app server stand-in (see AppServer), written from this app's calls: the officer's
 * enforcement records, certificate showings, certificate data, to-do notes and notices.
 */
package appserver;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class RecordRoutes {

    private RecordRoutes() {
    }

    /** Newest first by the given time field, then one page as pageNum / pageSize ask. */
    private static JSONObject page(List<JSONObject> rows, String timeField, AppServer.Call call, int size) throws Exception {
        rows.sort(Comparator.comparing((JSONObject r) -> r.optString(timeField)).reversed());
        return Json.page(rows, call.intParam("pageNum", 1), Math.max(call.intParam("pageSize", size), 1));
    }

    private static boolean contains(JSONObject row, String field, String text) {
        return text == null || row.optString(field).contains(text);
    }

    /** A row the signed-in user owns, by the id param. */
    private static JSONObject own(AppServer.Call call, Store store, String table) {
        JSONObject row = store.find(table, "id", call.param("id"));
        return row != null && row.optString("userId").equals(call.user.optString("id")) ? row : null;
    }

    private static JSONObject record(AppServer.Call call, String... fields) throws Exception {
        String now = AccountRoutes.now();
        JSONObject row = new JSONObject().put("userId", call.user.optString("id")).put("createTime", now).put("updateTime", now);
        for (String field : fields) {
            row.put(field, call.param(field, ""));
        }
        return row;
    }

    static void register(AppServer server) {
        Store store = server.store;

        // The officer's own records, searched by start address.
        server.signedIn("lawShows", call -> page(store.where("lawShows", r -> r.optString("userId").equals(call.user.optString("id"))
                && contains(r, "lawAddress", call.param("lawAddress"))), "lawTime", call, 30));

        // Start of an enforcement: open until updateLawShow closes it.
        server.signedIn("lawShows/save", call -> {
            JSONObject row = record(call, "lawTime", "lawAddress").put("endTime", "").put("endAddress", "");
            return Json.ok(store.insert("lawShows", row));
        });

        // A whole enforcement kept on the device while offline, sent once the network is back.
        server.signedIn("lawShows/saveOfflineLawShow", call ->
                Json.ok(store.insert("lawShows", record(call, "lawTime", "lawAddress", "endTime", "endAddress"))));

        // End of an enforcement: the end address as sent (endDress), the end time from the server's clock.
        server.signedIn("lawShows/updateLawShow", call -> {
            JSONObject row = own(call, store, "lawShows");
            if (row == null) {
                return Json.status(400, "执法记录不存在");
            }
            String now = AccountRoutes.now();
            row.put("endAddress", call.param("endDress", "")).put("endTime", now).put("updateTime", now);
            return Json.ok(row);
        });

        // GET: the user's certificate showings, searched by address; POST: one showing kept.
        server.signedIn("certificateShows", call -> {
            if (call.method.equals("GET")) {
                return page(store.where("certificateShows", r -> r.optString("userId").equals(call.user.optString("id"))
                        && contains(r, "showAdress", call.param("showAdress"))), "showTime", call, 20);
            }
            return Json.ok(store.insert("certificateShows", record(call, "showTime", "showAdress")));
        });

        // The user's certificate, with the holder's department, unit, area, picture and QR code.
        server.signedIn("tCertificates/getCertificate", call -> {
            JSONObject certificate = store.find("certificates", "userId", call.user.optString("id"));
            if (certificate == null) {
                return Json.status(404, "未查询到执法证信息");
            }
            JSONObject data = Json.copy(certificate);
            for (String field : new String[]{"deptName", "unitName", "userArea", "userPic"}) {
                data.put(field, call.user.optString(field));
            }
            return Json.ok(data.put("qrUrl", AccountRoutes.fileUrl(server, call.user.optString("qrPic"))));
        });

        // The user's notes by status (0 to do, 1 done), title, and created within the last `day` days (-1: any).
        server.signedIn("notes/list", call -> {
            int day = call.intParam("day", -1);
            String since = day < 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                    .format(new java.util.Date(System.currentTimeMillis() - day * 86400000L));
            return page(store.where("notes", r -> r.optString("userId").equals(call.user.optString("id"))
                    && r.optString("status").equals(call.param("status", "0")) && contains(r, "title", call.param("title"))
                    && r.optString("createTime").compareTo(since) >= 0), "createTime", call, 20);
        });

        server.signedIn("notes/save", call ->
                Json.ok(store.insert("notes", record(call, "title", "content", "closingTime").put("status", "0").put("completeTime", ""))));

        server.signedIn("notes/complete", call -> {
            JSONObject row = own(call, store, "notes");
            if (row == null) {
                return Json.status(400, "事项不存在");
            }
            String now = AccountRoutes.now();
            return Json.ok(row.put("status", "1").put("completeTime", now).put("updateTime", now));
        });

        // Published notices, searched by title, pinned ones first; the page's rows under "result".
        server.signedIn("api/v1.0/leNotices/list", call -> {
            List<JSONObject> rows = store.where("notices", r -> r.optString("isPublish").equals("1") && contains(r, "noticeTitle", call.param("keyword")));
            rows.sort(Comparator.comparing((JSONObject r) -> r.optString("isTop") + r.optString("createTime")).reversed());
            JSONObject answer = Json.page(rows, call.intParam("pageNum", 1), Math.max(call.intParam("pageSize", 20), 1));
            JSONObject data = answer.getJSONObject("data");
            return answer.put("data", data.put("result", data.get("list")));
        });

        // A notice sent from the app: published at once by its sender, kept with who may see it (canSeeType).
        server.signedIn("api/v1.0/leNotices/save", call -> {
            JSONObject row = record(call, "noticeTitle", "noticeContent", "canSeeType");
            String userId = row.remove("userId").toString();
            return Json.ok(store.insert("notices", row.put("noticeImg", "").put("noticeState", "1").put("createUserId", userId)
                    .put("publishUserId", userId).put("effectiveTime", row.optString("createTime")).put("endTime", "")
                    .put("deptId", call.user.optString("deptId")).put("isPublish", "1").put("noticeType", "1").put("isTop", "0").put("readCount", "0")));
        });

        // One notice; each read counts.
        server.signedIn("api/v1.0/leNotices/findById", call -> {
            JSONObject notice = store.find("notices", "id", call.param("id"));
            if (notice == null) {
                return Json.status(404, "公告不存在");
            }
            return Json.ok(notice.put("readCount", String.valueOf(notice.optInt("readCount") + 1)));
        });
    }
}
