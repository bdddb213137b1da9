/* Stand-in for React Native (com.facebook.react), which cannot run on a JVM: the console plays the JS side. */
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.LinkedHashMap;

/** A map backed by a LinkedHashMap, so keys keep the order they were put in. */
public class JavaOnlyMap implements WritableMap {

    private final LinkedHashMap<String, Object> mBackingMap = new LinkedHashMap<>();

    public boolean hasKey(String name) {
        return mBackingMap.containsKey(name);
    }

    public String getString(String name) {
        return (String) mBackingMap.get(name);
    }

    public int getInt(String name) {
        return ((Number) mBackingMap.get(name)).intValue();
    }

    public double getDouble(String name) {
        return ((Number) mBackingMap.get(name)).doubleValue();
    }

    public boolean getBoolean(String name) {
        return (Boolean) mBackingMap.get(name);
    }

    public ReadableMap getMap(String name) {
        return (ReadableMap) mBackingMap.get(name);
    }

    public ReadableArray getArray(String name) {
        return (ReadableArray) mBackingMap.get(name);
    }

    public HashMap<String, Object> toHashMap() {
        // Returns the live backing map, so changes to the result change this map, unlike React
        // Native, whose toHashMap returns a copy.
        return mBackingMap;
    }

    public void putString(String key, String value) {
        mBackingMap.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        mBackingMap.put(key, value);
    }

    public void putInt(String key, int value) {
        mBackingMap.put(key, value);
    }

    public void putDouble(String key, double value) {
        mBackingMap.put(key, value);
    }

    public void putMap(String key, ReadableMap value) {
        mBackingMap.put(key, value);
    }

    @Override
    public String toString() {
        return mBackingMap.toString();
    }
}
