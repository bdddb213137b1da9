/*
 * Receives the outcome of a PermissionRequester request: onGranted or onDenied.
 */
package com.Obranex.util.permission;

public abstract class PermissionCallback {
   public abstract void onGranted();
   public abstract void onDenied();
}
