/* Stand-in for React Native (com.facebook.react), which cannot run on a JVM: the console plays the JS side. */
package com.facebook.react.bridge;

import java.util.ArrayList;

/** An array backed by an ArrayList. */
public class JavaOnlyArray implements WritableArray {

    private final ArrayList<Object> mBackingList = new ArrayList<>();

    public int size() {
        return mBackingList.size();
    }

    public int getInt(int index) {
        return ((Number) mBackingList.get(index)).intValue();
    }

    public String getString(int index) {
        return (String) mBackingList.get(index);
    }

    public ArrayList<Object> toArrayList() {
        return mBackingList;
    }

    public void pushMap(ReadableMap map) {
        mBackingList.add(map);
    }

    public void pushValue(Object value) {
        mBackingList.add(value);
    }

    @Override
    public String toString() {
        return mBackingList.toString();
    }
}
