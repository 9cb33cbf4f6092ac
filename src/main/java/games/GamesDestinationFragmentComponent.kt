/*
 * The single inject method fills the games fragment's injected fields.
 */
package games

import com.pritefen.game.GamesDestinationFragment

/**
 * Injects the fun world's games fragment (its Hilt base asks the fragment component for this).
 */
interface GamesDestinationFragmentComponent {
    fun inject(fragment: GamesDestinationFragment)
}
