/*
 * A coach mark is either Disabled, or Enabled with an identifier and a text that is Simple or
 * Enriched.
 */
package nl.garnolin.mcdpg.amalia.common.compose.coachmark

/**
 * Whether a coach mark is shown, and with which text. [Enabled.identifier] tells coach marks
 * apart (it becomes the balloon preference name).
 */
public sealed interface AmaliaCoachMarkProperties {

    /**
     * A data object, so it compares equal only to itself and prints as its name.
     */
    public data object Disabled : AmaliaCoachMarkProperties

    /**
     * Equality covers both identifier and text, so changing either one yields a different value.
     */
    public data class Enabled(
        val identifier: String,
        val text: Text,
    ) : AmaliaCoachMarkProperties {

        public sealed interface Text {
            public data class Simple(val text: String) : Text
            /** Shown as the title in bold followed by the description. */
            public data class Enriched(val title: String, val description: String) : Text
        }
    }
}
