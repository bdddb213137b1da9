/*
 * Hands React Native one new WeiXinModule for each createNativeModules call and no view managers,
 * so this package adds only the "WeiXin" native module.
 */
package com.Obranex.module.weixin;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WeiXinPackage implements ReactPackage {

	 @Override
	 public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {

		 return Collections.emptyList();
	 }

	 @Override
	 public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
		 List<NativeModule> modules = new ArrayList<>();
		 // The module's constructor registers it with the event bus, so its @Subscribe methods can
		 // receive events from then on.
		 modules.add(new WeiXinModule(reactContext));
		 return modules;
	 }


}
