/*
 * Carries the fields of one push notification. fromMap builds them from a raw string map, and
 * Parcel carries them between Android components. handle turns them into a navigation target: it
 * prefers the dl deep link, resolved by DeepLinkHandler, and otherwise falls back to the NEWS
 * article screen keyed by id. writeToParcel and createFromParcel must keep the same fields in the
 * same order, or every field after a mismatch is read from the wrong slot.
 */
package com.pritefen.deeplink

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.pritefen.NavSection
import com.pritefen.extension.parseJsonToMap
import app.deeplink.DeepLinkHandler
import app.deeplink.DeepLinkNavigationBundle
import app.deeplink.DeepLinkRequest

data class PushPayload(
    private val vidr: String?,
    private val dl: String?,
    private val id: String?,
    val title: String?,
    val text: String?,
    val time: Long?,
    private val type: String?,
    private val url: String?,
    val imgr: String?,
    private val resNotifId: String?,
    private val recoPushId: String?
): Parcelable {

    /**
     * A null id becomes an empty string, so the article_id key is always present with a String
     * value.
     */
    private fun articleParams(): HashMap<String, Any?> = hashMapOf(
        "article_id" to (id ?: ""),
    )

    /**
     * The title key takes the text field, not title; id and both tag ids pass through unchanged,
     * null included.
     */
    fun toParams(): HashMap<String, Any?> = hashMapOf(
        "content_id" to id,
        "res_notif_id" to resNotifId,
        "isPushNotification" to true,
        "title" to text,
        "reco_push_id" to recoPushId,
    )

    suspend fun handle(): DeepLinkNavigationBundle {
        val deepLink = dl
        // An empty dl counts as absent and falls through to the article route below.
        if (deepLink != null && deepLink.isNotEmpty()) {
            val handler = DeepLinkHandler()
            val result = handler.resolve(
                DeepLinkRequest(Uri.parse(deepLink))
            )
            return result
        }

        // Without a deep link, open the article by its id
        return DeepLinkNavigationBundle(
            NavSection.NEWS,
            "HANDLE_ARTICLE_DETAIL",
            articleParams(),
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(vidr)
        dest.writeString(dl)
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(text)
        // A flag int marks presence: null writes just 0, while a time of 42 writes 1 and then 42.
        if (time == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(time)
        }
        dest.writeString(type)
        dest.writeString(url)
        dest.writeString(imgr)
        dest.writeString(resNotifId)
        dest.writeString(recoPushId)
    }

    companion object CREATOR : Parcelable.Creator<PushPayload> {

        fun fromMap(map: Map<String, Any?>): PushPayload {
            // A missing tags entry leaves both tag ids null, and as? String also turns a
            // non-string tag value into null.
            val tags = (map["tags"] as String?)?.parseJsonToMap()
            // Tag keys may come in upper or lower case
            val resNotifId = (tags?.get("RES_NOTIF_ID") ?: tags?.get("res_notif_id")) as? String
            val recoPushId = (tags?.get("RECO_PUSH_ID") ?: tags?.get("reco_push_id")) as? String
            return PushPayload(
                vidr = map["vidr"] as String?,
                dl = map["dl"] as String?,
                id = map["id"] as String?,
                title = map["title"] as String?,
                text = map["text"] as String?,
                time = (map["time"] as String?)?.toLongOrNull(),
                type = map["type"] as String?,
                url = map["url"] as String?,
                imgr = map["imgr"] as String?,
                resNotifId = resNotifId,
                recoPushId = recoPushId,
            )
        }

        override fun createFromParcel(parcel: Parcel): PushPayload {
            return PushPayload(
                vidr = parcel.readString(),
                dl = parcel.readString(),
                id = parcel.readString(),
                title = parcel.readString(),
                text = parcel.readString(),
                time = if (parcel.readInt() == 0) null else parcel.readLong(),
                type = parcel.readString(),
                url = parcel.readString(),
                imgr = parcel.readString(),
                resNotifId = parcel.readString(),
                recoPushId = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<PushPayload?> {
            return arrayOfNulls(size)
        }
    }
}
