package nl.garnolin.mcdpg.amalia.destination.common.ui.util

object MockDataUtil {

    /**
     * Generate a mock image url for a given id string, optionally blurred
     */
    fun getMockImageUrl(id: String, blur: Boolean = false): String {
        // The id is used as the seed path segment, so the same id always yields the same URL; blur
        // appends a fixed query of 8.
        return "https://picsum.photos/seed/$id/200" + if (blur) "?blur=8" else ""
    }
}
