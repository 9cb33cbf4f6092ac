/*
 * Static setters that each write one dependency straight into a field of a SectionFragment, so the
 * fields can be filled from outside after the fragment is created.
 */
package app.section;

import app.auth.session.LoginSessionManager;
import app.feedback.usabilla.UsabillaManager;

import com.pritefen.section.SectionFragment;

import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioLauncher;

import session.AppVisitTracker;

public abstract class SectionSetters {
    /**
     * Stores the tracker in appVisitTracker as given, null included, replacing any earlier value.
     */
    public static void setState(
            final SectionFragment sectionFragment,
            AppVisitTracker appVisitTracker) {
        sectionFragment.appVisitTracker = appVisitTracker;
    }

    /**
     * Stores the audio launcher in the fragment's audioLauncher field.
     */
    public static void setLauncher(
            final SectionFragment sectionFragment,
            MCDPGAudioLauncher mCDPGAudioLauncher) {
        sectionFragment.audioLauncher = mCDPGAudioLauncher;
    }

    /**
     * Stores the session manager in authenticationService.
     */
    public static void setController(
            final SectionFragment sectionFragment,
            LoginSessionManager loginSessionManager) {
        sectionFragment.authenticationService = loginSessionManager;
    }

    /**
     * Stores the Usabilla manager in feedbackService.
     */
    public static void setCallback(
            final SectionFragment sectionFragment,
            UsabillaManager usabillaManager) {
        sectionFragment.feedbackService = usabillaManager;
    }
}
