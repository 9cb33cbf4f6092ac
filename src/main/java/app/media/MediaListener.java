/*
 * Listener type extending BaseListener that adds no members of its own.
 */
package app.media;

import listener.BaseListener;

public interface MediaListener extends BaseListener {
}
