package app.backstack

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Back stack and pending set are separate StateFlows; entries stay pending until unmarkPending
 * removes them.
 */
abstract class BackStackManager {

    /**
     * Fair lock, so threads waiting to change the back stack get it in arrival order.
     */
    private val lock = ReentrantLock(true)

    private var navigating: Boolean = false

    private val backStackState = MutableStateFlow(emptyList<NavBackStackEntry>())
    private val pendingState = MutableStateFlow(emptySet<NavBackStackEntry>())

    val backStack = backStackState.asStateFlow()
    val pendingEntries = pendingState.asStateFlow()

    abstract fun createEntry(
        destination: NavDestination,
        arguments: Bundle?
    ): NavBackStackEntry

    open fun unmarkPending(entry: NavBackStackEntry) {
        pendingState.value -= entry
    }

    open fun replace(backStackEntry: NavBackStackEntry) {
        lock.withLock {
            // Precondition: an entry with the same id is on the stack, otherwise the index is -1
            // and the write throws.
            backStackState.value =
                backStackState.value.toMutableList().also { list ->
                    list[list.indexOfLast { entry -> entry.id == backStackEntry.id }] =
                        backStackEntry
                }
        }
    }


    /**
     * Marks the entry with the same id and [backStackEntry] as pending, then replaces it.
     */
    open fun replaceWithPending(backStackEntry: NavBackStackEntry) {
        // get the last entry in back stack with the same id
        val lastEntry = backStackState.value.last {
            it.id == backStackEntry.id
        }

        // mark both entries as pending
        pendingState.value = pendingState.value + lastEntry + backStackEntry

        replace(backStackEntry = backStackEntry)
    }

    open fun trimBackStackTo(popUpTo: NavBackStackEntry, inclusive: Boolean) {
        lock.withLock {
            // Keeps only what lies before the first match; [A, B, C, D] with popUpTo C gives [A,
            // B]. Without a match the stack is unchanged.
            backStackState.value = backStackState.value.takeWhile {
                it != popUpTo
            }
        }
    }

    /**
     * Matching is by identity, so an equal but different instance is not treated as already
     * popped.
     */
    open fun popUpTo(popUpTo: NavBackStackEntry, inclusive: Boolean) {
        // already pending and no longer on the back stack
        val popUpToPushed = pendingState.value.any { it === popUpTo } &&
            backStackState.value.none { it === popUpTo }
        if (popUpToPushed) {
           return
        }

        // mark popUpTo as pending
        pendingState.value = pendingState.value + popUpTo

        // mark the nearest entry below popUpTo as pending
        val entries: List<NavBackStackEntry> = backStackState.value
        // The nearest entry below popUpTo; for [A, B, C] popping C, this is B. Null when popUpTo
        // is at the bottom.
        val previousEntry = entries.lastOrNull { entry ->
            entry != popUpTo && entries.lastIndexOf(entry) < entries.lastIndexOf(popUpTo)
        }
        if (previousEntry != null) {
            pendingState.value = pendingState.value + previousEntry
        }

        // Pending marks are set before trimming, so collectors see the entries as pending when
        // they leave the stack.
        trimBackStackTo(popUpTo, inclusive)

    }

    open fun markPending(entry: NavBackStackEntry) {
        pendingState.value += entry
    }

    open fun addToBackStack(backStackEntry: NavBackStackEntry) {
        lock.withLock {
            backStackState.value = backStackState.value + backStackEntry
        }
    }


    /**
     * Marks the current top entry and [backStackEntry] as pending and pushes [backStackEntry],
     * unless it is already pending and on the back stack.
     */
    open fun pushEntry(backStackEntry: NavBackStackEntry) {

        val markedPending = pendingState.value.any { it === backStackEntry }
        val pushed = backStackState.value.any { it === backStackEntry }

        // Only a repeat push of the very same instance that is both pending and on the stack is
        // ignored.
        val justPushed = markedPending && pushed

        if (justPushed) {
            return
        }


        // mark the current top entry as pending
        backStackState.value.lastOrNull()?.let {
            pendingState.value = pendingState.value + it
        }

        // mark the new entry as pending
        pendingState.value = pendingState.value + backStackEntry

        addToBackStack(backStackEntry)
    }


    fun setNavigating(value: Boolean) {
        this.navigating = value
    }

    fun isNavigating(): Boolean = navigating
}
