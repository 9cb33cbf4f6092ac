/*
 * Creates one image loader for the process on first request and returns the same loader on later
 * calls.
 */
package app.imageloader;

import android.content.Context;

public final class ImageLoaderHolder {

    private static ImageLoader loader;
    public static final ImageLoaderHolder INSTANCE = new ImageLoaderHolder();

    private ImageLoaderHolder() {
    }

    public static final ImageLoader getImageLoader(Context context) {
        ImageLoader imageLoader = loader;
        // The fast path reads the field without locking, and only a null value enters the
        // synchronized creator.
        return imageLoader == null ? INSTANCE.createImageLoader(context) : imageLoader;
    }

    private final synchronized ImageLoader createImageLoader(Context context) {
        ImageLoader imageLoader;
        imageLoader = loader;
        // Checks again under the lock, so callers racing past the fast path still build only one
        // loader and all get it.
        if (imageLoader == null) {
            context.getApplicationContext();
            imageLoader = ImageLoaderFactory.newImageLoader(context);
            loader = imageLoader;
        }
        return imageLoader;
    }
}
