/*
 * Sealed marker type; ImageContent is one of its implementations.
 */
package com.pellatix.temptationsdk.viewEngine.model

internal sealed interface Content
