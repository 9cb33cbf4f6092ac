package app.navbar

import androidx.annotation.IdRes

/**
 * добавление пункта меню:
 * - добавить его сюда
 * - поправить json конфиг , если пункт уже существует, то заменить itemid на тот который указан здесь
 */
enum class NavBarItem(
    val itemId: String,
    @IdRes
    val menuRes: Int,
    val analyticsKey: String
) {
    /**
     * itemId must match the id used in the JSON notification config; findByItemId compares it
     * exactly.
     */
    NEWS("news", R.id.navigation_news, "news"),
    REGION("region", R.id.navigation_region, "region"),
    VIDEO("video", R.id.navigation_video, "video"),
    FUN("fun", R.id.navigation_fun, "fun"),
    PODCASTS("podcasts", R.id.navigation_podcasts, "podcasts");

    companion object {
        /**
         * Returns null for an unknown id, so callers get null entries rather than an exception.
         */
        fun findByItemId(itemId: String): NavBarItem? = values().find { it.itemId == itemId }
        fun findByMenuRes(@IdRes menuRes: Int): NavBarItem? = values().find { it.menuRes == menuRes }
    }
}
