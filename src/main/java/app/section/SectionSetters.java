package app.section;

import app.auth.session.LoginSessionManager;
import app.feedback.usabilla.UsabillaManager;

import com.pritefen.section.SectionFragment2;

import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioLauncher;

import session.AppVisitTracker;

public abstract class SectionSetters {
    /**
     * Each setter only assigns one fragment field, with no checks; a null argument is stored as
     * is. Call them before the fragment reads that field.
     */
    public static void setState(
            final SectionFragment2 sectionFragment,
            AppVisitTracker appVisitTracker) {
        sectionFragment.appVisitTracker = appVisitTracker;
    }

    public static void setLauncher(
            final SectionFragment2 sectionFragment,
            MCDPGAudioLauncher mCDPGAudioLauncher) {
        sectionFragment.audioLauncher = mCDPGAudioLauncher;
    }

    public static void setController(
            final SectionFragment2 sectionFragment,
            LoginSessionManager loginSessionManager) {
        sectionFragment.authenticationService = loginSessionManager;
    }

    public static void setCallback(
            final SectionFragment2 sectionFragment,
            UsabillaManager usabillaManager) {
        sectionFragment.feedbackService = usabillaManager;
    }
}
