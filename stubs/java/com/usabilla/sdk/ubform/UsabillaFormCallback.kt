// Stand-in for com.usabilla.sdk.ubform.UsabillaFormCallback (Usabilla SDK, not served by Maven
// Central): the outcome of a form request.
package com.usabilla.sdk.ubform

import com.usabilla.sdk.ubform.sdk.form.FormClient

interface UsabillaFormCallback {
    fun formLoadFail()

    fun mainButtonTextUpdated(text: String)

    fun formLoadSuccess(form: FormClient)
}
