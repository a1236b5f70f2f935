// Stand-in for the Universal Image Loader's ImageLoader (com.nostra13.universalimageloader, here
// com.e.a.b.d_2): a(uri, view, options) decodes the local file's picture, downsampled to the view (or
// screen) size, on a background thread, and sets it on the view on the main thread; the options'
// placeholder shows meanwhile and the failure drawable when the file can't be decoded. A view rebound to
// another uri before the picture is ready keeps its new one. b() drops the pending requests and the
// memory cache.
package com.e.a.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.e.a.b.d.b_2;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class d_2 {
    private static d_2 instance;

    private final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "image-loader");
            t.setDaemon(true);
            return t;
        }
    });
    private final Map<ImageView, String> pending = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static synchronized d_2 a() {
        if (instance == null) {
            instance = new d_2();
        }
        return instance;
    }

    public void a(final String uri, final ImageView view, final c_2 options) {
        if (uri == null || uri.isEmpty()) {
            pending.remove(view);
            if (options.emptyUriRes != 0) {
                view.setImageResource(options.emptyUriRes);
            }
            return;
        }
        final int size = targetSize(view);
        final String key = uri + "#" + size;
        if (options.memoryCache) {
            Bitmap cached = memoryCache.get(key);
            if (cached != null) {
                pending.remove(view);
                view.setImageBitmap(cached);
                return;
            }
        }
        pending.put(view, uri);
        if (options.loadingRes != 0) {
            view.setImageResource(options.loadingRes);
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(uri, size);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!uri.equals(pending.get(view))) {
                            return;
                        }
                        pending.remove(view);
                        if (bitmap != null) {
                            if (options.memoryCache) {
                                memoryCache.put(key, bitmap);
                            }
                            view.setImageBitmap(bitmap);
                        } else if (options.failRes != 0) {
                            view.setImageResource(options.failRes);
                        }
                    }
                });
            }
        });
    }

    public void b() {
        pending.clear();
        memoryCache.evictAll();
    }

    private static int targetSize(ImageView view) {
        int size = Math.max(view.getWidth(), view.getHeight());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (size <= 0 && params != null) {
            size = Math.max(params.width, params.height);
        }
        if (size <= 0) {
            DisplayMetrics metrics = view.getResources().getDisplayMetrics();
            size = Math.max(metrics.widthPixels, metrics.heightPixels);
        }
        return size;
    }

    private static Bitmap decode(String uri, int size) {
        String prefix = b_2.a_2.THUMBNAIL.b("");
        String path = uri.startsWith(prefix) ? uri.substring(prefix.length()) : uri;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            decodeStream(path, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return null;
            }
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= size) {
                sample *= 2;
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = sample;
            return decodeStream(path, opts);
        } catch (IOException | RuntimeException | OutOfMemoryError e) {
            return null;
        }
    }

    // Read through a buffered stream rather than decodeFile: the same on a device, and it also
    // works where the host cannot reach a FileInputStream's descriptor.
    private static Bitmap decodeStream(String path, BitmapFactory.Options options) throws IOException {
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
