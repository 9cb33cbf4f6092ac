/*
 * Reads a teaser's list position from tracking data. The public getters for articles and audio
 * bundles each delegate to a private finder that follows the chain first event, then its value,
 * then its position. The finder stops at the first null link.
 */
package analytics;

import com.zenvafen.core.model.data.ArticleItem;
import com.zenvafen.core.model.data.AudioBundleTeaserItem;
import com.zenvafen.core.model.data.TrackingEvents;
import com.zenvafen.core.model.data.Value;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ArticleIdentifiers {
    public static final int getArticlePosition(ArticleItem item) {
        return findArticlePosition(item);
    }

    public static final int getAudioBundlePosition(AudioBundleTeaserItem item) {
        return findAudioBundlePosition(item);
    }

    // Position from the first tracking event, 1 when none is available
    private static final int findArticlePosition(ArticleItem item) {
        // Only the article path checks whether the list itself is null; the audio bundle path
        // passes its list straight to firstOrNull.
        List<TrackingEvents> trackingEvents = item.getTrackingEvents();
        if (trackingEvents != null) {
            // Only the first event is consulted, so a position on any later event is ignored; an
            // empty list gives null here.
            TrackingEvents event = (TrackingEvents) CollectionsKt.firstOrNull(trackingEvents);
            if (event != null) {
                Value value = event.getValue();
                if (value != null) {
                    Integer position = value.getPosition();
                    if (position != null) {
                        return position;
                    }
                }
            }
        }
        // Example: a first event whose value has no position still falls through to here and
        // yields 1.
        return 1;
    }

    // Position from the first tracking event, 1 when none is available
    private static final int findAudioBundlePosition(AudioBundleTeaserItem item) {
        TrackingEvents event = (TrackingEvents) CollectionsKt.firstOrNull(item.getTrackingEvents());
        if (event != null) {
            Value value = event.getValue();
            if (value != null) {
                Integer position = value.getPosition();
                if (position != null) {
                    return position;
                }
            }
        }
        return 1;
    }
}
