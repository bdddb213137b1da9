/*
 * React Native activity hosting the JS component registered as "Obranex".
 */
package com.Obranex;

import com.facebook.react.ReactActivity;

public class MainActivity extends ReactActivity {

    @Override
    protected String getMainComponentName() {
        return "Obranex";
    }
}
