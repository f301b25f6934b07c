/*
 * Checks the admin sign-in that runs through a local PusherServer. Home's all-apps tap leads to
 * GettingStartedFragment, whose Continue starts LoginService, and the service subscribes to a
 * channel and receives the token from a sign-in. The test points LoginService's key, host and port
 * at the server before anything runs. It builds the started service by hand, because Robolectric
 * only records the start. After a wrong and then a right password, it checks that the token
 * reached API and encrypted prefs, that AuthActivity reopens on MyAppsFragment, and that the
 * service leaves the channel.
 */
package app.settings

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.galrerel.cherokee.index.citizen.co.za.BaseApplication
import com.galrerel.cherokee.index.citizen.co.za.network.API
import com.galrerel.cherokee.index.citizen.co.za.services.LoginService
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.AuthActivity
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity
import app.screens.GettingStartedFragment
import app.screens.MyAppsFragment
import app.screens.setOnline
import java.net.InetAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.pusher.PusherServer

/** From home (demo build): all-apps, getting started, sign-in on the Pusher stand-in; the token reaches the app over Pusher. */
@RunWith(RobolectricTestRunner::class)
class AdminSignInTest {
    /**
     * Created as a field with startAndWait, so the server is ready before the test body runs.
     */
    private val pusher = PusherServer().startAndWait()

    @After
    fun stop() {
        pusher.stop()
        API.IS_DEMO = false
    }

    /**
     * Sleeps in 50 ms steps for up to 10 s without running the main looper. It then asserts once
     * more, so a timeout fails as an assertion.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) Thread.sleep(50)
        assertTrue(what())
    }

    @Test
    fun allAppsGettingStartedPusherSignInOpensMyApps() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        LoginService.PUSHER_KEY = pusher.key
        // The loopback address, so the service's websocket reaches the server started by this
        // test.
        LoginService.PUSHER_HOST = InetAddress.getLoopbackAddress().hostAddress
        LoginService.PUSHER_WS_PORT = pusher.port
        API.IS_DEMO = true
        setOnline(true)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.mBinding.imgAllApps.performClick()
        val auth = Robolectric.buildActivity(AuthActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        idle()
        (auth.supportFragmentManager.fragments.last() as GettingStartedFragment).withText("Continue").performClick()
        // startCommand(0, 1) means flags 0 and start id 1.
        Robolectric.buildService(LoginService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        // A sign-in before the service subscribes would have no listener to deliver to, so the
        // test waits for exactly one.
        waitFor { pusher.listeners(LoginService.channelName()) == 1 }

        // signIn returns false for the wrong password, and only then is the right one tried.
        assertFalse(pusher.signIn(LoginService.channelName(), LoginService.TOKEN_EVENT, "admin", "wrong"))
        assertTrue(pusher.signIn(LoginService.channelName(), LoginService.TOKEN_EVENT, "admin", "admin123"))
        // The next started activity appears only after the token event is handled, hence the poll.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }

        assertEquals("admin-token-1", API.getAMSAdminToken())
        assertEquals("admin-token-1", (app as BaseApplication).encryptedSharedPrefs.getString("admin_token", ""))
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, opened.component!!.className)
        val signedIn = Robolectric.buildActivity(AuthActivity::class.java, opened).setup().get()
        idle()
        assertTrue(signedIn.supportFragmentManager.fragments.last() is MyAppsFragment)
        // After sign-in the service drops its subscription, leaving zero listeners.
        waitFor { pusher.listeners(LoginService.channelName()) == 0 }
    }
}
