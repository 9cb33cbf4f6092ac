/*
 * Supplies the TagPushNamespaceMapper from the tag push module with no inputs;
 * PlayerControllerProvider uses it to build the TagPushUseCase.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tagpush.TagPushNamespaceMapper;

public abstract class PlayerStoreProvider implements Factory {
    public static TagPushNamespaceMapper createPlayerStore() {
        return (TagPushNamespaceMapper) Preconditions.checkNotNullFromProvides(TagPushModule.INSTANCE.provideTagPushNamespaceMapper());
    }
}
