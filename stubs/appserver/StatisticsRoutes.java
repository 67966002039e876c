/*
 * Part of the app server stand-in (see AppServer), written from this app's calls: statistics computed from
 * the enforcement records ("lawShows", by lawTime) and certificate showings ("certificateShows", by
 * showTime) that RecordRoutes keeps, for a person, a station, a region or the caller's area, over the date
 * range sent: days ("yyyy-MM-dd") or months ("yyyy-MM"). People's character and education come from the
 * users' personCharacter and education codes, named by seed.json's "personCharacters" and "educations".
 */
package appserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class StatisticsRoutes {

    private static final String LEAD = "api/v1.0/leadAdminStatistics/";
    private static final String OFFICER = "api/v1.0/enforcementOfficerStatistics/";

    private StatisticsRoutes() {
    }

    static void register(AppServer server) {
        Store store = server.store;
        // the caller's own area
        server.signedIn(LEAD + "detail", call -> {
            JSONObject user = store.find("users", "id", call.param("userId", call.user.optString("id")));
            String area = (user == null ? call.user : user).optString("regionCode");
            return Json.ok(summary(store, store.where("users", u -> DirectoryRoutes.within(u.optString("regionCode"), area)), call));
        });
        // a station (its partNum, the deptId of its people), or one person by id
        server.signedIn(LEAD + "detailByPartNum", call -> {
            String part = call.param("partNum", "");
            return Json.ok(summary(store, store.where("users", u -> part.equals(u.optString("deptId"))
                    || part.equals(u.optString("unitId")) || part.equals(u.optString("id"))), call));
        });
        // a region with all under it (remark 0), or only the people seated right at it (remark 1, "直")
        server.signedIn(LEAD + "detailByRegionCode", call -> {
            String code = call.param("regionCode", "");
            boolean direct = "1".equals(call.param("remark"));
            return Json.ok(summary(store, store.where("users", u -> direct ? code.equals(u.optString("regionCode"))
                    : DirectoryRoutes.within(u.optString("regionCode"), code)), call));
        });
        // the caller's station and the district, city and province of its region (null where it has none)
        server.signedIn(LEAD + "getUserAreaAndCode", call -> {
            JSONObject info = new JSONObject().put("deptId", call.user.optString("deptId")).put("deptName", call.user.optString("deptName"));
            String[] levels = {"Province", "City", "District"};
            for (String level : levels) {
                info.put("region" + level + "Name", JSONObject.NULL).put("region" + level + "Code", JSONObject.NULL);
            }
            // regionType 1, 2, 3: province, city, county
            for (JSONObject region = store.find("regions", "regionCode", call.user.optString("regionCode")); region != null;
                 region = store.find("regions", "id", region.optString("parentSysRegionId"))) {
                String level = levels[region.optInt("regionType") - 1];
                info.put("region" + level + "Name", region.optString("regionName")).put("region" + level + "Code", region.optString("regionCode"));
            }
            return Json.ok(new JSONArray().put(info));
        });
        // one person's showings and enforcements, each as a share of both together
        server.signedIn(OFFICER + "pieChart", call -> {
            JSONObject line = line(store, person(call), call);
            int shows = line.getInt("certificateShowCount");
            int laws = line.getInt("lawShowCount");
            return Json.ok(new JSONObject().put("certificateShowCount", shows).put("lawShowCount", laws)
                    .put("certificateShowPercentage", percent(shows, shows + laws)).put("lawShowPercentage", percent(laws, shows + laws)));
        });
        // one person's showings and enforcements per day (or month)
        server.signedIn(OFFICER + "lineChart", call -> Json.ok(line(store, person(call), call)));
    }

    /** The person the officer statistics are for: userId, or the caller. */
    private static Set<String> person(AppServer.Call call) {
        return Set.of(call.param("userId", call.user.optString("id")));
    }

    /** What the lead statistics answer for a group of people: ratios, counts by day, character, education. */
    private static JSONObject summary(Store store, List<JSONObject> people, AppServer.Call call) throws JSONException {
        JSONObject line = line(store, ids(people), call);
        int showed = 0;
        int enforced = 0;
        for (JSONObject user : people) {
            showed += count(store, "certificateShows", "showTime", Set.of(user.optString("id")), call) > 0 ? 1 : 0;
            enforced += count(store, "lawShows", "lawTime", Set.of(user.optString("id")), call) > 0 ? 1 : 0;
        }
        JSONObject ratios = new JSONObject().put("certificateShowRatio", percent(showed, people.size()))
                .put("lawShowRatio", percent(enforced, people.size()));
        JSONArray characters = new JSONArray();
        for (JSONObject kind : store.table("personCharacters")) {
            int n = sharing(people, "personCharacter", kind.optString("code"));
            if (n > 0) {
                characters.put(new JSONObject().put("personCharacter", kind.optString("code")).put("personCharacterCount", String.valueOf(n))
                        .put("personCharacterPercentage", percent(n, people.size())).put("personCharacterDescription", kind.optString("description")));
            }
        }
        JSONArray educations = new JSONArray();
        for (JSONObject kind : store.table("educations")) {
            educations.put(new JSONObject().put("peopleCount", sharing(people, "education", kind.optString("code")))
                    .put("education", kind.optString("code")).put("educationDescription", kind.optString("description")));
        }
        return new JSONObject().put("personalRatios", ratios).put("leadOrAdminLineChartDTO", line)
                .put("personCharacter", new JSONObject().put("personCharacterStatisticsList", characters))
                .put("personnelEducation", new JSONObject().put("personCharacterStatisticsList", educations));
    }

    /** Totals and per-day (or per-month) counts of the people's showings and enforcements in the range. */
    private static JSONObject line(Store store, Set<String> ids, AppServer.Call call) throws JSONException {
        JSONArray shows = new JSONArray();
        JSONArray laws = new JSONArray();
        List<String> periods = periods(call.param("startDate", ""), call.param("endDate", ""));
        for (int i = 0; i < periods.size(); i++) {
            String period = periods.get(i);
            shows.put(new JSONObject().put("id", String.valueOf(i + 1)).put("createTime", "").put("updateTime", "")
                    .put("certificateShowCountADay", count(store, "certificateShows", "showTime", ids, period))
                    .put("certificateShowDate", period));
            laws.put(new JSONObject().put("id", String.valueOf(i + 1)).put("createTime", "").put("updateTime", "")
                    .put("lawShowCountADay", count(store, "lawShows", "lawTime", ids, period)).put("lawShowDate", period));
        }
        return new JSONObject().put("certificateShowCount", count(store, "certificateShows", "showTime", ids, call))
                .put("lawShowCount", count(store, "lawShows", "lawTime", ids, call))
                .put("certificateShowResultDTOList", shows).put("lawShowResultDTOList", laws);
    }

    /** The days (or months, when the range is given as yyyy-MM) from start to end. */
    private static List<String> periods(String start, String end) {
        List<String> periods = new ArrayList<>();
        boolean months = start.length() == 7;
        SimpleDateFormat format = new SimpleDateFormat(months ? "yyyy-MM" : "yyyy-MM-dd", Locale.ROOT);
        Calendar day = Calendar.getInstance();
        try {
            day.setTime(format.parse(start));
        } catch (java.text.ParseException e) {
            return periods;
        }
        for (String period = format.format(day.getTime()); period.compareTo(end) <= 0; period = format.format(day.getTime())) {
            periods.add(period);
            day.add(months ? Calendar.MONTH : Calendar.DAY_OF_MONTH, 1);
        }
        return periods;
    }

    /** How many rows of a table the people made in the call's date range. */
    private static int count(Store store, String table, String timeField, Set<String> ids, AppServer.Call call) {
        String start = call.param("startDate", "");
        String end = call.param("endDate", "");
        return store.where(table, r -> {
            String time = r.optString(timeField);
            String period = time.substring(0, Math.min(time.length(), start.length()));
            return ids.contains(r.optString("userId")) && period.compareTo(start) >= 0 && period.compareTo(end) <= 0;
        }).size();
    }

    /** How many rows of a table the people made in one day (or month). */
    private static int count(Store store, String table, String timeField, Set<String> ids, String period) {
        return store.where(table, r -> ids.contains(r.optString("userId")) && r.optString(timeField).startsWith(period)).size();
    }

    private static Set<String> ids(List<JSONObject> people) {
        Set<String> ids = new HashSet<>();
        for (JSONObject user : people) {
            ids.add(user.optString("id"));
        }
        return ids;
    }

    private static int sharing(List<JSONObject> people, String field, String value) {
        int n = 0;
        for (JSONObject user : people) {
            n += value.equals(user.optString(field)) ? 1 : 0;
        }
        return n;
    }

    /** part of whole in percent, one decimal at most: "37.5", "50", "0". */
    private static String percent(int part, int whole) {
        String text = String.format(Locale.ROOT, "%.1f", whole == 0 ? 0.0 : part * 100.0 / whole);
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }
}
