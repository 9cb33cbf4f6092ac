/*
 * Holds connection settings read through final getters: a proxy field and a retry limit that
 * starts at four.
 */
package app.engine;

import java.net.Proxy;

public abstract class ConnectionConfig {
    private Proxy proxy;
    private int maxRetries = 4;

    public final Proxy getProxy() {
        return this.proxy;
    }

    public final int getMaxRetries() {
        return this.maxRetries;
    }
}
