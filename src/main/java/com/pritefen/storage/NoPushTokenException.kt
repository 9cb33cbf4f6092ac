/*
 * Declares a message-less IllegalStateException subtype that callers can throw and catch by type.
 */
package com.pritefen.storage

class NoPushTokenException : IllegalStateException()
