/*
 * Stand-in for the image loader (known to the app by this name): t(context).h().i0(url).l0(w, h)
 * loads an http(s) URL or a file path on a background thread, decodes it and scales it to w x h.
 */
package e.e.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class c_2 {

    private String model;

    public static c_2 t(Context context) {
        return new c_2();
    }

    public c_2 h() {
        return this;
    }

    public c_2 i0(String model) {
        this.model = model;
        return this;
    }

    public Future<Bitmap> l0(int width, int height) {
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
            return Bitmap.createScaledBitmap(bitmap, width, height, true);
        });
        new Thread(task).start();
        return task;
    }
}
