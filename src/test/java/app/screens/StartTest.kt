package app.screens

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInventory
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StoreServer
import java.time.Duration

/** Runs the looper (and its clock) until cond holds, while the app's requests go to the server. */
fun waitFor(seconds: Int = 10, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (!cond()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
}

fun pointAppAt(url: String) {
    ApiInventory.DEFAULT_BASE_URL_V2 = url
    ApiInventory.BASE_URL_V1 = "$url/"
    ApiInventory.BASE_URL_V2 = "$url/"
}

/** The device's network reaches the internet (online) or not. */
fun setOnline(online: Boolean) {
    val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
    val caps = ShadowNetworkCapabilities.newInstance()
    if (online) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
}

/** Every text the view tree shows. */
fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

fun FragmentActivity.shown() = supportFragmentManager.findFragmentById(R.id.container)

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val server = StoreServer().start()

    @After fun stop() = server.stop()

    /** Starts the app from the launcher; returns it and the screen it opened next. */
    private fun start(): Pair<MainActivity, Intent> {
        pointAppAt(server.baseUrl)
        setOnline(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var next: Intent? = null
        waitFor { next = shadowOf(main).nextStartedActivity; next != null }
        return main to next!!
    }

    private fun home(): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java, start().second).setup().get()
        waitFor { home.shown()?.view?.texts().orEmpty().contains("On sale") }
        return home
    }

    @Test fun startLoadsTheStoreConfigurationAndGoesHome() {
        val (main, next) = start()
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        val stored = ApiData.getInstance().getDefaultData(main)
        assertEquals("${server.baseUrl}/wc/dashboard", stored.api_version_info!!.api_ams_wc_get_async_dashboard!!.apiUrl)
        assertTrue(ApiData.getInstance().getSettingsData(main)!!.isNotEmpty())
    }

    @Test fun homeShowsTheDashboardSectionsInOrder() {
        val texts = home().shown()!!.requireView().texts()
        val labels = listOf("New arrivals", "On sale", "Featured", "Highlights", "From the blog")
        assertEquals(labels, texts.filter { it in labels })
    }

    @Test fun bottomBarAndSideMenuSwitchScreensAndBackGoesBack() {
        val home = home()
        home.mBinding.tabMenu.performClick()
        waitFor { home.shown()?.view?.texts().orEmpty().contains("Shirts") }
        assertTrue(home.shown() is MenuFragment)
        assertEquals(listOf("Shop", "Shirts", "Blog", "About us"), home.shown()!!.requireView().texts())
        home.mBinding.tabCart.performClick()
        waitFor { home.shown() is CartFragment }
        home.onBackPressedDispatcher.onBackPressed()
        waitFor { home.shown() is HomeFragment }
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(home.isFinishing)
    }
}
