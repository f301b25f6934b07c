/*
 * Runs the admin's app list end to end under Robolectric against a local StoreServer. Each test
 * signs in by planting an admin token and switching the demo flag on. It then taps all-apps on
 * HomeActivity and builds the AuthActivity that this starts, which ends on MyAppsFragment. The
 * @Before hook points the admin base URL at the server and reports the network as online. The
 * @After hook stops the server and clears the demo flag. myApps waits for both listed apps before
 * any test acts, and await runs queued main-looper work between polls so network callbacks can
 * land.
 */
package app.settings

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.screens.DefaultDataFragment
import app.screens.MyAppsFragment
import com.galrerel.cherokee.index.citizen.co.za.BaseApplication
import com.galrerel.cherokee.index.citizen.co.za.network.API
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInventory
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.AuthActivity
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.MainActivity
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StoreServer

/** From home (demo build, admin signed in): all-apps opens the admin's apps, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AdminAppsTest {
    private val app = ApplicationProvider.getApplicationContext<BaseApplication>()
    /**
     * JUnit builds a new instance for each test, so each test gets its own started server, which
     * stop() shuts down.
     */
    private val server = StoreServer().start()

    @Before
    fun online() {
        // Set before any activity is built, so the admin calls made inside myApps go to this
        // server.
        ApiInventory.ADMIN_BASE_URL = server.baseUrl + "/"
        val manager = app.getSystemService(ConnectivityManager::class.java)
        // Gives the active network the internet capability, so code that reads the active
        // network's capabilities finds internet access.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    @After
    fun stop() {
        server.stop()
        // IS_DEMO is global state set in myApps, so it is reset here for any later test in the
        // same process.
        API.IS_DEMO = false
    }

    /**
     * Polls for up to 10 s and runs queued main-looper work before each check so posted callbacks
     * take effect. Throws "timed out" once the deadline passes with the condition still false.
     */
    private fun await(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what()) {
            idle()
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /**
     * Returns, in view order, the texts of TextViews whose direct parent is a RecyclerView under
     * amsMyApp. A TextView nested deeper inside a row layout is not included.
     */
    private fun apps(screen: MyAppsFragment) =
        views(screen.binding.amsMyApp).filter { it is TextView && it.parent is androidx.recyclerview.widget.RecyclerView }
            .map { (it as TextView).text.toString() }

    /**
     * Clicks the first view whose text equals text exactly. withText throws if nothing matches.
     */
    private fun button(screen: MyAppsFragment, text: String) = screen.withText(text).performClick()

    /**
     * Signs in by storing the token directly and follows home's all-apps tap into AuthActivity.
     * With rotate, the activity is recreated before the fragment is read, which exercises state
     * restore.
     */
    private fun myApps(rotate: Boolean = false): Pair<AuthActivity, MyAppsFragment> {
        app.encryptedSharedPrefs.putString("admin_token", "admin-token-1")
        API.IS_DEMO = true
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.mBinding.imgAllApps.performClick()
        // Robolectric records started activities rather than launching them, so the recorded
        // intent is fed to a new AuthActivity.
        val auth = Robolectric.buildActivity(AuthActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        idle()
        val activity = if (rotate) auth.recreate().get() else auth.get()
        idle()
        // The last fragment in the manager is taken as the screen on top.
        val screen = activity.supportFragmentManager.fragments.last() as MyAppsFragment
        await { apps(screen) == listOf("Stand-in Store", "Stand-in Blog") }
        return activity to screen
    }

    @Test
    fun adminAppsListedSearchedAndOnePicked() {
        val (activity, screen) = myApps()
        // Types the query into the first EditText found in the screen's view tree.
        views(screen.binding.amsMyApp).first { it is EditText }.let { (it as EditText).setText("blog") }
        button(screen, "Search")
        await { apps(screen) == listOf("Stand-in Blog") }
        button(screen, "Stand-in Blog")
        idle()
        // Picking an app stores its client id in these prefs and its secret in API.
        val prefs = app.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        assertEquals("blog-client", prefs.getString("client_id", ""))
        assertEquals("blog-secret", API.AMS_CLIENT_SECRET)
        // the store starts: its configuration loads in the same screen
        assertTrue(activity.supportFragmentManager.fragments.any { it is DefaultDataFragment })
    }

    @Test
    fun theAppsScreenShowsOnceAfterARotation() {
        // If a restored screen and a newly added one both existed, the count here would be two, so
        // it must be exactly one.
        val (activity, _) = myApps(rotate = true)
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is MyAppsFragment })
    }

    @Test
    fun adminLogoutEndsTheAdminSessionOnTheServerAndHere() {
        val (activity, screen) = myApps()
        button(screen, "Log out")
        // Logout finishes the activity asynchronously, hence the poll.
        await { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals("", app.encryptedSharedPrefs.getString("admin_token", ""))
        // Calls the server directly with the old token, so the 401 shows that the server itself
        // rejects it, not just that the app cleared it.
        val c = URL(server.baseUrl + "/user/user-app").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.setRequestProperty("Authorization", "Bearer admin-token-1")
        c.doOutput = true
        c.outputStream.use { it.write("{}".toByteArray()) }
        assertEquals(401, c.responseCode)
    }
}
