/*
 * Moshi @FromJson hooks post-process decoded ArticleItem and Moment values: they strip HTML from
 * titles and fill formatted date fields through one shared DateParser.
 */
package com.dallania.module.network

import app.text.stripHtml
import com.dallania.module.network.model.Moment
import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.FromJson
import date.DateParser

class DateParseAdapter {
    private val dateParser = DateParser()

    @FromJson
    fun fromJson(articleItem: ArticleItem): ArticleItem = with(articleItem) {
        // copy arguments read the original publicationDate, so originalPubDate keeps the raw value
        // before it is replaced.
        copy(
            title = title?.stripHtml(),
            originalPubDate = publicationDate,
            timeSincePublication = publicationDate?.let(dateParser::formatDate),
            publicationDate = publicationDate?.let(dateParser::formatPublicationDate)
        )
    }

    @FromJson
    fun fromJson(moment: Moment): Moment = with(moment) {
        copy(
            dateTimeFormatted = dateParser.formatDateTime(dateTime)
        )
    }
}
