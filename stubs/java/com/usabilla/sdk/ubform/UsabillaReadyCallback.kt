// Stand-in for com.usabilla.sdk.ubform.UsabillaReadyCallback (Usabilla SDK, not served by Maven
// Central): told once the SDK is ready.
package com.usabilla.sdk.ubform

interface UsabillaReadyCallback {
    fun onUsabillaInitialized()
}
