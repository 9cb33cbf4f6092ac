/*
 * Extends the request listener with empty default callbacks for each stage of an image request:
 * start, key resolution, memory cache hit, fetch, decode, transformation, and the final success,
 * error or cancel. Implementers override only the stages they need. NOOP overrides none of them,
 * and the default listener factory returns it for every request.
 */
package app.imageloader;

import android.graphics.Bitmap;

import app.drawable.DrawableModel;
import app.drawable.DrawableSource;
import app.fetch.FetchDetails;
import app.fetch.FetchResult;
import app.image.ArticleDetailRepository;
import app.image.ArticleDetailState;
import app.image.ImageRequest;
import app.image.ScoreCardsMapper;
import app.transition.Transformation;
import app.ui.size.Size;

public interface ImageRequestListener extends ImageRequest.RequestListener {
    /**
     * NONE and HOLDER refer to marker singletons that have private constructors and no members.
     */
    public static final NoOpListenerHolder NONE = NoOpListenerHolder.INSTANCE;
    public static final ImageRequestListener NOOP = new ImageRequestListener() {
    };

    public static final class NoOpListenerHolder {
        static final NoOpListenerHolder INSTANCE = new NoOpListenerHolder();

        private NoOpListenerHolder() {
        }
    }

    public interface ListenerFactory {
        FactoryHolder HOLDER = FactoryHolder.INSTANCE;
        /**
         * Ignores the request and always returns the shared NOOP listener, so no object is
         * allocated per request.
         */
        ListenerFactory DEFAULT_FACTORY = request -> noOpListener(request);

        private static ImageRequestListener noOpListener(ImageRequest request) {
            return ImageRequestListener.NOOP;
        }

        ImageRequestListener create(ImageRequest request);

        final class FactoryHolder {
            static final FactoryHolder INSTANCE = new FactoryHolder();

            private FactoryHolder() {
            }
        }
    }

    /**
     * Replaces the parent's cancel callback with an empty default, as is done for start, success
     * and error.
     */
    @Override
    default void onCancel(ImageRequest request) {
    }

    default void onDecodeBitmap(ImageRequest request, Bitmap bitmap) {
    }

    /**
     * Decode callbacks come as start, end and result, with the decoded drawable passed only to the
     * result callback.
     */
    default void onDecodeEnd(ImageRequest request, DrawableSource data, ScoreCardsMapper options) {
    }

    default void onDecodeResult(ImageRequest request, DrawableSource data, ScoreCardsMapper options, DrawableModel result) {
    }

    default void onDecodeStart(ImageRequest request, Object data) {
    }

    @Override
    default void onError(ImageRequest request, ArticleDetailState result) {
    }

    /**
     * Fetch callbacks mirror the decode ones: start with raw data, end with the fetch result and
     * options, then the result with its details.
     */
    default void onFetchEnd(ImageRequest request, FetchResult data, ScoreCardsMapper options) {
    }

    default void onFetchResult(ImageRequest request, FetchResult data, ScoreCardsMapper options, FetchDetails result) {
    }

    default void onFetchStart(ImageRequest request, Object data) {
    }

    default void onKeyResolved(ImageRequest request, String key) {
    }

    default void onMemoryCacheHit(ImageRequest request, Size size) {
    }

    default void onResourceDecoded(ImageRequest request, Bitmap bitmap) {
    }

    default void onResourceStart(ImageRequest request) {
    }

    @Override
    default void onStart(ImageRequest request) {
    }

    @Override
    default void onSuccess(ImageRequest request, ArticleDetailRepository result) {
    }

    default void onTransformationEnd(ImageRequest request, Object data) {
    }

    /**
     * Transformation callbacks receive the transformation being applied, while the end callback
     * receives only data.
     */
    default void onTransformationResult(ImageRequest request, Transformation transformation) {
    }

    default void onTransformationStart(ImageRequest request, Transformation transformation) {
    }
}
