package app.screens

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.galrerel.cherokee.index.citizen.co.za.services.LoginService
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.MainActivity

/**
 * The getting-started buttons: 0 (continue) waits for the admin to sign in (LoginService receives
 * the token and opens the app list); 1 (skip) goes on to the store without signing in.
 */
class GettingStartedClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val context = fragment.requireContext()
        if (kind == 0) {
            ContextCompat.startForegroundService(context, Intent(context, LoginService::class.java))
        } else {
            fragment.startActivity(Intent(context, MainActivity::class.java))
            fragment.requireActivity().finish()
        }
    }
}
