/*
 * Resolves a component holder to a component of the requested type, throwing IllegalStateException
 * for holders of any other kind.
 */
package app.component;

import component.ApplicationComponentProvider;
import component.GeneratedComponent;

public abstract class ComponentUnwrapper {
    public static Object unwrap(Object holder, Class type) {
        if (holder instanceof GeneratedComponent) {
            // A GeneratedComponent is cast directly; Class.cast throws ClassCastException if it is
            // not of the requested type.
            return type.cast(holder);
        }

        if (!(holder instanceof ApplicationComponentProvider)) {
            throw new IllegalStateException(String.format("Given component holder %s does not implement %s or %s", holder.getClass(), GeneratedComponent.class, ApplicationComponentProvider.class));
        }

        // Providers are unwrapped recursively, so nested providers are followed until a
        // GeneratedComponent is reached.
        return unwrap(((ApplicationComponentProvider) holder).generatedComponent(), type);
    }
}
