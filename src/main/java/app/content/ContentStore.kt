package app.content

/** A process-wide store that its callers share (SharedStores holds five, each made once). */
class ContentStore
