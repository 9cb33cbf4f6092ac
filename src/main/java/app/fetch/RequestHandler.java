/*
 * Suspending-style loader contract: handle receives the request and target size bundled as
 * RequestParams, plus a coroutine Continuation.
 */
package app.fetch;

import kotlin.coroutines.Continuation;

import request.LoadRequest;

import size.TargetSize;

public interface RequestHandler {
    Object handle(RequestParams requestParams, Continuation continuation);

    public interface RequestParams {
        LoadRequest getRequest();

        TargetSize getSize();
    }
}
