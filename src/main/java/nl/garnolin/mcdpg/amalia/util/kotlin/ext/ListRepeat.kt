/*
 * Concatenates this list with itself count times, e.g. [a,b].repeat(2) gives [a,b,a,b].
 */
package nl.garnolin.mcdpg.amalia.util.kotlin.ext

fun <T> List<T>.repeat(count: Int): List<T> {
    val list = ArrayList<List<T>>(count)
    for (i in 0 until count) {
        list.add(this)
    }
    return list.flatten()
}
