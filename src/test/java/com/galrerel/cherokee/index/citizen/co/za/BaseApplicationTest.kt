/*
 * Checks what BaseApplication sets up when Robolectric creates it. Plain prefs and encrypted prefs
 * both round-trip a value. API.UDID matches the secure ANDROID_ID, or is empty when there is none.
 * The billing client ends up disconnected once the main looper has run its queued work.
 */
package com.galrerel.cherokee.index.citizen.co.za

import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.galrerel.cherokee.index.citizen.co.za.network.API
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BaseApplicationTest {
    @Test fun applicationStartsWithPrefsDeviceIdAndBilling() {
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        app.prefs.edit().putString("k", "v").commit()
        assertEquals("v", app.prefs.getString("k", null))
        app.encryptedSharedPrefs.putString("admin_token", "t")
        assertEquals("t", app.encryptedSharedPrefs.getString("admin_token", ""))
        assertEquals(Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID) ?: "", API.UDID)
        // Runs queued main-looper work first, so the billing state checked below has settled.
        ShadowLooper.idleMainLooper()
        // no store app on this host: the connection is tried and does not become ready
        assertFalse(app.billingClient.isReady)
        assertEquals(BillingClient.ConnectionState.DISCONNECTED, app.billingClient.connectionState)
    }
}
