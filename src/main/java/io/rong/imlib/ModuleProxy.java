package io.rong.imlib;

import android.content.Context;

import java.util.Map;

/**
 * A module of the engine that the client calls by name through ImEngine.invoke.
 */
public interface ModuleProxy {

    void initNative(Context context, NativeObject nativeObject);

    /**
     * Arguments go in and the result comes back as untyped maps.
     */
    Map invokeMethod(String token, String func, Map args, NativeObject nativeObject);
}
