package be.pellatix.advertising.userprofile.config

import be.pellatix.advertising.userprofile.base.model.UserProfileSdkEvent

/** Receives the SDK's events, such as updated user ids. */
typealias OnEventCallBack = (UserProfileSdkEvent) -> Unit
