/*
 * Returns the PlayerConfig from the core module singleton with no inputs; a null result throws.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import player.PlayerConfig;

public abstract class PlayerConfigProvider implements Factory {
    public static PlayerConfig getPlayerConfig() {
        return (PlayerConfig) Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.providePlayerConfig());
    }
}
