/*
 * Builds a three-key map of success, message and content for returning results to JavaScript.
 */
package com.Obranex.module;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

public class ResultMaps {

    /**
     * message and content may be null; each key is still put.
     */
    public static WritableMap createResultMap(boolean success, String message, String content) {
        WritableMap resultMap = Arguments.createMap();
        resultMap.putBoolean("success", success);
        resultMap.putString("message", message);
        resultMap.putString("content", content);
        return resultMap;
    }


    /**
     * Gives the same map as createResultMap(true, "success", content).
     */
    public static WritableMap createSuccessMap(String content) {
        WritableMap resultMap = Arguments.createMap();
        resultMap.putBoolean("success", true);
        resultMap.putString("message", "success");
        resultMap.putString("content", content);
        return resultMap;
    }


}
