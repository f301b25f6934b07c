/*
 * Starts the test server, points the app's API base URLs at it and seeds the default and settings
 * data from it. Tests then use it to call the server over plain HTTP, sign in, fill the cart and
 * drive fragments on a HomeActivity under Robolectric. Server answers arrive on other threads, so
 * waitFor pumps the main looper until a condition holds. stop must run after each test: it stops
 * the server and clears the app's shared preferences.
 */
package app.screens

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInventory
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value
import com.galrerel.cherokee.index.citizen.co.za.network.models.cart.CartProductItem
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import java.net.HttpURLConnection
import java.net.URL
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.server.StoreServer

/** The stand-in server with the app pointed at it, and helpers to drive the checkout screens. */
class CheckoutRig {
    val server = StoreServer().start()
    val context: Context = ApplicationProvider.getApplicationContext()
    lateinit var activity: HomeActivity

    init {
        ApiInventory.DEFAULT_BASE_URL_V2 = server.baseUrl
        ApiInventory.BASE_URL_V1 = server.baseUrl + "/"
        ApiInventory.BASE_URL_V2 = server.baseUrl + "/"
        // These fetches go through call, straight to the server, and run only after the base URLs
        // above are set.
        ApiData.instance.setDefaultData(context, call("GET", "/api/default"))
        ApiData.instance.setSettingsData(context, call("GET", "/wc/settings"))
    }

    /**
     * Returns the response body as text for any status. Codes of 400 and above are read from the
     * error stream, so a refused request gives back its error body instead of throwing.
     */
    fun call(method: String, path: String, body: String? = null, token: String? = null): String {
        val c = URL(server.baseUrl + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            c.doOutput = true
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        return (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()
    }

    /** Logs jane in as the login screen leaves it: login data and the isLoggedIn flag. */
    fun login(): String {
        val json = call("POST", "/wc/login", """{"username":"jane","password":"secret1"}""")
        ApiData.instance.setLoginData(context, json)
        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().putBoolean("isLoggedIn", true).apply()
        // Returns the access token from the stored login data; tests pass it as token to call for
        // the user's own data.
        return ApiData.instance.getLoginData(context)!!.access_token!!
    }

    /** Puts [qty] of product [id] in the cart, priced as the store sells it. */
    fun addToCart(id: Long, qty: Int = 1) {
        val product = Gson().fromJson(call("GET", "/wc/products/$id"), Value::class.java)
        // A missing name or price from the server becomes an empty string, and the quantity is
        // stored as text, so qty 2 becomes "2".
        ApiData.instance.addToCart(context, CartProductItem(id, null, product.name ?: "", qty.toString(), product.price ?: "", product.regular_price ?: "", null, null, product))
    }

    fun <F : Fragment> open(fragment: F): F {
        // Builds a HomeActivity only when none has been set, so a test that brings its own
        // activity keeps it.
        if (!::activity.isInitialized) activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        activity.addFragment(fragment, true)
        idle()
        return fragment
    }

    fun idle() = ShadowLooper.idleMainLooper()

    /** Runs the main looper until [done] (server answers come back on other threads). */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        // Polls every 10 ms for up to 5 s and idles the looper each round, so posted results reach
        // the views.
        while (!done() && System.currentTimeMillis() < end) { idle(); Thread.sleep(10) }
        idle()
        // A last idle and check lets a condition met right at the deadline pass. Otherwise it
        // throws IllegalStateException with "timed out".
        check(done()) { "timed out" }
    }

    /**
     * The fragment added last. Throws NoSuchElementException when no fragment has been added.
     */
    fun top(): Fragment = activity.supportFragmentManager.fragments.last()

    /**
     * Walks depth-first in child order. isShown is false under any hidden ancestor, so only
     * visible text is collected, and EditText contents are included too.
     */
    fun texts(v: View = activity.window.decorView): List<String> = when {
        v is TextView && v.isShown -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Stops at each TextInputLayout without looking inside it.
     */
    fun inputs(v: View): List<TextInputLayout> = when (v) {
        is TextInputLayout -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { inputs(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Picks [choice] in the list dialog shown. */
    fun pick(choice: String) {
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Matches items by toString. first throws NoSuchElementException when no item matches.
        val i = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == choice }
        list.performItemClick(list.adapter.getView(i, null, list), i, i.toLong())
        idle()
    }

    fun stop() {
        server.stop()
        // Uses commit, not apply, so the preferences are already empty when the next test starts.
        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().clear().commit()
    }
}
