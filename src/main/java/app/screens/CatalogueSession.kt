package app.screens

import android.content.Context
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData

/** The signed-in user as the store requests of the product screens need it. */
object CatalogueSession {
    /** Whether the "isLoggedIn" flag of the shared preferences is set (missing counts as logged out). */
    fun isLoggedIn(context: Context): Boolean =
        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getBoolean("isLoggedIn", false)

    /** "token_type access_token" of the stored login, or "" without one. */
    fun auth(context: Context): String =
        ApiData.getInstance().getLoginData(context)?.let { "${it.token_type} ${it.access_token}" } ?: ""
}

/** Tells a product screen that the cached wishlist changed, so it shows the new marks. */
class WishListTracker(private val onChanged: (String) -> Unit) {
    fun track(source: String) = onChanged(source)
}
