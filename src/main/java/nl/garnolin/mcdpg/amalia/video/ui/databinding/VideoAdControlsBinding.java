/*
 * Holds typed references to the three buttons of the ad controls layout. bind looks each one up by
 * id under a root view and throws if any is absent. inflate adds the layout to a required parent
 * and binds against that parent, so getRoot returns the parent itself.
 */
package nl.garnolin.mcdpg.amalia.video.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.garnolin.mcdpg.amalia.video.ui.R;

/**
 * View binding for the video_ad_controls layout (what the viewBinding build feature would
 * generate). Every listed view is required.
 */
public final class VideoAdControlsBinding implements ViewBinding {
    public final ImageView fullscreenButton;
    public final ImageView playPauseButton;
    private final View rootView;
    public final ImageView volumeButton;

    private VideoAdControlsBinding(View rootView, ImageView fullscreenButton, ImageView playPauseButton, ImageView volumeButton) {
        this.rootView = rootView;
        this.fullscreenButton = fullscreenButton;
        this.playPauseButton = playPauseButton;
        this.volumeButton = volumeButton;
    }

    public static VideoAdControlsBinding bind(View rootView) {
        // missingId always holds the id being looked up, so when a lookup fails the error names
        // that view. For example, if play_pause_button is absent, the message names it and
        // volume_button is never searched for.
        int missingId = R.id.fullscreen_button;
        // A view with this id but a different type fails the cast with ClassCastException instead
        // of the missing-view error.
        ImageView fullscreenButton = (ImageView) ViewBindings.findChildViewById(rootView, missingId);
        if (fullscreenButton != null) {
            missingId = R.id.play_pause_button;
            ImageView playPauseButton = (ImageView) ViewBindings.findChildViewById(rootView, missingId);
            if (playPauseButton != null) {
                missingId = R.id.volume_button;
                ImageView volumeButton = (ImageView) ViewBindings.findChildViewById(rootView, missingId);
                if (volumeButton != null) {
                    return new VideoAdControlsBinding(rootView, fullscreenButton, playPauseButton, volumeButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    /**
     * The layout's top level is a merge tag: it is inflated into parent, which becomes the root.
     */
    public static VideoAdControlsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent != null) {
            // With a parent given, inflate attaches the layout's views to it. bind then searches
            // all of parent, not only the views just added.
            inflater.inflate(R.layout.video_ad_controls, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
