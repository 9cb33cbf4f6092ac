package app.section

import com.dallania.module.network.model.CompactTeaser
import com.dallania.module.network.model.Divider
import com.dallania.module.network.model.TeaserBlock
import com.zenvafen.core.model.data.ArticleItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import section.data.SectionBundle
import section.data.SectionRepository
import session.AppVisitTracker
import java.time.ZonedDateTime

/**
 * Inserts dividers between adjacent compact teasers. In the most recent section, the first divider followed by an
 * article published before the last app visit shows the new label, unless the first article is already older.
 *
 * @param sectionRepository Repository of the section flow that should be modified with dividers.
 * @param appVisitTracker App visit tracker to retrieve last visit.
 */
class SectionFeedMapper(
    private val sectionRepository: SectionRepository,
    private val appVisitTracker: AppVisitTracker,
    private val publicationDateTimeConverter: (ArticleItem) -> Long = ::toEpochMillis
) {

    fun sectionFlow(sectionKey: String): Flow<SectionBundle> =
        sectionRepository.observeSection(sectionKey).map { bundle: SectionBundle ->
            bundle.copy(sectionContent = bundle.sectionContent.withDividers(sectionKey))
        }

    /**
     * Inserts a [Divider] between each pair of adjacent [CompactTeaser]s.
     */
    private fun List<TeaserBlock>.withDividers(sectionKey: String): List<TeaserBlock> {
        // When the first item is already older than the last visit, no divider gets the new label.
        var firstItemMarked = isFirstItemSeen(sectionKey)
        return toMutableList()
            .also { list ->
                list.listIterator().also { listIterator ->
                    var dividerNumber = 0
                    while (listIterator.hasNext()) {
                        val current = listIterator.next()
                        // Peeks at the element after current without advancing; after an add the
                        // iterator sits past the divider, so the divider is never compared.
                        val next = list.getOrNull(listIterator.nextIndex())
                        if (current is CompactTeaser && next is CompactTeaser) {
                            var showNewLabel = false
                            // Only the first qualifying divider in the most recent section gets
                            // the label; later ones stay unmarked.
                            if (sectionKey == MOST_RECENT && !firstItemMarked) {
                                if (isBeforeLastVisit(next)) {
                                    showNewLabel = true
                                    firstItemMarked = true
                                }
                            }

                            // Inserted after current, so teasers A, B, C become A, divider 0, B,
                            // divider 1, C.
                            listIterator.add(
                                Divider(
                                    id = dividerNumber++.toString(),
                                    isUpToDateIndicator = showNewLabel
                                )
                            )
                        }
                    }
                }
            }
            .toList()
    }

    /**
     * Non-most-recent sections, empty lists and a non-compact first block all count as not seen.
     */
    private fun List<TeaserBlock>.isFirstItemSeen(sectionKey: String) = if (sectionKey == MOST_RECENT) {
        (firstOrNull() as? CompactTeaser)?.let(::isBeforeLastVisit)
    } else {
        null
    } ?: false

    private fun isBeforeLastVisit(teaser: CompactTeaser): Boolean {
        try {
            val lastVisitedTime = appVisitTracker.getLastLeftAppTime()
            val itemDate = publicationDateTimeConverter(teaser.resolvedArticle)
            // A zero last visit means no visit is recorded, so nothing counts as older.
            return lastVisitedTime != 0L && itemDate < lastVisitedTime
        } catch (ex: Exception) {
            return false
        }
    }

    companion object {
        private const val MOST_RECENT = "most-recent"

        /**
         * Drops sub-second precision: seconds are multiplied by 1000 into milliseconds.
         */
        private fun toEpochMillis(item: ArticleItem) = ZonedDateTime.parse(item.originalPubDate).toEpochSecond() * 1000
    }
}
