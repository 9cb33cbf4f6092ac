/*
 * Adapts a channel to a three-argument function that forwards each call's param and result to the
 * channel's static b.
 */
package app.channel;

import function.ComposeContent3;

import android.support.v4.media.session.b_2;

import kotlinx.coroutines.channels.BufferedChannel;

public final class SelectSendClause implements ComposeContent3 {
    public final BufferedChannel channel;

    public SelectSendClause(BufferedChannel channel) {
        this.channel = channel;
    }

    @Override
    public final Object invoke(Object owner, Object param, Object result) {
        BufferedChannel bufferedChannelB = this.channel;
        // Owner goes only to b_2.a and is not forwarded to b.
        b_2.a(owner);

        return BufferedChannel.b(bufferedChannelB, null, param, result);
    }
}
