/*
 * Maps supported aspect ratios to integer pairs, parses "W:H" text into them with a 16:9 fallback,
 * and gives each as a width-over-height float.
 */
package nl.garnolin.mcdpg.amalia.player.video.model

enum class AmaliaAspectRatio(
    val numerator: Int,
    val denominator: Int,
) {
    RATIO_16_9(16, 9), // 16:9
    RATIO_9_16(9, 16), // 9:16
    RATIO_4_3(4, 3), // 4:3
    RATIO_3_4(3, 4), // 3:4
    RATIO_4_5(4, 5), // 4:5
    RATIO_5_4(5, 4), // 5:4
    RATIO_1_1(1, 1), // 1:1
    ;

    companion object {
        val DEFAULT = RATIO_16_9

        /**
         * "4:3" becomes RATIO_4_3; text with no matching constant, such as "2:1", makes valueOf
         * throw, so DEFAULT is returned.
         */
        fun from(value: String): AmaliaAspectRatio =
            runCatching { valueOf("RATIO_${value.replace(":", "_")}") }.getOrElse { DEFAULT }
    }

    /**
     * RATIO_16_9 gives 16 / 9, about 1.78.
     */
    fun getRatio(): Float = numerator.toFloat() / denominator.toFloat()
}
