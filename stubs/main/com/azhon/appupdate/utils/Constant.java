/* Stand-in for the app-update library AppUpdate's constants. */
package com.azhon.appupdate.utils;

public class Constant {

    public static String AUTHORITIES = "com.Obranex.fileProvider";
}
