/*
 * Declares a step that decorates a compose context and runs a suspending request with a
 * two-argument callback.
 */
package R;

import app.compose.ComposeContext;

import callbacks.Action2;

import kotlin.coroutines.Continuation;

public interface Processor {
    ComposeContext decorate(ComposeContext composeContext);

    Object request(Action2 action2, Continuation continuation);
}
