package app.di2;

import inject.Injectable;
import inject.ProvisionChecks;

import tagpush.TagPushNamespaceMapper;

public abstract class PlayerStoreProvider implements Injectable {
    public static TagPushNamespaceMapper createPlayerStore() {
        // Despite the method name, this returns a TagPushNamespaceMapper from TagPushModule.
        return (TagPushNamespaceMapper) ProvisionChecks.requireProvided(TagPushModule.INSTANCE.provideTagPushNamespaceMapper());
    }
}
