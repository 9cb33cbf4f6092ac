package app.di2;

import inject.Injectable;
import inject.ProvisionChecks;

import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioLauncher;

public abstract class AudioLauncherProvider implements Injectable {
    public static MCDPGAudioLauncher getAudioLauncher() {
        // Returns AppModule's audio launcher, checked before it is returned.
        return (MCDPGAudioLauncher) ProvisionChecks.requireProvided(AppModule.INSTANCE.provideAudioLauncher());
    }
}
