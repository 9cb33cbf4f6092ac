/*
 * Checks storage use cases taken from the Koin container. These cover listening history with
 * progress that feeds the continue-listening list, favourites stored locally and reported to the
 * API as events MediaStandIn records, and a one-time flag. Suspend calls run under runBlocking,
 * and flows are read with first, which gives the stored value at that moment.
 */
package nl.garnolin.mcdpg.amalia.media.favourites

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.media.data.playback.usecase.GetContinueListeningMediaUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.DeleteFavouriteUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.GetFavouriteStateUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.GetFavouritesUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.SaveFavouriteUseCase
import nl.garnolin.mcdpg.amalia.one.time.model.OneTimeKey
import nl.garnolin.mcdpg.amalia.one.time.usecase.AmaliaOneTimeUseCase
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import stubs.media.MediaStandIn
import start.AppTestRunner

@RunWith(AppTestRunner::class)
class MediaStorageTest {

    /**
     * A getter, so each use reads the current Koin instance rather than one captured when the test
     * class was built.
     */
    private val koin get() = AmaliaKoinContext.instance

    @Test
    fun listeningHistoryKeepsProgressAndListsWhatToContinue() = runBlocking {
        val history = koin.get<PlayerHistoryRepository>()
        history.addItem(HistoryEntity("podcast:1", "1", "podcast", "Episode", "Show", "poster", 1L, false))
        history.addItem(HistoryEntity("podcast:2", "2", "podcast", "Done", "Show", "poster", 2L, false))
        // 600,000 of 1,800,000 ms is a third of the episode; 1,790,000 leaves only ten seconds,
        // and that episode is treated as finished.
        history.setProgress("podcast:1", position = 600_000, duration = 1_800_000)
        history.setProgress("podcast:2", position = 1_790_000, duration = 1_800_000)

        val result = koin.get<GetContinueListeningMediaUseCase>().invoke() as AmaliaResult.Success
        // The nearly finished episode is left out.
        assertEquals(listOf("1"), result.value.map { it.id })
        // Progress comes back in milliseconds exactly as stored.
        assertEquals(600_000L, result.value.single().currentProgressMillis)
    }

    @Test
    fun favouritesAreStoredAndReportedToTheApi() = runBlocking {
        val favourite = Favourite(id = "show-7", title = "Show", imageUrl = null, episodeCount = 12)
        koin.get<SaveFavouriteUseCase>().invoke(favourite, FavouriteType.Show)

        assertTrue(koin.get<GetFavouriteStateUseCase>().isFavourite("show-7", FavouriteType.Show).first())
        // Favourite state is kept per type, so the same id as a Series is not a favourite.
        assertFalse(koin.get<GetFavouriteStateUseCase>().isFavourite("show-7", FavouriteType.Series).first())
        assertEquals(listOf(favourite), koin.get<GetFavouritesUseCase>().invoke(FavouriteType.Show).first())

        koin.get<DeleteFavouriteUseCase>().invoke("show-7", FavouriteType.Show)
        assertFalse(koin.get<GetFavouriteStateUseCase>().isFavourite("show-7", FavouriteType.Show).first())
        withTimeout(10_000) { while (MediaStandIn.events.size < 2) delay(50) }
        assertEquals(
            listOf("show_favourited" to "show-7", "show_unfavourited" to "show-7"),
            MediaStandIn.events.filter { it.brand == "news" }.map { it.type to it.showId },
        )
    }

    @Test
    fun aOneTimeFlagIsShownOnce() = runBlocking {
        val oneTime = koin.get<AmaliaOneTimeUseCase>()
        assertTrue(oneTime.canShow(OneTimeKey.TEST).first())
        oneTime.setShown(OneTimeKey.TEST)
        assertFalse(oneTime.canShow(OneTimeKey.TEST).first())
        // update with false clears the shown mark, so canShow is true again.
        oneTime.update(OneTimeKey.TEST, false)
        assertTrue(oneTime.canShow(OneTimeKey.TEST).first())
    }
}
