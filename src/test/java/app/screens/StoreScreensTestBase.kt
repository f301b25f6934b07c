/*
 * Base class for the screen tests: each test runs screens inside HomeActivity, created by the
 * Compose rule, against a fresh store server. Before each test, base URLs point at that server.
 * Default and settings data are fetched from it and stored in ApiData as a start would leave them,
 * and the network is marked online. The looper helpers idle and await drive pending work. top,
 * press and open move between screens. http talks to the server directly, outside the app's own
 * client.
 */
package app.screens

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInventory
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.server.StoreServer

/** Base of the screen tests: screens in HomeActivity against the stand-in store server. */
@RunWith(RobolectricTestRunner::class)
abstract class StoreScreensTestBase {
    /**
     * The get: target puts the annotation on the getter, where JUnit looks for rules on a Kotlin
     * property.
     */
    @get:Rule
    val rule = createAndroidComposeRule<HomeActivity>()
    /**
     * Assigned in startServer before any test body runs.
     */
    lateinit var server: StoreServer
    val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * Calls getInstance on each access.
     */
    val data get() = ApiData.getInstance()

    @Before
    fun startServer() {
        server = StoreServer().start()
        // Requests the app builds from these base URLs go to this test's server.
        ApiInventory.DEFAULT_BASE_URL_V2 = server.baseUrl
        ApiInventory.BASE_URL_V1 = server.baseUrl + "/"
        // The stored data is fetched from the same server, so its URLs match this test's port.
        data.setDefaultData(context, http("GET", "/api/default"))
        data.setSettingsData(context, http("GET", "/wc/settings"))
        // the device is online
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        // Capabilities with INTERNET are attached to the active network so the app sees the device
        // as online.
        org.robolectric.Shadows.shadowOf(cm).setNetworkCapabilities(cm.activeNetwork,
            org.robolectric.shadows.ShadowNetworkCapabilities.newInstance().also {
                org.robolectric.Shadows.shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
            })
    }

    @After
    fun stopServer() = server.stop()

    /** The server's answer to a request made outside the app. */
    fun http(method: String, path: String, body: String? = null, auth: String? = null): String {
        val c = URL(server.baseUrl + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        // The Authorization header is sent only when auth is given.
        auth?.let { c.setRequestProperty("Authorization", it) }
        if (body != null) {
            // doOutput must be set before the body is written; use closes the stream afterwards.
            c.doOutput = true
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        // Status 400 and above reads the error stream, so error bodies come back as text instead
        // of throwing, e.g. a 404's message.
        return (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()
    }

    /** Logs jane in as the login screen would: login data stored, "isLoggedIn" set; returns her auth. */
    fun login(): String {
        // Posts fixed credentials to the server's login endpoint and stores the reply as the app's
        // login data.
        val json = http("POST", "/wc/login", """{"username":"jane","password":"secret1"}""")
        data.setLoginData(context, json)
        // commit writes synchronously, so the flag is set before the auth is read.
        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().putBoolean("isLoggedIn", true).commit()
        // The auth is read back from the login data just stored.
        return CatalogueSession.auth(context)
    }

    fun <F : Fragment> open(fragment: F): F {
        rule.activity.addFragment(fragment, true)
        // One idle pass attaches the added fragment before it is returned.
        idle()
        return fragment
    }

    /**
     * Runs the main looper's tasks that are due now, without moving its clock.
     */
    fun idle() = ShadowLooper.idleMainLooper()

    /** Lets the app's requests finish until [condition] holds (at most 10 s). */
    fun await(condition: () -> Boolean) {
        // Ten seconds of wall-clock time.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            // The looper and the Compose rule are both made idle on each pass, so view and Compose
            // work both progress.
            rule.waitForIdle()
            // The condition is tested before the deadline, so a pass that makes it true still
            // succeeds.
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    /**
     * The most recently added fragment, or null when none is attached.
     */
    fun top(): Fragment? = rule.activity.supportFragmentManager.fragments.lastOrNull()

    /**
     * Counts the adapter's items, not laid-out rows; 0 when no adapter is set.
     */
    fun RecyclerView.count() = adapter?.itemCount ?: 0

    /** The texts of the rows of a list the app shows. */
    fun RecyclerView.texts(): List<String> = (0 until childCount).map { i ->
        val row = getChildAt(i)
        // A row that is itself a TextView gives its text; any other row gives its children's texts
        // joined.
        if (row is TextView) row.text.toString() else texts(row)
    }

    private fun texts(view: View): String = when (view) {
        is TextView -> view.text.toString()
        is android.view.ViewGroup -> (0 until view.childCount).joinToString(" ") { texts(view.getChildAt(it)) }.trim()
        else -> ""
    }

    fun clickText(text: String) = rule.onNodeWithText(text).performClick()

    /** Home with the store's dashboard, loaded as the app's start would. */
    fun home(): HomeFragment = rule.activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().also { h ->
        h.defaultData = data.getDefaultData(context)
        // defaultData is set from the stored data on the line above before loadHome runs.
        h.loadHome()
        // The view check comes first, so requireView is reached only once the view exists; "Pages"
        // marks the dashboard as loaded.
        await { h.view != null && h.requireView().texts().contains("Pages") }
    }

    /** Taps the control showing [text] (the view itself or the first parent that listens) on [root]. */
    fun press(text: String, root: View = top()!!.requireView()) {
        // Same parent walk as open in StartTest; first() throws when no view in the chain has a
        // click listener.
        generateSequence(root.withText(text)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        idle()
    }
}

/**
 * Uses the platform's findViewsWithText; when several views match, the first found is returned,
 * and none makes first() throw.
 */
fun View.withText(text: String): View =
    ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first()
