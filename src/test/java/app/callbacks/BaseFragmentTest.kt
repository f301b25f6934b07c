/*
 * Checks, under Robolectric, three things the screen base class does on a HomeActivity. It checks
 * that the view-model factory pairs each screen model with the repository it was given. It checks
 * what opening a screen does while offline. It checks that back presses and network changes go to
 * the screen on top. ProbeFragment records each callback it gets as a word in events, so a test
 * can read back the order of calls. After each fragment transaction or callback the tests idle the
 * main looper by hand, so that queued work has run before the asserts.
 */
package app.callbacks

import android.content.Context
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import app.remote.AdminRequestService
import app.remote.ApiDataSource
import app.remote.ApiHolder
import app.remote.ApiRepository
import app.remote.AppRepository
import app.remote.UserAccountRepository
import app.remote.ProfileService
import app.screens.DefaultDataFragment
import app.utils.AppConfig
import app.viewmodels.AppearanceViewModel
import app.viewmodels.BillingDetailsViewModel
import app.viewmodels.CategoryViewModel
import app.viewmodels.ChangePasswordState
import app.viewmodels.DashboardViewModel
import app.viewmodels.MyAppsViewModel
import app.viewmodels.OrderDetailsViewModel
import app.viewmodels.PageListViewModel
import com.galrerel.cherokee.index.citizen.co.za.base.AppDatabase
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.NetworkManager
import com.galrerel.cherokee.index.citizen.co.za.network.RemoteDataSource
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetwork

/** A screen on BaseFragment that notes what reaches it. */
class ProbeFragment : BaseFragment<AppearanceViewModel, ViewBinding, ApiDataSource>() {
    /**
     * Filled, in order of arrival, by the three hooks below; tests clear it just before the step
     * they check.
     */
    val events = mutableListOf<String>()
    override fun getApp() = requireActivity().application
    override fun getViewModelClass() = AppearanceViewModel::class.java
    /**
     * The binding is a bare FrameLayout, so the probe needs no layout resource.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val root = FrameLayout(inflater.context)
        return ViewBinding { root }
    }
    /**
     * Builds its API from remoteDataSource, the same way the factory test builds ApiDataSource
     * from a new RemoteDataSource.
     */
    override fun createRepository() = ApiDataSource(remoteDataSource.buildApi(ApiInterface::class.java))
    /**
     * Logged as "online" because the connectivity test shows this hook running when the network
     * comes back.
     */
    override fun onFirstShow() { events += "online" }
    override fun onExit() { events += "offline" }
    override fun onAfterBack() { events += "back" }
}

@RunWith(RobolectricTestRunner::class)
class BaseFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * AppDatabase.getDatabase keeps a shared instance; closing it and clearing the field makes the
     * next test build a new database rather than reuse a closed one.
     */
    @After fun closeDatabase() {
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }

    /**
     * Each pair maps a view-model class to the repository its factory call is given;
     * PageListViewModel and CategoryViewModel both take AppRepository, which also needs the
     * database and a NetworkManager.
     */
    @Test fun factoryBuildsEachScreensViewModelFromItsRepository() {
        val api = RemoteDataSource().buildApi(ApiInterface::class.java)
        val db = AppDatabase.getDatabase(app)
        val screens = listOf(
            AppearanceViewModel::class.java to ApiDataSource(api),
            DashboardViewModel::class.java to ApiRepository(api),
            MyAppsViewModel::class.java to AdminRequestService(api),
            PageListViewModel::class.java to AppRepository(api, db, NetworkManager(app)),
            CategoryViewModel::class.java to AppRepository(api, db, NetworkManager(app)),
            BillingDetailsViewModel::class.java to ProfileService(api),
            ChangePasswordState::class.java to UserAccountRepository(api),
            OrderDetailsViewModel::class.java to ApiHolder(api),
        )
        for ((modelClass, repository) in screens) {
            // The factory must return an instance of the requested class. getRepository is called
            // by reflection, because the model's type is only known here as a Class, and it must
            // return the very repository object that was passed in.
            val model = RepositoryViewModelFactory(repository, app).create(modelClass)
            assertTrue(modelClass.isInstance(model))
            assertSame(repository, model.javaClass.getMethod("getRepository").invoke(model))
        }
    }

    /**
     * Three opens in turn: online, offline with useDatabase on, and offline with it off. Only the
     * last one returns false and leaves a DefaultDataFragment on top.
     */
    @Test fun offlineOpenShowsTheDefaultScreenUnlessTheDatabaseServes() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val screen = ProbeFragment()
        activity.addFragment(screen, false)
        ShadowLooper.idleMainLooper()
        assertTrue(screen.openFragment(activity, screen))

        val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network info is how the shadow ConnectivityManager reports no connection.
        shadowOf(manager).setActiveNetworkInfo(null)
        AppConfig.useDatabase = true
        assertTrue(screen.openFragment(activity, screen))
        assertFalse(activity.supportFragmentManager.fragments.any { it is DefaultDataFragment })
        AppConfig.useDatabase = false
        // useDatabase is a global flag, so the finally block sets it back to true; a failed assert
        // then cannot leak the off state into other tests.
        try {
            assertFalse(screen.openFragment(activity, screen))
            // The DefaultDataFragment is added by a transaction, so the looper must run before the
            // last fragment is checked.
            ShadowLooper.idleMainLooper()
            assertTrue(activity.supportFragmentManager.fragments.last() is DefaultDataFragment)
        } finally {
            AppConfig.useDatabase = true
        }
    }

    /**
     * Two probes are stacked, with the second one on top. Network loss, its return and a back
     * press must reach only the top probe.
     */
    @Test fun backPressAndConnectivityReachTheFragmentOnTop() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val below = ProbeFragment()
        val top = ProbeFragment()
        activity.addFragment(below, false)
        ShadowLooper.idleMainLooper()
        activity.addFragment(top, true)
        ShadowLooper.idleMainLooper()

        // the device goes offline, then online again: the system's network callback tells the activity
        val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = ShadowNetwork.newInstance(1)
        top.events.clear(); below.events.clear()
        // networkCallbacks holds the callbacks registered with the manager. Calling onLost and
        // then onAvailable on each one replays a drop and a reconnect.
        shadowOf(manager).networkCallbacks.forEach { it.onLost(network) }
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("offline"), top.events)
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(network) }
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("offline", "online"), top.events)

        // Back takes the top screen away and leaves the one below
        top.events.clear(); below.events.clear()
        // The back press must reach top's onAfterBack and remove top. below must stay added with
        // nothing logged.
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("back"), top.events)
        assertFalse(top.isAdded)
        assertTrue(below.isAdded)
        assertEquals(emptyList<String>(), below.events)
    }
}
