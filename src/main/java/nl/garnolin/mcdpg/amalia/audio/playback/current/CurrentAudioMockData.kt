/*
 * Fixed sample data for the current-audio section. It holds a control row, a speed label, six
 * queue entries and a full CurrentAudioSectionState that selects one of them. Each queue entry is
 * built from a title, with its other metadata fields empty or false. The entries are then mapped
 * to CurrentAudioQueueItem. Declaration order matters because queueItems must exist before the
 * mapping, and state and currentItem both read that mapped list.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current

import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGElveNiaMetadata
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioAction
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioControl
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioQueueItem
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioSectionState
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioTypeTag
import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem
import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration

internal object CurrentAudioMockData {

    /**
     * Skip-to-previous is enabled and skip-to-next is disabled, so both variants of the skip
     * controls are present.
     */
    val controls = listOf(
        CurrentAudioControl.SkipToPrevious(true),
        CurrentAudioControl.SeekBackwards,
        CurrentAudioControl.TogglePlay,
        CurrentAudioControl.SeekForwards,
        CurrentAudioControl.SkipToNext(false),
    )

    const val speed = "1"
    /**
     * Holds every CurrentAudioAction entry (ChangeSpeed, ShowQueue) in declaration order.
     */
    val actions = CurrentAudioAction.entries.toList()

    private fun createElveNiaQueueItem(title: String): AmaliaAudioQueueItem =
        AmaliaAudioQueueItem.ElveNiaMetadata(MCDPGElveNiaMetadata("", title, "", "", false))

    /**
     * The last two entries share the same title.
     */
    val queueItems = listOf(
        createElveNiaQueueItem("ANWB waarschuwt voor verwachte drukte op de we..."),
        createElveNiaQueueItem("Toen ze Ruben (46) op tv voor het Mafs-altaar zag staan, wilde ze meteen met hem trouwen"),
        createElveNiaQueueItem("In laatste dagen van zijn leven zei Def Rhymz tegen familie..."),
        createElveNiaQueueItem("Rapper en kunstenaar Def P verpakt levensverhaal van Reuselse veteraan Kees in schilderij: \u2018Het raakt mensen\u2019"),
        createElveNiaQueueItem("Weer torenhoge boete voor misleiding bij verkoop energ..."),
        createElveNiaQueueItem("Weer torenhoge boete voor misleiding bij verkoop energ..."),
    )

    /**
     * Maps one-to-one and keeps the order, so an index into queueItems points at the matching
     * entry here.
     */
    val currentAudioQueueItems = queueItems.map {
        CurrentAudioQueueItem(
            queueId = it.queueId,
            imageUrl = it.imageUrl,
            title = it.title,
            isPremium = it.isPremium,
        )
    }

    /**
     * Selects the second entry. It must stay below the list size of 6, or reading currentItem
     * throws IndexOutOfBoundsException when the object is initialized.
     */
    const val queueItemsIndex = 1

    /**
     * Arguments are positional, so their order must follow the CurrentAudioSectionState
     * constructor. The durations are 3 * 1000 and 60 * 1000, which match the labels 0:03 and 1:00
     * as thousandths of a second.
     */
    val state = CurrentAudioSectionState(
        null,
        currentAudioQueueItems,
        queueItemsIndex,
        "",
        true,
        speed,
        .5f,
        AmaliaAccessibleDuration(3 * 1000, "0:03", "3 seconds"),
        AmaliaAccessibleDuration(60 * 1000, "1:00", "1 minute, 3 seconds"),
        AmaliaLoremIpsum.long,
        null,
        controls,
        CurrentAudioTypeTag.Premium,
        true,
        false,
        8,
        "13 maart",
        "De Veertigers, de podcast die je moet luisteren voor je 50 wordt",
        "podcastSeriesImage",
        30,
        true,
    )

    /**
     * Uses the same list and index as state, so this is the entry that state marks as selected.
     */
    val currentItem = currentAudioQueueItems[queueItemsIndex]
}
