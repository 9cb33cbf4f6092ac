/*
 * Declares an image loader that runs requests as suspending calls and exposes its defaults, memory
 * cache and component registry. The Builder takes configuration from an application context and
 * fills each unset part with a default on build, then constructs a RealImageLoader. The memory
 * cache, disk cache and HTTP client are wrapped in Kotlin lazies, so none of them is created until
 * the loader first reads it.
 */
package app.imageloader;

import android.content.Context;

import app.config.DefaultSettings;
import app.config.DiskCacheFactory;
import app.config.RequestOptions;

import app.disk.DiskCache;

import app.image.ImageDefaults;
import app.image.ImageRequest;

import coil.memory.MemoryCache;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.Continuation;

import okhttp3.OkHttpClient;

public interface ImageLoader {

    public static final class Builder {

        private final Context context;
        private ImageDefaults defaults;
        private Lazy memoryCacheLazy;
        private Lazy diskCacheLazy;
        private Lazy callFactoryLazy;
        private ImageRequestListener.ListenerFactory listenerFactory;
        private ComponentRegistry componentRegistry;
        private RequestOptions options;

        public Builder(final Context context) {
            // Keeps the application context rather than the one passed in, so a short-lived
            // context such as an activity is not retained by the builder or loader.
            this.context = context.getApplicationContext();
            this.defaults = DefaultSettings.getDefaults();
            // Null here means unset, and build replaces each null part with a default.
            this.memoryCacheLazy = null;
            this.diskCacheLazy = null;
            this.callFactoryLazy = null;
            this.listenerFactory = null;
            this.componentRegistry = null;
            this.options = new RequestOptions(false, false, false, 0, null, 31, null);
        }

        private static final MemoryCache buildMemoryCache(final Builder builder) {
            Context context = builder.context;
            return new MemoryCache.Builder(context).build();
        }

        private static final DiskCache buildDiskCache(final Builder builder) {
            return DiskCacheFactory.INSTANCE.create(builder.context);
        }

        private static final OkHttpClient buildCallFactory() {
            return new OkHttpClient();
        }

        public final ImageLoader build() {
            Context context = this.context;
            ImageDefaults imageDefaults = this.defaults;
            Lazy memoryCache = this.memoryCacheLazy;
            if (memoryCache == null) {
                // The lazy captures this builder, so the memory cache is built from the builder's
                // context only on first access.
                memoryCache = LazyKt.lazy(() -> buildMemoryCache(this));
            }
            Lazy diskCache = this.diskCacheLazy;
            if (diskCache == null) {
                // The disk cache comes from the shared factory, also deferred until first access.
                diskCache = LazyKt.lazy(() -> buildDiskCache(this));
            }
            Lazy callFactory = this.callFactoryLazy;
            if (callFactory == null) {
                // A plain OkHttpClient is created only when the call factory is first used.
                callFactory = LazyKt.lazy(() -> buildCallFactory());
            }
            ImageRequestListener.ListenerFactory listenerFactory = this.listenerFactory;
            if (listenerFactory == null) {
                // The default factory returns the shared listener whose callbacks all do nothing.
                listenerFactory = ImageRequestListener.ListenerFactory.DEFAULT_FACTORY;
            }
            ComponentRegistry componentRegistry = this.componentRegistry;
            if (componentRegistry == null) {
                // Without a configured registry the loader gets a fresh, empty one.
                componentRegistry = new ComponentRegistry();
            }
            return new RealImageLoader(context, imageDefaults, memoryCache, diskCache, callFactory, listenerFactory, componentRegistry, this.options, null);
        }
    }

    ImageDefaults getDefaults();

    MemoryCache getMemoryCache();

    Object execute(ImageRequest imageRequest, Continuation continuation);

    ComponentRegistry getComponents();
}
