package sdk.common.util;

import org.json.JSONObject;

import java.util.Map;

/**
 * Formats a map for a statistics line, as JSON.
 */
public class MapFormatter {

    /**
     * JSONObject prints compact JSON without line breaks, so the result fits one statistics line.
     */
    public static String format(Map map) {
        return new JSONObject(map).toString();
    }
}
