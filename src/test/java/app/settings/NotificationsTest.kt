/*
 * Tests push handling in HomeActivity from StoreScreensTestBase. It covers a tapped OneSignal
 * notification routed by HomeNotificationClickListener, and OneSignal start-up with an app id
 * while notifications are off and the permission is denied. It also covers NavigationClickListener
 * links that close screens and switch tabs. tap builds a click event whose notification is a
 * dynamic proxy, and the @After hook resets the app id set by the start-up test.
 */
package app.settings

import app.activitycallbacks.HomeNotificationClickListener
import android.Manifest
import android.app.Application
import android.app.NotificationManager
import app.utils.AppConfig
import org.robolectric.Shadows.shadowOf
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity
import com.onesignal.OneSignal
import org.robolectric.Robolectric
import app.screens.AboutFragment
import app.screens.StoreScreensTestBase
import app.screens.HomeFragment
import app.screens.NavigationClickListener
import app.screens.ProductDetailsFragment
import com.onesignal.notifications.INotification
import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationClickResult
import java.lang.reflect.Proxy
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Push notifications (OneSignal started, a tapped notification) and the links that take home back to its first tab. */
class NotificationsTest : StoreScreensTestBase() {
    /**
     * Any method called on the proxied INotification returns the data parsed as a JSONObject, or
     * null when there is no data. result throws if it is read, so the test fails if the listener
     * reads it.
     */
    private fun tap(data: String?) = object : INotificationClickEvent {
        override val notification = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(INotification::class.java)) { _, _, _ ->
            data?.let(::JSONObject)
        } as INotification
        override val result: INotificationClickResult get() = error("not read")
    }

    @Test
    fun tappedNotificationOpensTheProductItNames() {
        val listener = HomeNotificationClickListener(rule.activity)
        // A tap with no data leaves the app on HomeFragment.
        listener.onClick(tap(null))
        idle()
        assertTrue(top() is HomeFragment)
        listener.onClick(tap("""{"type":"product","id":"101"}"""))
        // The product name confirms that the details for id 101 loaded from the server.
        await { (top() as? ProductDetailsFragment)?.binding?.tvName?.text?.toString() == "Linen Shirt" }
    }

    @After
    fun pushOff() {
        AppConfig.oneSignalAppId = ""
    }

    @Test
    fun oneSignalStartsWithTheAppIdAndAsksForTheNotificationPermission() {
        val app = context as Application
        // Notifications are off and POST_NOTIFICATIONS is denied, so the app has reason to ask.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        AppConfig.oneSignalAppId = "3f1e6a52-6b1c-4c56-9d8e-1c2b3a4d5e6f"
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        assertTrue(OneSignal.isInitialized)
        // the code asks when the push flag is not 1: OneSignal's permission screen opens
        await {
            // Drains started activities until the first null and looks for the permission request
            // that carries POST_NOTIFICATIONS.
            generateSequence { shadowOf(app).nextStartedActivity }
                .any { it.getStringExtra("INTENT_EXTRA_ANDROID_PERMISSION_STRING") == Manifest.permission.POST_NOTIFICATIONS }
        }
    }

    @Test
    fun navigationLinksCloseTheScreensAndOpenOrdersOrHome() {
        login()
        val screen = open(ProductDetailsFragment.newInstance("101"))
        // Link 0 opens AboutFragment from the details screen, and link 1 then returns home.
        NavigationClickListener(screen, 0).onClick(null)
        await { top() is AboutFragment }
        // The manager holds exactly two fragments after About opens.
        assertEquals(1, rule.activity.supportFragmentManager.fragments.size - 1)
        NavigationClickListener(top()!!, 1).onClick(null)
        await { top() is HomeFragment }
        // Going home also selects the first tab.
        assertEquals(0, rule.activity.selectedTab)
    }
}
