package app.readlater

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.pritefen.MainActivity
import com.pritefen.R
import com.pritefen.readlater.MyListFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import java.time.Duration
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import readlater.ReadLaterViewModel
import start.AppTestRunner

/** My list as the "leeslijst" link opens it in MainActivity. */
@RunWith(AppTestRunner::class)
class MyListTest {

    @Test
    fun `the leeslijst link opens my list, which shows a logged-out user the login wall`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.newsapp.example/leeslijst"), app, MainActivity::class.java)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).also { started = it }
        val activity = controller.setup().get()
        await { activity.navController.currentDestination?.id == R.id.menu_read_later_world }

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val fragment = host.childFragmentManager.fragments.filterIsInstance<MyListFragment>().single()
        val viewModel = ViewModelProvider(fragment)[ReadLaterViewModel::class.java]
        await { viewModel.uiState.value.launched && !viewModel.uiState.value.loading }
        assertFalse(viewModel.uiState.value.isUserLoggedIn)
        val list = fragment.requireView().findViewById<ComposeView>(R.id.my_list_container)!!
        await { "Inloggen" in texts(list) }
        assertTrue(texts(list).contains(app.getString(R.string.read_later_login_desc)))
    }

    private var started: ActivityController<MainActivity>? = null

    /** The activity ends with the test, so no frame of its compositions stays queued for the next tests (compose's UI dispatcher is one per process). */
    @After
    fun finish() {
        started?.pause()?.stop()?.destroy()
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
    }

    /** The texts the compose view shows, from its semantics. */
    private fun texts(view: ComposeView): List<String> {
        // Robolectric draws no frames, so compose is asked to lay out first, as its own test rule does.
        val owner = view.getChildAt(0) as? ViewRootForTest ?: return emptyList()
        owner.measureAndLayoutForTest()
        val root = owner.semanticsOwner.unmergedRootSemanticsNode
        fun walk(node: SemanticsNode): List<String> =
            node.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { it.text } + node.children.flatMap(::walk)
        return walk(root)
    }

    private fun await(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("not reached")
    }
}
