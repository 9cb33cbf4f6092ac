/*
 * Looks up a brand's label resources after lowercasing the name; a null brand or a brand not in
 * the map gives null.
 */
package app.syndication

/**
 * Logo and name resources of the partner brand an "uit andere media" article comes from; a brand
 * without its own resources gives null, and the header then shows no name and no logo.
 */
object SourceLabelResolver {
    private val brands = mapOf<String, Pair<Int?, Int?>>()

    fun resolve(brand: String?): Pair<Int?, Int?>? = brand?.lowercase()?.let(brands::get)
}
