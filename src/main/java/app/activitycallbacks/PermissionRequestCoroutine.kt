/*
 * Asks OneSignal for location permission, then asks for notification permission unless the API
 * flag equals 1.
 */
package app.activitycallbacks

import com.galrerel.cherokee.index.citizen.co.za.network.API
import com.onesignal.OneSignal

internal suspend fun requestPermissions() {
    OneSignal.Location.requestPermission()
    if (API.isPushNotificationEnable != 1)
        OneSignal.Notifications.requestPermission(true)
}
