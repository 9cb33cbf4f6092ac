/*
 * Holds an element and its channel, and when invoked as a three-argument function, passes them
 * with the given cause, value and context to the channel's static handler a.
 */
package app.channel;

import context.CallContext;

import function.ComposeContent3;

import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.selects.SelectInstance;

public final class SelectCancelHandler implements ComposeContent3 {
    public final Object element;
    public final BufferedChannel channel;

    public SelectCancelHandler(Object element, BufferedChannel channel, SelectInstance select) {
        this.element = element;
        this.channel = channel;
    }

    @Override
    public final Object invoke(Object cause, Object value, Object context) {

        // Casts cause and context first, so a non-Throwable cause or a non-CallContext context
        // throws ClassCastException here.
        return BufferedChannel.a(this.element, this.channel, null, (Throwable) cause, value, (CallContext) context);
    }
}
