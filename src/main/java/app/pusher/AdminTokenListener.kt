/*
 * Handles the one Pusher event that carries an admin access token for a login service. The event
 * data is parsed with Gson, the socket is disconnected, and the token is stored in API and then in
 * encrypted prefs. After that the service starts AuthActivity and leaves the foreground state.
 */
package app.pusher

import common.EncryptedPrefs
import android.content.Intent
import com.google.gson.Gson
import com.galrerel.cherokee.index.citizen.co.za.network.API
import com.galrerel.cherokee.index.citizen.co.za.network.models.pusherResponse.PusherResponse
import com.galrerel.cherokee.index.citizen.co.za.services.LoginService
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.AuthActivity
import com.pusher.client.Pusher
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.SubscriptionEventListener
import io.sentry.android.core.SentryLogcatAdapter

class AdminTokenListener(val pusher: Pusher, val loginService: LoginService) :
    SubscriptionEventListener {
    override fun onEvent(event: PusherEvent) {
        val json = event.data.toString()
        try {
            val data: PusherResponse?
            val amsAdminToken: String?

            val gson = Gson()
            // Gson returns null for empty input, which the safe calls below turn into an empty
            // token.
            data = gson.fromJson(json, PusherResponse::class.java)
            // The token itself is never written to the log
            SentryLogcatAdapter.e(
                "Pusher Response ----- ",
                if ((data?.token?.accessToken ?: "").isEmpty()) "no token" else "token received"
            )

            // Disconnecting before navigating ends the listening; a parse failure above skips this
            // and the socket stays connected.
            pusher.disconnect()

            val intent = Intent(loginService.applicationContext, AuthActivity::class.java)
            API.setAMSAdminToken(data?.token?.accessToken ?: "")
            // Read back from API, so prefs gets whatever API holds after the set, not the raw
            // parsed value.
            amsAdminToken = API.getAMSAdminToken()
            // Saved where AuthActivity and BaseActivity read it.
            EncryptedPrefs(loginService.applicationContext).putString("admin_token", amsAdminToken)
            // NEW_TASK is required because the activity is started from a service context, not an
            // activity.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            loginService.startActivity(intent)
            // Passing true also removes the service's foreground notification.
            loginService.stopForeground(true)
        } catch (e: Exception) {
            // Any failure, including malformed JSON, is only printed, and no activity is started.
            e.printStackTrace()
        }
    }
}
