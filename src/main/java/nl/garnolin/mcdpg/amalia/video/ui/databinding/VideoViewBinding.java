/*
 * Gives typed access to six views of the video view layout: the SurfaceView, SubtitleView and
 * AspectRatioFrameLayout from media3, plus the ad container, the ad view group and
 * VideoAdControls. bind resolves them by id in a fixed order and fails on the first one that is
 * absent. inflate puts the layout into a required parent and binds there, so the parent becomes
 * the root.
 */
package nl.garnolin.mcdpg.amalia.video.ui.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.SubtitleView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.garnolin.mcdpg.amalia.video.ui.R;
import nl.garnolin.mcdpg.amalia.video.ui.common.component.VideoAdControls;

/**
 * View binding for the video_view layout (what the viewBinding build feature would generate).
 * Every listed view is required.
 */
public final class VideoViewBinding implements ViewBinding {
    public final FrameLayout adContainer;
    public final VideoAdControls adControls;
    public final FrameLayout adViewGroup;
    public final AspectRatioFrameLayout aspectRatioLayout;
    /**
     * Reachable only through getRoot. After inflate it is the parent passed in, not a view from
     * the layout.
     */
    private final View rootView;
    public final SubtitleView subtitleView;
    public final SurfaceView surface;

    private VideoViewBinding(View rootView, FrameLayout adContainer, VideoAdControls adControls, FrameLayout adViewGroup, AspectRatioFrameLayout aspectRatioLayout, SubtitleView subtitleView, SurfaceView surface) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.adControls = adControls;
        this.adViewGroup = adViewGroup;
        this.aspectRatioLayout = aspectRatioLayout;
        this.subtitleView = subtitleView;
        this.surface = surface;
    }

    public static VideoViewBinding bind(View rootView) {
        // The lookups run in field order and stop at the first view that is absent, with missingId
        // holding that view's id. For example, if subtitle_view is absent, the error names it and
        // surface is never looked up.
        int missingId = R.id.ad_container;
        FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, missingId);
        if (adContainer != null) {
            missingId = R.id.ad_controls;
            // VideoAdControls is a custom view class. The element with this id must be one, or the
            // cast throws ClassCastException.
            VideoAdControls adControls = (VideoAdControls) ViewBindings.findChildViewById(rootView, missingId);
            if (adControls != null) {
                missingId = R.id.ad_view_group;
                FrameLayout adViewGroup = (FrameLayout) ViewBindings.findChildViewById(rootView, missingId);
                if (adViewGroup != null) {
                    missingId = R.id.aspect_ratio_layout;
                    AspectRatioFrameLayout aspectRatioLayout = (AspectRatioFrameLayout) ViewBindings.findChildViewById(rootView, missingId);
                    if (aspectRatioLayout != null) {
                        missingId = R.id.subtitle_view;
                        SubtitleView subtitleView = (SubtitleView) ViewBindings.findChildViewById(rootView, missingId);
                        if (subtitleView != null) {
                            missingId = R.id.surface;
                            SurfaceView surface = (SurfaceView) ViewBindings.findChildViewById(rootView, missingId);
                            if (surface != null) {
                                return new VideoViewBinding(rootView, adContainer, adControls, adViewGroup, aspectRatioLayout, subtitleView, surface);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    /**
     * The layout's top level is a merge tag: it is inflated into parent, which becomes the root.
     */
    public static VideoViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A null parent throws NullPointerException with the message "parent" before any inflation
        // happens.
        if (parent != null) {
            // The two-argument inflate attaches the layout to parent. bind then searches all of
            // parent, including any views it already had.
            inflater.inflate(R.layout.video_view, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
