/*
 * Converts a string-to-string map to JSON object text and back. A null map becomes an empty
 * string, and stringToMap returns null for empty text or for text that is not a JSON object,
 * logging the parse failure.
 */
package com.vivo.unionsdk;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class MapUtil {

    public static String mapToString(Map<String, String> map) {
        return map == null ? "" : new JSONObject(map).toString();
    }

    public static Map<String, String> stringToMap(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(value);
            Map<String, String> map = new HashMap<String, String>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // isNull is checked first so a JSON null comes back as a Java null rather than as
                // text.
                map.put(key, json.isNull(key) ? null : json.getString(key));
            }
            return map;
        } catch (JSONException e) {
            LogUtil.error("MapUtil", "stringToMap exception: ", e);
            return null;
        }
    }
}
