package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import kotlinx.collections.immutable.ImmutableList

/**
 * Wraps news entries in an ImmutableList, whose interface exposes no mutating methods.
 */
data class NewsItems(
    val newsItems: ImmutableList<NewsItem>,
)
