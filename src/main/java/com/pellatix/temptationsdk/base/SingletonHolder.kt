/*
 * Lazily builds one shared T from the first caller's argument. Later calls ignore their argument
 * until cleanInstance clears it, and the next call then rebuilds it.
 */
package com.pellatix.temptationsdk.base

open class SingletonHolder<out T, in A>(private val creator: (A) -> T) {
    @Volatile
    private var instance: T? = null

    fun cleanInstance(){
        instance = null
    }

    fun getInstance(singletonArgs: A): T {
        val current = instance
        if (current != null) {
            return current
        }
        // Double-checked locking: create the instance only once
        return synchronized(this) {
            instance ?: creator(singletonArgs).also { instance = it }
        }
    }
}
