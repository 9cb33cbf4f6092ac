/*
 * Holds the consent flag, which defaults to granted when none is given.
 */
package elvalia

data class ConsentState(
    val hasSocialElvaLia: Boolean = true
)
