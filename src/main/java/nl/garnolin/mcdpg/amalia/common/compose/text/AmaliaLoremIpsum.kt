/*
 * Constant placeholder strings, plus loremIpsum, which builds a text of any word count from long.
 */
package nl.garnolin.mcdpg.amalia.common.compose.text

/**
 * Placeholder texts of different lengths for previews and sample data.
 */
object AmaliaLoremIpsum {
    const val lorem: String = "Lorem"

    const val short: String = "Lorem ipsum dolor sit amet"

    const val medium: String =
        "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore."

    const val long: String =
        "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut " +
            "labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco " +
            "laboris nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in reprehenderit in " +
            "voluptate velit esse cillum dolore eu fugiat nulla pariatur."

    /**
     * The first [words] words of the placeholder text, starting over when it runs out.
     */
    fun loremIpsum(words: Int): String {
        // long splits into 52 words with punctuation attached. words=54 gives all 52 words
        // followed by "Lorem ipsum", words=0 gives an empty string, and a negative count makes
        // List throw.
        val all = long.split(" ")
        return List(words) { all[it % all.size] }.joinToString(" ")
    }
}
