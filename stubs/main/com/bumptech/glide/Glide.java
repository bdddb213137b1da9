/*
 * Stand-in for the image loader Glide: with(context).asBitmap().load(url).submit(w, h) loads an
 * http(s) URL or a file path on a background thread, decodes it and scales it to w x h.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class Glide {

    private String model;

    public static Glide with(Context context) {
        return new Glide();
    }

    public Glide asBitmap() {
        return this;
    }

    public Glide load(String model) {
        this.model = model;
        return this;
    }

    public Future<Bitmap> submit(int width, int height) {
        FutureTask<Bitmap> task = new FutureTask<>(() -> {
            Bitmap bitmap;
            if (model.startsWith("http://") || model.startsWith("https://")) {
                try (InputStream in = new URL(model).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } else {
                bitmap = BitmapFactory.decodeFile(model.replaceFirst("^file://", ""));
            }
            if (bitmap == null) {
                throw new IOException("cannot decode " + model);
            }
            // Stretches to exactly width x height, unlike Glide, whose default downsampling keeps
            // the aspect ratio.
            return Bitmap.createScaledBitmap(bitmap, width, height, true);
        });
        new Thread(task).start();
        return task;
    }
}
