/* Stand-in for the unimodules adapter that hands the Expo packages to React Native; they add no modules here. */
package org.unimodules.adapters.react;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

import org.unimodules.core.interfaces.Package;

public class ModuleRegistryAdapter implements ReactPackage {

    private final List<Package> mPackages;

    public ModuleRegistryAdapter(List<Package> packages) {
        // Never read here; unimodules builds its modules from these.
        mPackages = packages;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
