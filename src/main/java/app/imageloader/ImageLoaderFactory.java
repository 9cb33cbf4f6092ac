/*
 * Builds a new image loader from the given context, with every builder default.
 */
package app.imageloader;

import android.content.Context;

public abstract class ImageLoaderFactory {
    public static final ImageLoader newImageLoader(Context context) {
        return new ImageLoader.Builder(context).build();
    }
}
