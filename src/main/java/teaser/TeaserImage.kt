package teaser

/** A teaser's image: its url (none shows the placeholder) and the placeholder drawable. */
data class TeaserImage(val url: String?, val placeholder: Int)

/** The standard teaser's name for the same image. */
typealias TeaserImageData = TeaserImage
