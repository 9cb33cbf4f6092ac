/*
 * Supplies the audio launcher from the app module singleton without arguments, and throws a
 * NullPointerException if the module yields null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioLauncher;

public abstract class AudioLauncherProvider implements Factory {
    public static MCDPGAudioLauncher getAudioLauncher() {
        return (MCDPGAudioLauncher) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAudioLauncher());
    }
}
