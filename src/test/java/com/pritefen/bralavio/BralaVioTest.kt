package com.pritefen.bralavio

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.bralavio.NewsReportRequest
import com.pritefen.MainApplication
import com.pritefen.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import start.AppTestRunner
import start.StartApp
import stubs.news.AccountRoutes

@RunWith(AppTestRunner::class)
class BralaVioTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Lets the main looper and WorkManager's threads run until [done] holds (or 15 s pass). */
    private fun await(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /** The form's view model as the activity's view model factory builds it, with the app's login session. */
    private fun openForm() = BralaVioViewModel((app as MainApplication).getConfigStore())

    @Test
    fun theReportLinkOpensTheReportScreenWithTheRemoteFlagTheAppFetchesAtStart() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.newsapp.example/tipgever")).setPackage(app.packageName)
        assertEquals(BralaVioActivity::class.java, StartApp().walk(link).last().javaClass)
    }

    @Test
    fun reportIsConfirmedUploadedAndStoredByTheNewsApi() {
        val viewModel = openForm()
        viewModel.description.value = "Boom omgewaaid op de Dorpsstraat"
        viewModel.getLocation().value = "Utrecht"
        viewModel.requestSubmit()
        assertEquals(UploadState.ConfirmState.INSTANCE, viewModel.getSubmitState().value)

        viewModel.submit(NewsReportRepository(app))
        await { viewModel.getSubmitState().value == UploadState.SuccessState.INSTANCE }

        assertEquals(UploadState.SuccessState.INSTANCE, viewModel.getSubmitState().value)
        val stored = AccountRoutes.reports.last().fields
        assertEquals("Boom omgewaaid op de Dorpsstraat", stored["description"])
        assertEquals("Utrecht", stored["location"])
    }

    @Test
    fun emptyOrWrongFieldsAreRefusedBeforeAnythingIsSent() {
        val viewModel = openForm()
        viewModel.requestSubmit() // no description and no media
        assertEquals(UploadState.InvalidFieldsErrorState.INSTANCE, viewModel.getSubmitState().value)

        viewModel.resetSubmitState()
        viewModel.description.value = "Brand"
        viewModel.getEmail().value = "geen-adres"
        viewModel.submit(NewsReportRepository(app))
        assertEquals(UploadState.InvalidFieldsErrorState.INSTANCE, viewModel.getSubmitState().value)
    }

    @Test
    fun aRefusedUploadFailsTheWorkAndTellsTheUser() {
        val before = AccountRoutes.reports.size
        val request = NewsReportUploaderWorker.buildRequest(NewsReportRequest(null, null, null, null, null))
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(request)
        await { workManager.getWorkInfoById(request.id).get()?.state?.isFinished == true }

        assertEquals(WorkInfo.State.FAILED, workManager.getWorkInfoById(request.id).get()?.state)
        assertEquals(before, AccountRoutes.reports.size)
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(app.getString(R.string.uploading_images_fail_title),
            shown.last().extras.getString("android.title"))
    }
}
