/*
 * Lists identifier kinds, each holding its own short string.
 */
package be.pellatix.advertising.userprofile.base.model

enum class UserProfileIdType(private val asString: String) {
    INHOUSEDATA("dmoi"),
    ROTATING_INHOUSEDATA("rdmoi"),
    ADVERTISING_ID("advertising_id"),
    ANDROID_IDFA("android_idfa"),
    DEVICE_ID("device_id"),
    APP_SET_ID("app_set_id");

    /**
     * Returns that short string instead of the constant name; for example, ROTATING_INHOUSEDATA
     * gives rdmoi.
     */
    override fun toString(): String {
        return asString
    }
}
