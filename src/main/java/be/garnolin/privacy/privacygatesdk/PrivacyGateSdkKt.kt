/*
 * Holds the shared log tag, with JvmName fixing the Java facade class name.
 */
@file:JvmName("PrivacyGateSdkKt")

package be.garnolin.privacy.privacygatesdk

const val LOG_TAG = "PRIVACY_GATE_SDK"
