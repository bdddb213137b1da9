/* Stand-in for React Native (com.facebook.react), which cannot run on a JVM: the console plays the JS side. */
package com.facebook.react.bridge;

import java.util.ArrayList;

public interface ReadableArray {

    int size();

    int getInt(int index);

    String getString(int index);

    ArrayList<Object> toArrayList();
}
