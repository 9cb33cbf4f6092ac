package app.provider

/** What a ServiceProviderHolder holds: a marker with no members of its own. */
interface ServiceProvider
