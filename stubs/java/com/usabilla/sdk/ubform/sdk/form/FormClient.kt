// Stand-in for com.usabilla.sdk.ubform.sdk.form.FormClient (Usabilla SDK, not served by Maven
// Central): a loaded form and the fragment that shows it.
package com.usabilla.sdk.ubform.sdk.form

import androidx.fragment.app.Fragment

interface FormClient {
    val fragment: Fragment
}
