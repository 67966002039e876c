/*
 * Part of the app server stand-in (see AppServer), written from this app's calls: sign-in, roles, the
 * signed-in user, unique login, SMS codes, face tokens, registration, profile changes, uploads, feedback,
 * the latest app version and the server time.
 */
package appserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

final class AccountRoutes {

    private static final Random RANDOM = new Random();

    private AccountRoutes() {
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** The user as the app reads it: everything but the password and role list, with the QR picture's URL. */
    static JSONObject userInfo(AppServer server, JSONObject user) throws Exception {
        JSONObject info = Json.copy(user);
        info.remove("password");
        info.remove("roleIds");
        info.put("qrPicLocal", fileUrl(server, user.optString("qrPic")));
        info.remove("qrPic");
        return info;
    }

    /** A file the seed names under downloads, as the URL the server serves it under. */
    static String fileUrl(AppServer server, String name) {
        return name.isEmpty() ? "" : server.baseUrl() + "files/" + name;
    }

    static void register(AppServer server) {
        Store store = server.store;

        // username is the law number, or the ID card number when signing in after face verification.
        server.open("login", call -> {
            String username = call.param("username", "");
            JSONObject user = store.find("users", "username", username);
            if (user == null) {
                user = store.find("users", "idCard", username);
            }
            if (user == null || user.optString("password").isEmpty()) {
                return Json.status(400, user == null ? "用户名或密码错误" : "该账号尚未认证，请先认证");
            }
            if (!user.optString("password").equals(call.param("password", ""))) {
                return Json.status(400, "用户名或密码错误");
            }
            return Json.status(200, "登录成功").put("token", store.issueToken(user.optString("id"))).put("loginTime", now());
        });

        server.signedIn("roles/getRoleUserById", call -> {
            JSONArray rows = new JSONArray();
            JSONArray roleIds = call.user.optJSONArray("roleIds");
            for (int i = 0; roleIds != null && i < roleIds.length(); i++) {
                JSONObject role = store.find("roles", "id", roleIds.getString(i));
                rows.put(new JSONObject().put("userId", call.user.optString("id")).put("roleId", roleIds.getString(i))
                        .put("roleName", role == null ? "" : role.optString("roleName")));
            }
            return Json.ok(rows);
        });

        server.signedIn("users/getLoginUser", call -> Json.ok(userInfo(server, call.user)));

        // isAdd "0": the key becomes the user's current one; "1": whether the key is still current.
        server.signedIn("api/v1.0/appSingle/getAppSingle", call -> {
            String userId = call.param("userId", call.user.optString("id"));
            String key = call.param("key", call.token);
            if ("0".equals(call.param("isAdd"))) {
                store.makeCurrent(userId, key);
                return Json.status(200, "登录成功");
            }
            return Json.ok(store.isCurrent(userId, key) ? "是" : "否");
        });

        server.open("register/getVerficeToken", call -> {
            JSONObject user = store.find("users", "idCard", call.param("idCard", ""));
            if (user == null) {
                return Json.status(400, "未找到该身份证号对应的执法人员");
            }
            JSONObject row = store.insert("verifyTokens", new JSONObject().put("idCard", user.optString("idCard"))
                    .put("verifyToken", UUID.randomUUID().toString().replace("-", "")).put("createTime", now()));
            return Json.ok(new JSONObject().put("verifyToken", row.getString("verifyToken")));
        });

        // At most three codes per phone a day; the newest one is the one compareCode checks.
        server.open("api/v1.0/sysPhoneVerificationCodes/phoneNumber", call -> {
            String phone = call.param("phoneNumber", "");
            String today = now().substring(0, 10);
            if (phone.length() != 11) {
                return Json.status(400, "手机号格式不正确");
            }
            if (store.where("verificationCodes", r -> r.optString("phoneNumber").equals(phone)
                    && r.optString("createTime").startsWith(today)).size() >= 3) {
                return Json.status(200, "今日获取验证码超过三次，请明天再试");
            }
            store.insert("verificationCodes", new JSONObject().put("phoneNumber", phone)
                    .put("code", String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000))).put("verified", false).put("createTime", now()));
            return Json.status(200, "验证码已发送");
        });

        server.open("api/v1.0/sysPhoneVerificationCodes/compareCode", call -> {
            JSONObject latest = latestCode(store, call.param("phoneNumber", ""));
            if (latest == null) {
                return Json.status(400, "请先获取验证码");
            }
            if (!latest.optString("code").equals(call.param("code", ""))) {
                return Json.status(400, "验证码错误");
            }
            latest.put("verified", true);
            return Json.status(200, "验证成功");
        });

        // Certification of an officer on file: the name must match the ID card, the phone must have passed its code.
        server.open("users/register", call -> {
            JSONObject user = store.find("users", "idCard", call.param("idCard", ""));
            JSONObject code = latestCode(store, call.param("phone", ""));
            if (user == null || !user.optString("nickname").equals(call.param("nickname", ""))) {
                return Json.status(400, "姓名与身份证号不符");
            }
            if (code == null || !code.optBoolean("verified")) {
                return Json.status(400, "手机号未通过验证");
            }
            user.put("password", call.param("password", "")).put("phone", call.param("phone")).put("status", "1");
            return Json.status(200, "认证成功");
        });

        server.open("increment/facelive/getCheckCode", call -> {
            JSONObject session = store.insert("faceLiveSessions", new JSONObject()
                    .put("code", String.format(Locale.ROOT, "%04d", RANDOM.nextInt(10000)))
                    .put("session_id", UUID.randomUUID().toString()).put("createTime", now()));
            return new JSONObject().put("code", "000").put("message", "成功").put("result",
                    new JSONObject().put("code", session.getString("code")).put("session_id", session.getString("session_id")));
        });

        server.signedIn("users/updateHeadImgUrl", call -> {
            call.user.put("headImgUrl", call.param("headImgUrl", "")).put("userPic", call.param("headImgUrl", ""));
            return Json.status(200, "修改成功");
        });

        server.signedIn("users/updatePhoneAndEmail", call -> {
            for (String field : new String[]{"phone", "email"}) {
                if (call.param(field) != null) {
                    call.user.put(field, call.param(field));
                }
            }
            return Json.status(200, "修改成功");
        });

        server.signedIn("files/updateFile", call -> {
            List<File> files = call.files.get("file");
            if (files == null || files.isEmpty()) {
                return Json.status(400, "请选择文件");
            }
            String name = files.get(0).getName().replaceFirst("^\\d+-", "");
            String url = server.keep(files.get(0), name);
            store.insert("files", new JSONObject().put("userId", call.user.optString("id")).put("name", name).put("url", url).put("createTime", now()));
            return Json.ok(new JSONObject().put("name", name).put("url", url).put("path", url));
        });

        server.signedIn("feedback/appFeedback", call -> {
            List<File> files = call.files.get("file");
            String image = files == null || files.isEmpty() ? "" : server.keep(files.get(0), files.get(0).getName().replaceFirst("^\\d+-", ""));
            store.insert("feedback", new JSONObject().put("userId", call.param("userId", call.user.optString("id")))
                    .put("appFeedbackValue", call.param("appFeedbackValue", "")).put("fileUrl", image).put("createTime", now()));
            return Json.status(200, "反馈成功");
        });

        // The newest edition of the asked type (2: this app), with the address its package is served under.
        server.signedIn("api/v1.0/appVersions/queryLatestEditionInfo", call -> {
            JSONObject latest = null;
            for (JSONObject row : store.where("appVersions", r -> r.optString("type").equals(call.param("type", "2")))) {
                if (latest == null || row.optInt("editionNo") > latest.optInt("editionNo")) {
                    latest = row;
                }
            }
            if (latest == null) {
                return Json.status(404, "暂无版本信息");
            }
            JSONObject data = Json.copy(latest).put("address", fileUrl(server, latest.optString("file")));
            data.remove("file");
            return Json.ok(data);
        });

        server.signedIn("users/getTime", call -> Json.ok(String.valueOf(System.currentTimeMillis())));
    }

    private static JSONObject latestCode(Store store, String phone) {
        List<JSONObject> codes = store.where("verificationCodes", r -> r.optString("phoneNumber").equals(phone));
        return codes.isEmpty() ? null : codes.get(codes.size() - 1);
    }
}
