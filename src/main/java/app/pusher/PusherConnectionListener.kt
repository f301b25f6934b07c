/*
 * Keeps a Pusher connection alive by calling connect on the reconnecting state and on errors whose
 * code contains a given value; it logs everything else.
 */
package app.pusher

import com.pusher.client.Pusher
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionState
import com.pusher.client.connection.ConnectionStateChange

class PusherConnectionListener(val pusher: Pusher) : ConnectionEventListener {
    override fun onConnectionStateChange(change: ConnectionStateChange) {
        println("State_changed_to ${change.currentState} from ${change.previousState}")
        // if true try to reconnect
        if (change.currentState == ConnectionState.RECONNECTING)
            pusher.connect()
    }

    override fun onError(message: String?, code: String?, e: Exception?) {
        println("There was a problem connecting! $message, $code")
        e?.printStackTrace()
        // The test is a substring match, so a null code or any other code leaves the connection
        // untouched.
        if(code?.contains("4009") == true) {
            pusher.connect()
        }
    }
}
