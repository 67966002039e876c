/* Part of the app server stand-in (see AppServer): what the server holds, seeded from seed.json. */
package appserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public class Store {

    /** Every kept list by name: the seed's lists (users, regions, departments, ...) and what the app saves. */
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    /** The seed's single objects (e.g. the latest app version). */
    final JSONObject seed;
    /** Issued tokens, each to its user's id; a user's latest token is the one unique login keeps. */
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> latestToken = new HashMap<>();
    private long nextId = 1000;

    Store(JSONObject seed) throws JSONException {
        this.seed = seed;
        for (Iterator<String> keys = seed.keys(); keys.hasNext(); ) {
            String key = keys.next();
            JSONArray rows = seed.optJSONArray(key);
            if (rows != null) {
                List<JSONObject> list = table(key);
                for (int i = 0; i < rows.length(); i++) {
                    list.add(rows.getJSONObject(i));
                }
            }
        }
    }

    public List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public List<JSONObject> where(String name, Predicate<JSONObject> test) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : table(name)) {
            if (test.test(row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    public JSONObject find(String name, String field, String value) {
        for (JSONObject row : table(name)) {
            if (value != null && value.equals(row.optString(field))) {
                return row;
            }
        }
        return null;
    }

    /** Adds a row under a new id and returns it. */
    public JSONObject insert(String name, JSONObject row) throws JSONException {
        row.put("id", String.valueOf(nextId++));
        table(name).add(row);
        return row;
    }

    public String issueToken(String userId) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, userId);
        return token;
    }

    public JSONObject userByToken(String token) {
        String userId = token == null ? null : tokens.get(token);
        return userId == null ? null : find("users", "id", userId);
    }

    /** Unique login: records the token as the user's current one. */
    public void makeCurrent(String userId, String token) {
        latestToken.put(userId, token);
    }

    /** Whether the token is still the user's current one (no sign-in elsewhere since). */
    public boolean isCurrent(String userId, String token) {
        String latest = latestToken.get(userId);
        return latest == null || latest.equals(token);
    }

    /** A file the seed names for download (e.g. the latest app package), made from its text. */
    byte[] download(String name) {
        JSONObject file = find("downloads", "name", name);
        return file == null ? null : file.optString("content").getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }
}
