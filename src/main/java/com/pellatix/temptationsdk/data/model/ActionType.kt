/*
 * Kinds of action; Moshi's enum handling matches a JSON type string to these exact names, case
 * included.
 */
package com.pellatix.temptationsdk.data.model

enum class ActionType {
    register,
    inAppPurchase,
    inAppRecoverSubscription,
    inAppLinkSubscription,
    inAppTermsOfUse,
    inAppPrivacy,
    login,
    logout,
    startSubscription,
    linkSubscription,
    startSubscriptionWithParams,
    dismiss,
    openURL,
    navigate
}
