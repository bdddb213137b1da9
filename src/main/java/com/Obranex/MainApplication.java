/*
 * Supplies React Native with its native packages and, at startup, registers the device for push
 * through a path chosen by manufacturer. The host object is created once with the application and
 * returned on every getReactNativeHost call.
 */
package com.Obranex;

import android.app.Application;
import android.os.Build;

import com.Obranex.im.RCIMReactPackage;
import com.Obranex.module.CommonPackage;
import com.Obranex.module.ali.AliPackage;
import com.Obranex.module.weixin.WeiXinPackage;
import com.Obranex.modules.ModuleList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;

import org.unimodules.adapters.react.ModuleRegistryAdapter;

import app.core.push.config.PushConfig;
import app.push.register.google.FcmRegistrar;
import app.push.register.google.GcmRegistrar;
import app.push.register.meizu.MeizuRegistrar;
import app.push.register.xiaomi.XiaomiRegistrar;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {

        @Override
        public boolean getUseDeveloperSupport() {
            // Developer support is off, so no developer menu or packager connection is used.
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            // Only the modules in these packages are reachable from JavaScript.
            return Arrays.<ReactPackage>asList(
                    new ModuleRegistryAdapter(new ModuleList().getModules()),
                    new RCIMReactPackage(),
                    new WeiXinPackage(),
                    new CommonPackage(),
                    new AliPackage());
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // One config with the app id and key pairs is built once and handed to whichever
        // registrars run.
        PushConfig pushConfig = new PushConfig("YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY", "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
        // The same timestamp goes to every registrar called below.
        long start = System.currentTimeMillis();
        // The manufacturer check ignores case. A device matching neither name registers with both
        // GcmRegistrar and FcmRegistrar.
        if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            new XiaomiRegistrar().register(this, pushConfig, start);
        } else if ("meizu".equalsIgnoreCase(Build.MANUFACTURER)) {
            new MeizuRegistrar().register(this, pushConfig, start);
        } else {
            new GcmRegistrar().register(this, pushConfig, start);
            new FcmRegistrar().register(this, pushConfig, start);
        }
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }
}
