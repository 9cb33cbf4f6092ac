package app.di2;

import inject.Injectable;
import inject.ProvisionChecks;

import app.elvetor.PushPermissionManager;

import tagpush.TagPushNamespaceMapper;
import tagpush.TagPushRepository;
import tagpush.TagPushUseCase;

public abstract class PlayerControllerProvider implements Injectable {
    public static TagPushUseCase createPlayerController(
            TagPushRepository tagPushRepository,
            TagPushNamespaceMapper tagPushNamespaceMapper,
            PushPermissionManager pushPermissionManager) {
        // Despite the method name, this builds a TagPushUseCase from the repository, the namespace
        // mapper and the permission manager, in that order.
        return (TagPushUseCase) ProvisionChecks.requireProvided(
                TagPushModule.INSTANCE.provideTagPushUseCase(tagPushRepository, tagPushNamespaceMapper, pushPermissionManager));
    }
}
