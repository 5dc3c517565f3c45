package io.dcloud.common.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the H5+ runtime's JSON helper: parses text into org.json values, null when it is
 * not JSON of that kind.
 */
public class JSONUtil {

    public static JSONArray createJSONArray(String json) {
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONObject createJSONObject(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }
}
