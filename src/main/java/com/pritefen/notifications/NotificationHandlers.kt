/*
 * Supplies a newly created push handler on every call to handler().
 */
package com.pritefen.notifications

import push.PushHandler
import push.PushNotificationHandler

abstract class NotificationHandlers {
    companion object {
        fun handler(): PushHandler = PushNotificationHandler()
    }
}
