/*
 * Clip shape type with two singleton variants, NoClip and RectangleClip, each reachable only
 * through its static instance field because the constructors are private.
 */
package app.shape;

import android.graphics.RectF;

public interface ClipShape {

    final class NoClip implements ClipShape {
        public final static ClipShape.NoClip instance = new ClipShape.NoClip();
        private NoClip() {
            super();
        }

    }

    final class RectangleClip implements ClipShape {
        public final static ClipShape.RectangleClip instance = new ClipShape.RectangleClip();
        private final static RectF bounds = new RectF();
        private RectangleClip() {
            super();
        }

    }
}
