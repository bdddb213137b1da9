/*
 * An activity base class that hands each lifecycle and input call to the handler returned by
 * createHandler, and keeps the platform behaviour when there is no handler. Calls that have a
 * platform default pass the handler a Callback bound to the superclass method, so the handler
 * decides whether that default runs. Lifecycle calls run the superclass first and the handler
 * after it.
 */
package cn.jiguang.verifysdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;

public abstract class DelegateActivity extends Activity {

    /**
     * Null until onCreate assigns it, and stays null if createHandler returns null. Every override
     * checks for null and then falls back to the platform behaviour.
     */
    ActivityLifecycleHandler handler;

    public abstract ActivityLifecycleHandler createHandler();

    @Override
    public Resources getResources() {
        if (handler != null) {
            Resources resources = handler.getResources(this, new ActivityLifecycleHandler.Callback() {
                @Override
                public Object call() {
                    return DelegateActivity.super.getResources();
                }
            });
            // A handler that returns null, as the base handler does without a callback, still
            // yields the platform resources.
            return resources != null ? resources : super.getResources();
        } else {
            return super.getResources();
        }
    }

    @Override
    public void onBackPressed() {
        // With a handler, the default back behaviour runs only if the handler calls the callback.
        if (handler != null) {
            // For example, CtLoginActivity's handler never calls this callback, so back only
            // closes its page through its own logic.
            handler.onBackPressed(this, new ActivityLifecycleHandler.Callback() {
                @Override
                public Object call() {
                    DelegateActivity.super.onBackPressed();
                    return null;
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        // The platform handling runs before the handler sees the change; the handler's callback
        // runs it once more.
        super.onConfigurationChanged(newConfig);
        if (handler != null) {
            handler.onConfigurationChanged(this, newConfig, new ActivityLifecycleHandler.Callback() {
                @Override
                public Object call() {
                    DelegateActivity.super.onConfigurationChanged(newConfig);
                    return null;
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created after super.onCreate, so the handler starts with an activity whose platform
        // setup is already done.
        handler = createHandler();

        if (handler != null) {
            handler.onCreate(this, savedInstanceState);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        if (handler != null) {
            return handler.onCreateOptionsMenu(this, menu, new ActivityLifecycleHandler.Callback() {
                @Override
                public Object call() {
                    return DelegateActivity.super.onCreateOptionsMenu(menu);
                }
            });
        } else {
            return super.onCreateOptionsMenu(menu);
        }
    }

    @Override
    protected void onDestroy() {
        // The handler's onDestroy runs after the platform's own.
        super.onDestroy();
        if (handler != null) {
            handler.onDestroy(this);
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (handler != null) {
            return handler.onKeyDown(this, keyCode, event, new ActivityLifecycleHandler.Callback() {
                @Override
                public Object call() {
                    return DelegateActivity.super.onKeyDown(keyCode, event);
                }
            });
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (handler != null) {
            // The new intent goes only to the handler, as a parameter; this override does nothing
            // else with it.
            handler.onNewIntent(this, intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            // The handler sees onPause after the platform; CtLoginActivity checks isFinishing
            // there to run its close cleanup.
            handler.onPause(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (handler != null) {
            handler.onRestart(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (handler != null) {
            handler.onResume(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (handler != null) {
            // The handler receives getIntent(), the intent this activity currently holds.
            handler.onStart(this, getIntent());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (handler != null) {
            handler.onStop(this);
        }
    }
}
