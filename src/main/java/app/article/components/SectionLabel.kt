package app.article.components

import date.DateParser

/** The label under a collection article's header: a publication time as the teasers show it, other text as it is. */
fun formatSectionLabel(label: String): String = DateParser().formatPublicationDate(label) ?: label
