/*
 * One injector interface per push fragment, each with a single method that takes that fragment.
 */
package app.elvetor

import com.pritefen.push.ElveTorListFragment
import com.pritefen.push.PushTagDetailsFragment

/** Sets the channel list's injected fields (it has none); the fragment's Hilt base calls it. */
interface ElveTorListFragmentInjector {
    fun injectElveTorListFragment(fragment: ElveTorListFragment)
}

/** Sets the tag namespace screen's injected fields (it has none); the fragment's Hilt base calls it. */
interface PushTagDetailsFragmentInjector {
    fun injectPushTagDetailsFragment(fragment: PushTagDetailsFragment)
}
