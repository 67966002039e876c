/* Part of the app server stand-in (see AppServer): the answer shapes the app reads. */
package appserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

final class Json {

    private Json() {
    }

    static JSONObject status(int statusCode, String message) throws JSONException {
        return new JSONObject().put("statusCode", statusCode).put("message", message);
    }

    static JSONObject ok(Object data) throws JSONException {
        return status(200, "成功").put("data", data == null ? JSONObject.NULL : data);
    }

    /** One page of a list: {data: {records|list: [...], total, current, size, pages}}. */
    static JSONObject page(List<JSONObject> all, int page, int size) throws JSONException {
        int from = Math.min(Math.max(page - 1, 0) * size, all.size());
        int to = Math.min(from + size, all.size());
        JSONArray rows = new JSONArray(all.subList(from, to));
        JSONObject data = new JSONObject().put("records", rows).put("list", rows).put("total", all.size())
                .put("current", page).put("size", size).put("pages", (all.size() + size - 1) / size);
        return ok(data);
    }

    static JSONObject copy(JSONObject source) throws JSONException {
        return new JSONObject(source.toString());
    }
}
