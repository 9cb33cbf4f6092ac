/*
 * Wraps the TagPushUseCase into a TagPushSubscriptionProvider through the tag push module;
 * PlayerControllerProvider supplies the use case, and a null result throws.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.main.TagPushSubscriptionProvider;

import tagpush.TagPushUseCase;

public abstract class MediaStoreProvider implements Factory {
    public static TagPushSubscriptionProvider createMediaStore(TagPushUseCase tagPushUseCase) {
        return (TagPushSubscriptionProvider) Preconditions.checkNotNullFromProvides(
                TagPushModule.INSTANCE.provideTagPushSubscriptionProvider(tagPushUseCase));
    }
}
