/*
 * Declares a suspending step that turns a compose context into a result.
 */
package R;

import app.compose.ComposeContext;

import kotlin.coroutines.Continuation;

public interface SuspendTransform {
    Object transform(ComposeContext composeContext, Continuation continuation);
}
