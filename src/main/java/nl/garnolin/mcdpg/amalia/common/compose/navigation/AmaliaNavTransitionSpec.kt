/*
 * Builds a navigation transition spec in which each screen change slides both screens horizontally
 * with one shared offset animation spec, which defaults to tween(). Pop slides toward the end edge
 * and any other action slides toward the start edge.
 */
package nl.garnolin.mcdpg.amalia.common.compose.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith
import androidx.compose.ui.unit.IntOffset
import dev.olshevski.navigation.reimagined.NavAction
import dev.olshevski.navigation.reimagined.NavTransitionScope
import dev.olshevski.navigation.reimagined.NavTransitionSpec

object AmaliaNavTransitionSpec {

    fun <T> get(animationSpec: FiniteAnimationSpec<IntOffset> = tween()): NavTransitionSpec<T> =
        object : NavTransitionSpec<T> {
            override fun NavTransitionScope.getContentTransform(
                action: NavAction,
                from: T,
                to: T
            ): ContentTransform {
                // Pop reverses the direction so that going back mirrors going forward; any other
                // action uses Start.
                val slideDirection =
                    if (action == NavAction.Pop) AnimatedContentTransitionScope.SlideDirection.End
                    else AnimatedContentTransitionScope.SlideDirection.Start

                val enter = slideIntoContainer(
                    towards = slideDirection,
                    animationSpec = animationSpec
                )

                val exit = slideOutOfContainer(
                    towards = slideDirection,
                    animationSpec = animationSpec
                )

                // Entering and exiting content share the same direction and spec, so both screens
                // move in lockstep.
                return enter togetherWith exit
            }
        }
}
