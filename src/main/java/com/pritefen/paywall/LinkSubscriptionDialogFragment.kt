/*
 * Shows a help dialog for linking a subscription: an HTML paragraph with a web link, followed by a
 * customer-service sentence whose phone number is a tappable span. onCreateDialog builds both
 * parts into one TextView, and the span's click handler calls dialPhone to open the dialer.
 */
package com.pritefen.paywall

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import androidx.fragment.app.DialogFragment

class LinkSubscriptionDialogFragment : DialogFragment() {

    fun dialPhone(phone: String) {
        val intent = Intent(Intent.ACTION_DIAL, "tel:$phone".toUri())
        // The dial intent is started only when the package manager resolves an activity for it, so
        // with no dialer, or when the fragment has no activity, the tap does nothing.
        activity?.packageManager?.takeIf { intent.resolveActivity(it) != null }?.also {
            startActivity(intent)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        val content = LayoutInflater.from(context).inflate(R.layout.popup_subscription_help, null)

        val paragraph = "<h1>Abonnement koppelen</h1>" +
                " We helpen je graag met het koppelen van je abonnement aan je account." +
                "<h3> Heb je een abonnement op het Streekblad?</h3> " +
                "Via <a href=" + "https://account.streekblad.example" + ">onze website</a> kan je jouw abonneenummer koppelen aan je profiel. " +
                "Je vindt je abonneenummer in de brieven of e-mails die je krijgt van het Streekblad over je abonnement.<p>"
        val textView = content.findViewById<TextView>(R.id.dialog_textView)
        textView.text = Html.fromHtml(paragraph, Html.FROM_HTML_MODE_LEGACY)
        // Without LinkMovementMethod, neither the HTML anchor nor the phone span appended below
        // would react to taps.
        textView.movementMethod = LinkMovementMethod.getInstance()


        val phoneNumber = "012 – 345 6789"
        val str = "Hulp nodig? Onze klantenservice helpt je graag verder via $phoneNumber en is bereikbaar " +
                "op werkdagen van 08:00 tot 18:00 en op zaterdag van 08:00 tot 13:00."
        val spannable = SpannableStringBuilder(str)
        // Makes the phone number tappable so it opens the dialer
        spannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    dialPhone(phoneNumber)

                }
            },
            str.indexOf(phoneNumber),
            str.indexOf(phoneNumber)+phoneNumber.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.append(spannable)

        builder.setView(content)
        // A null listener is enough here, since the button only needs to dismiss the dialog.
        builder.setPositiveButton(android.R.string.ok, null)
        return builder.create()
    }


}
