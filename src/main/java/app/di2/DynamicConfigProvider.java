/*
 * Supplies the ConfigResolver from the app module with no inputs; the recommendation request
 * builder provider and the config service provider consume it.
 */
package app.di2;

import com.pritefen.dynamicconfig.ConfigResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DynamicConfigProvider implements Factory {
    public static ConfigResolver getDynamicConfig() {
        return (ConfigResolver) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideConfigResolver());
    }
}
