/*
 * Hands React Native one new AliModule for each createNativeModules call and no view managers, so
 * this package adds only the "Alipay" native module.
 */
package com.Obranex.module.ali;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AliPackage implements ReactPackage {

	 @Override
	 public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {

		 return Collections.emptyList();
	 }

	 @Override
	 public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
		 List<NativeModule> modules = new ArrayList<>();
		 // The module is built with the context React Native passes in, and AliModule keeps that
		 // context for emitting events.
		 modules.add(new AliModule(reactContext));
		 return modules;
	 }

}
