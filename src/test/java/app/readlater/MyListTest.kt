package app.readlater

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.pritefen.MainActivity
import com.pritefen.R
import com.pritefen.readlater.MyListFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import androidx.compose.ui.platform.ComposeView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import readlater.ReadLaterViewModel
import start.AppTestRunner
import start.await
import start.texts

/** My list as the "leeslijst" link opens it in MainActivity. */
@RunWith(AppTestRunner::class)
class MyListTest {

    @Test
    fun `the leeslijst link opens my list, which shows a logged-out user the login wall`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.newsapp.example/leeslijst"), app, MainActivity::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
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
}
