package app.di2;

import inject.Injectable;
import inject.ProvisionChecks;

import player.PlayerConfig;

public abstract class PlayerConfigProvider implements Injectable {
    public static PlayerConfig getPlayerConfig() {
        // Returns CoreModule's PlayerConfig, checked by requireProvided before the cast.
        return (PlayerConfig) ProvisionChecks.requireProvided(CoreModule.INSTANCE.providePlayerConfig());
    }
}
