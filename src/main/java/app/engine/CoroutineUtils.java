/*
 * Shuts down a coroutine dispatcher without letting failures escape. Executor-backed dispatchers
 * are closed through their own close method, other dispatchers only if they implement Closeable,
 * and any Throwable raised while closing is swallowed.
 */
package app.engine;

import java.io.Closeable;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;

public abstract class CoroutineUtils {

    public static final void closeDispatcher(CoroutineDispatcher coroutineDispatcher) {
        closeQuietly(coroutineDispatcher);
    }

    private static final void closeQuietly(CoroutineDispatcher coroutineDispatcher) {
        try {
            if (coroutineDispatcher instanceof ExecutorCoroutineDispatcher) {
                ((ExecutorCoroutineDispatcher) coroutineDispatcher).close();
                // Returning here stops an executor dispatcher, which is also Closeable, from being
                // closed a second time.
                return;
            }
            if (coroutineDispatcher instanceof Closeable) {
                ((Closeable) coroutineDispatcher).close();
            }
        } catch (Throwable ignore) {
        }
    }

}
