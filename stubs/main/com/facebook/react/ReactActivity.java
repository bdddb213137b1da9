/* Stand-in for React Native (com.facebook.react), which cannot run on a JVM: the console plays the JS side. */
package com.facebook.react;

import android.app.Activity;

public abstract class ReactActivity extends Activity {

    protected abstract String getMainComponentName();
}
