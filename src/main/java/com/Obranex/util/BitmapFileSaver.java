/*
 * Writes a bitmap as a JPEG at quality 100 into the zzb-img folder at the root of external
 * storage. The file is named by the current time in milliseconds. Returns the file's absolute
 * path, or "" when opening or writing the file throws.
 */
package com.Obranex.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapFileSaver {

    public static String saveBitmap(Bitmap bitmap, Activity context){
        File appDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "zzb-img");
        if (!appDir.exists())
        {
            boolean isok = appDir.mkdirs();

            System.out.println(isok);//true if and only if the directory was created,false otherwise
        }
        // Two saves within the same millisecond get the same name, so the second one overwrites
        // the first.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos!=null){
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return "";
    }
}
