package com.pritefen.article.imagegallery

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One picture of an article as the gallery shows it. */
@Parcelize
data class Image(val url: String, val caption: String?, val credit: String?) : Parcelable
