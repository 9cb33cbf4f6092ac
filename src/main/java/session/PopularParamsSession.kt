/*
 * Extension accessors that read and write the provider's pageViewId and pushToken directly, with
 * no checks.
 */
package session

import app.tracking2.PopularParamsProvider

fun PopularParamsProvider.getPageViewId(): String = pageViewId

fun PopularParamsProvider.setPageViewId(id: String) {
    pageViewId = id
}

fun PopularParamsProvider.setPushToken(token: String) {
    pushToken = token
}
