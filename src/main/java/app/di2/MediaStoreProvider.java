package app.di2;

import inject.Injectable;
import inject.ProvisionChecks;

import app.main.TagPushSubscriptionProvider;

import tagpush.TagPushUseCase;

public abstract class MediaStoreProvider implements Injectable {
    public static TagPushSubscriptionProvider createMediaStore(TagPushUseCase tagPushUseCase) {
        // Despite the method name, this returns a TagPushSubscriptionProvider built from the tag
        // push use case.
        return (TagPushSubscriptionProvider) ProvisionChecks.requireProvided(
                TagPushModule.INSTANCE.provideTagPushSubscriptionProvider(tagPushUseCase));
    }
}
