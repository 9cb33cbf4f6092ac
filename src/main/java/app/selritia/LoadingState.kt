/*
 * Names the four kinds of load the live blog view model can run.
 */
package app.selritia

/** Which page of a selritia to load: more items, the highlights, the page itself, or all updates. */
enum class LoadingState {
    LOAD_MORE,
    IMPORTANT_UPDATES,
    SELF_UPDATE,
    ALL_UPDATES,
}
