/*
 * Keeps a set of media codecs registered with an Android loudness codec controller, which is
 * created for each audio session. Codecs added before any session exists are only recorded in the
 * set, and setAudioSessionId later hands them to the new controller. Loudness updates from the
 * controller pass through a bundle transform before reaching the codec, and the no-argument
 * constructor uses the identity transform.
 */
package app.audio2;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.os.Bundle;

import app.check.Preconditions2;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.HashSet;
import java.util.Iterator;

public final class LoudnessController {

    private final BundleTransform transform;
    private LoudnessCodecController controller;
    /**
     * Codecs under management; this set outlives controller replacement, so each new session's
     * controller can be given the same codecs.
     */
    private final HashSet codecs = new HashSet();

    public interface BundleTransform {
        BundleTransform IDENTITY = update -> update;

        Bundle apply(Bundle update);
    }

    public LoudnessController() {
        this(BundleTransform.IDENTITY);
    }

    public LoudnessController(BundleTransform bundleTransform) {
        this.transform = bundleTransform;
    }

    public final void addMediaCodec(MediaCodec codec) {
        LoudnessCodecController loudnessCodecController = this.controller;
        // With a controller present, a codec it rejects is neither recorded nor checked; without
        // one, the codec is only recorded for later registration.
        if (loudnessCodecController != null && !loudnessCodecController.addMediaCodec(codec)) {
            return;
        }
        // Adding a codec that is already in the set fails this check, because the add returns
        // false.
        Preconditions2.checkState(this.codecs.add(codec));
    }

    public final void release() {
        // Forgets all codecs, then closes the current controller if one exists.
        this.codecs.clear();
        LoudnessCodecController loudnessCodecController = this.controller;
        if (loudnessCodecController != null) {
            loudnessCodecController.close();
        }
    }

    public final void removeMediaCodec(MediaCodec codec) {
        // Only codecs still in the set reach the controller, so unknown or already dropped codecs
        // are ignored.
        if (this.codecs.remove(codec)) {
            LoudnessCodecController loudnessCodecController = this.controller;
            if (loudnessCodecController != null) {
                loudnessCodecController.removeMediaCodec(codec);
            }
        }
    }

    public final void setAudioSessionId(int sessionId) {
        LoudnessCodecController loudnessCodecController = this.controller;
        if (loudnessCodecController != null) {
            // Closes the old controller before creating a new one, so at most one controller is
            // live for this object.
            loudnessCodecController.close();
            this.controller = null;
        }
        // With the direct executor, update callbacks run on whatever thread the platform
        // dispatches them from, and the listener returns the transformed bundle for the codec.
        LoudnessCodecController create = LoudnessCodecController.create(sessionId, MoreExecutors.directExecutor(), new LoudnessCodecController.OnLoudnessCodecUpdateListener() {
            @Override
            public Bundle onLoudnessCodecUpdate(MediaCodec mediaCodec, Bundle bundle) {
                return LoudnessController.this.transform.apply(bundle);
            }
        });
        this.controller = create;
        // Drop codecs the new controller refuses to manage
        Iterator it = this.codecs.iterator();
        while (it.hasNext()) {
            if (!create.addMediaCodec((MediaCodec) it.next())) {
                it.remove();
            }
        }
    }
}
