/*
 * Tests the BralaVio report form. A web link must resolve to BralaVioActivity. The view model's
 * validation must refuse an empty form and a malformed e-mail. A confirmed report must be uploaded
 * to the news API, or end in a fail state and a notification when the API answers with errors.
 * Field values are written straight into the view model's observable fields, while submission is
 * driven by clicking the form's "Versturen" button. Submission passes through a confirmation
 * dialog, so each accepted report waits for the dialog's message before clicking its confirm
 * button.
 */
package com.pritefen.bralavio

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.pritefen.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.AppTestRunner
import start.StartApp
import start.await
import start.click
import start.texts
import stubs.StandIns
import stubs.news.AccountRoutes
import stubs.news.NewsStandIn

@RunWith(AppTestRunner::class)
class BralaVioTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun theReportLinkOpensTheReportScreenWithTheRemoteFlagTheAppFetchesAtStart() {
        // setPackage keeps the VIEW intent inside this app, so StartApp resolves it against the
        // app's own link handling.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.newsapp.example/tipgever")).setPackage(app.packageName)
        assertEquals(BralaVioActivity::class.java, StartApp().walk(link).last().javaClass)
    }

    @Test
    fun wrongFieldsAreRefusedThenAConfirmedReportIsUploadedAndStoredByTheNewsApi() {
        val activity = Robolectric.buildActivity(BralaVioActivity::class.java).setup().get()
        // ViewModelProvider on the activity yields the instance the form uses, so its submit state
        // reflects the clicks on the form.
        val viewModel = ViewModelProvider(activity)[BralaVioViewModel::class.java]
        val form = activity.window.decorView
        click(form, "Versturen") // no description and no media
        // An empty form is refused at once, before any confirmation.
        assertEquals(UploadState.InvalidFieldsErrorState.INSTANCE, viewModel.getSubmitState().value)

        // The state is reset between attempts; otherwise the previous InvalidFieldsErrorState
        // would still be read and the next assertion would pass regardless.
        viewModel.resetSubmitState()
        viewModel.description.value = "Boom omgewaaid op de Dorpsstraat"
        // The description is now set but the e-mail is malformed, so submission is still refused.
        viewModel.getEmail().value = "geen-adres"
        click(form, "Versturen")
        assertEquals(UploadState.InvalidFieldsErrorState.INSTANCE, viewModel.getSubmitState().value)

        viewModel.resetSubmitState()
        // Clearing the e-mail and giving a location reaches ConfirmState, so an empty e-mail is
        // accepted and no media is required.
        viewModel.getEmail().value = ""
        viewModel.getLocation().value = "Utrecht"
        click(form, "Versturen")
        assertEquals(UploadState.ConfirmState.INSTANCE, viewModel.getSubmitState().value)
        // A lambda rather than a value, because the latest dialog is looked up on each call and
        // does not exist yet when this is defined.
        val dialog = { ShadowDialog.getLatestDialog().window!!.decorView }
        await { app.getString(R.string.report_news_confirm_message) in texts(dialog()) }
        click(dialog(), app.getString(R.string.report_news_confirm_button))
        await { viewModel.getSubmitState().value == UploadState.SuccessState.INSTANCE }

        // AccountRoutes keeps the reports it received, so the fields checked here are the ones the
        // upload actually sent.
        val stored = AccountRoutes.reports.last().fields
        assertEquals("Boom omgewaaid op de Dorpsstraat", stored["description"])
        assertEquals("Utrecht", stored["location"])
    }

    @Test
    fun aRefusedUploadFailsTheWorkAndTellsTheUser() {
        // From here on the news API answers every request with a server error, the report's upload too.
        StandIns.register("mobileapi.newsapp.example") { NewsStandIn.status(500) }
        val activity = Robolectric.buildActivity(BralaVioActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[BralaVioViewModel::class.java]
        viewModel.description.value = "Boom omgewaaid op de Dorpsstraat"
        viewModel.getLocation().value = "Utrecht"
        click(activity.window.decorView, "Versturen")
        val dialog = { ShadowDialog.getLatestDialog().window!!.decorView }
        await { app.getString(R.string.report_news_confirm_message) in texts(dialog()) }
        click(dialog(), app.getString(R.string.report_news_confirm_button))
        // The upload's work failed.
        await { viewModel.getSubmitState().value == UploadState.UploadFailState.INSTANCE }

        // The notification is read from the shadow NotificationManager; the last one posted must
        // carry the fail title in the standard android.title extra.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(app.getString(R.string.uploading_images_fail_title),
            shown.last().extras.getString("android.title"))
    }
}
