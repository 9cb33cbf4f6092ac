package app.di2;

import com.pritefen.dynamicconfig.ConfigResolver;

import inject.Injectable;
import inject.ProvisionChecks;

public abstract class DynamicConfigProvider implements Injectable {
    public static ConfigResolver getDynamicConfig() {
        // Despite the method name, this returns the ConfigResolver from AppModule.
        return (ConfigResolver) ProvisionChecks.requireProvided(AppModule.INSTANCE.provideConfigResolver());
    }
}
