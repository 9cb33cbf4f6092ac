package com.pellatix.temptationsdk.viewEngine.base

interface Cancellable {

    /**
     * Cancels the cancellable object.
     *
     * @param message: Text message that should be attached to the error that will be triggered.
     */
    fun cancel(message : String) {}

}
