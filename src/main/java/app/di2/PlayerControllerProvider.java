/*
 * Assembles the TagPushUseCase from the tag push repository, the namespace mapper and the push
 * permission manager through the tag push module.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.elvetor.PushPermissionManager;

import tagpush.TagPushNamespaceMapper;
import tagpush.TagPushRepository;
import tagpush.TagPushUseCase;

public abstract class PlayerControllerProvider implements Factory {
    public static TagPushUseCase createPlayerController(
            TagPushRepository tagPushRepository,
            TagPushNamespaceMapper tagPushNamespaceMapper,
            PushPermissionManager pushPermissionManager) {
        // PlayerEngineProvider, PlayerStoreProvider and PlaybackHandlerProvider supply the three
        // inputs, and the result feeds MediaStoreProvider.
        return (TagPushUseCase) Preconditions.checkNotNullFromProvides(
                TagPushModule.INSTANCE.provideTagPushUseCase(tagPushRepository, tagPushNamespaceMapper, pushPermissionManager));
    }
}
