/*
 * Binds the views of the game_ad_view layout to typed fields for an ad player: containers, an
 * aspect-ratio frame, a video surface and play/pause and volume buttons. bind looks up every
 * required child by ID and builds the binding only if all are found; otherwise it throws naming
 * the first missing ID. inflate adds the layout into a given parent and binds that parent, so the
 * parent becomes the root view.
 */
package nl.garnolin.mcdpg.amalia.game.player.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.media3.ui.AspectRatioFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.garnolin.mcdpg.amalia.game.player.R;

public final class GameAdViewBinding implements ViewBinding {
    public final FrameLayout adContainer;
    public final FrameLayout adViewGroup;
    public final AspectRatioFrameLayout aspectRatioLayout;
    public final LinearLayout controlsContainer;
    public final ImageView playPauseButton;
    /**
     * After inflate this is the parent passed in, not a view created by the layout.
     */
    private final View rootView;
    public final SurfaceView surface;
    public final ImageView volumeButton;

    /**
     * Private so instances come only from bind or inflate, after every view has been found.
     */
    private GameAdViewBinding(View rootView, FrameLayout adContainer, FrameLayout adViewGroup, AspectRatioFrameLayout aspectRatioLayout, LinearLayout controlsContainer, ImageView playPauseButton, SurfaceView surface, ImageView volumeButton) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.adViewGroup = adViewGroup;
        this.aspectRatioLayout = aspectRatioLayout;
        this.controlsContainer = controlsContainer;
        this.playPauseButton = playPauseButton;
        this.surface = surface;
        this.volumeButton = volumeButton;
    }

    /**
     * Views are looked up in a fixed order: ad_container, ad_view_group, aspect_ratio_layout,
     * controls_container, play_pause_button, surface, volume_button.
     */
    public static GameAdViewBinding bind(View rootView) {
        // Starts as ad_container so that if the first lookup fails, the exception names it without
        // a further assignment.
        int missingId = R.id.ad_container;
        FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, missingId);
        if (adContainer != null) {
            FrameLayout adViewGroup = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.ad_view_group);
            if (adViewGroup != null) {
                AspectRatioFrameLayout aspectRatioLayout = (AspectRatioFrameLayout) ViewBindings.findChildViewById(rootView, R.id.aspect_ratio_layout);
                if (aspectRatioLayout != null) {
                    LinearLayout controlsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.controls_container);
                    if (controlsContainer != null) {
                        ImageView playPauseButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.play_pause_button);
                        if (playPauseButton != null) {
                            SurfaceView surface = (SurfaceView) ViewBindings.findChildViewById(rootView, R.id.surface);
                            if (surface != null) {
                                ImageView volumeButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.volume_button);
                                if (volumeButton != null) {
                                    return new GameAdViewBinding(rootView, adContainer, adViewGroup, aspectRatioLayout, controlsContainer, playPauseButton, surface, volumeButton);
                                }
                                // Each else branch records the ID whose lookup just failed; only
                                // the first missing view is reported, even if later ones are
                                // missing too.
                                missingId = R.id.volume_button;
                            } else {
                                missingId = R.id.surface;
                            }
                        } else {
                            missingId = R.id.play_pause_button;
                        }
                    } else {
                        missingId = R.id.controls_container;
                    }
                } else {
                    missingId = R.id.aspect_ratio_layout;
                }
            } else {
                missingId = R.id.ad_view_group;
            }
        }
        // Reached only when a lookup fails; the message gives the resource name, for example the
        // name for R.id.surface when the surface is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    /**
     * Requires a parent because the layout is attached to it and the parent itself is bound.
     */
    public static GameAdViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent != null) {
            // The two-argument inflate attaches the layout to the parent, so the children are then
            // found under the parent.
            inflater.inflate(R.layout.game_ad_view, parent);
            return bind(parent);
        }
        // A null parent throws with the message "parent" before anything is inflated.
        throw new NullPointerException("parent");
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}
