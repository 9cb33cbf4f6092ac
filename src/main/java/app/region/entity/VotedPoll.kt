package app.region.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A poll the user voted in, by poll id.
 */
@Entity(tableName = "voted_poll")
data class VotedPoll(
    @PrimaryKey @ColumnInfo(name = "poll_id") val pollId: String
)
