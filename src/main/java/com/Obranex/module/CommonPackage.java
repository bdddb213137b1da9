/*
 * Supplies React Native with this package's native pieces: a list holding one CommonModule built
 * on the supplied context, and no view managers.
 */
package com.Obranex.module;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Registers CommonModule with React Native; it has no views.
 */
public class CommonPackage implements ReactPackage {

	 @Override
	 public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {

		 // The shared immutable empty list is enough since nothing is ever added to it.
		 return Collections.emptyList();
	 }

	 @Override
	 public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
		 List<NativeModule> modules = new ArrayList<>();
		 modules.add(new CommonModule(reactContext));
		 return modules;
	 }

}
