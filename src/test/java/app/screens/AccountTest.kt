/*
 * Drives the login, registration, password, profile and account-menu screens inside a HomeActivity
 * under Robolectric, against a StoreServer that holds the accounts. Before each test, the default
 * data is loaded straight from the server and the active network is given internet capability.
 * Results are read back from three places: the views, the CMS_SHARED_PREFERENCES file, and the
 * server itself through the raw HTTP helper. The prefs file holds the login flag, tokens, profile,
 * cookies and cart. Requests finish off the main thread, so most checks go through until. until
 * polls between compose idles and gives up after eight seconds.
 */
package app.screens

import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.fragment.app.Fragment
import app.settings.accountMenu
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity
import com.obvomex.baselibrary.changePassword.AMSChangePasswordView
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import stubs.server.StoreServer

/** The account screens, run on HomeActivity against the stand-in store server. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * Launches HomeActivity and also answers the semantics queries that the account-menu tests
     * make.
     */
    @get:Rule val compose = createAndroidComposeRule<HomeActivity>()
    /**
     * JUnit builds a new instance for each test, so every test gets a newly started server with
     * its own account data.
     */
    private val server = StoreServer().start()
    private val activity get() = compose.activity
    /**
     * A getter, so each read goes through the rule's current activity.
     */
    private val prefs get() = activity.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)

    @Before fun online() {
        // Loaded before any screen opens; the registration test edits this same data to change how
        // the login form behaves.
        ApiData.getInstance().setDefaultData(activity, call("GET", "/api/default").second)
        val manager = activity.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // Gives the active network the internet capability, so any check of NetworkCapabilities
        // sees the device as online.
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    @After fun stop() = server.stop()

    /**
     * Talks to the server directly, bypassing the app's network layer, to fetch setup data and to
     * check what the server now holds. It returns the status code with the body. For codes of 400
     * and above it reads the error stream, because HttpURLConnection's input stream throws for
     * those codes.
     */
    private fun call(method: String, path: String, body: String? = null, auth: String? = null): Pair<Int, String> {
        val c = URL(server.baseUrl + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        auth?.let { c.setRequestProperty("Authorization", it) }
        if (body != null) { c.doOutput = true; c.outputStream.use { it.write(body.toByteArray()) } }
        val stream = if (c.responseCode < 400) c.inputStream else c.errorStream
        return c.responseCode to stream.bufferedReader().readText()
    }

    private fun login(user: String, password: String) = call("POST", "/wc/login", """{"username":"$user","password":"$password"}""")

    /** Logged in as the app keeps it: the flag, the tokens and the profile. */
    private fun signIn(): String {
        val tokens = login("jane", "secret1").second
        // Pulls the access token out of the raw JSON; \w+ matches only letters, digits and
        // underscores.
        val auth = "Bearer " + Regex("\"access_token\":\"(\\w+)\"").find(tokens)!!.groupValues[1]
        // Stores the flag, tokens and profile as the login screen would, so a test starts logged
        // in without filling in the form.
        prefs.edit().putBoolean("isLoggedIn", true).apply()
        ApiData.getInstance().setLoginData(activity, tokens)
        ApiData.getInstance().setUserProfileData(activity, call("GET", "/wc/profile", auth = auth).second)
        return auth
    }

    /**
     * Each pass runs waitForIdle so pending compose and main-looper work can run. At the 8000 ms
     * deadline, a hang becomes an AssertionError naming the condition that was never met.
     */
    private fun until(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 8000
        while (true) {
            compose.waitForIdle()
            if (check()) return
            if (System.currentTimeMillis() > end) throw AssertionError("never: $what")
            Thread.sleep(20)
        }
    }

    private fun <F : Fragment> open(fragment: F): F {
        activity.addFragment(fragment, true)
        // Returns only once the fragment is resumed, so its binding and views exist before the
        // test uses them.
        until("shown") { fragment.isResumed }
        return fragment
    }

    /**
     * Treats the last fragment the manager lists as the screen on top.
     */
    private fun top() = activity.supportFragmentManager.fragments.last()

    private fun menu(): ProfileComposeFragment {
        activity.accountMenu()
        // Waits for both the type and the resumed state, because the previous screen can stay on
        // top while the transaction is still pending.
        until("menu") { top() is ProfileComposeFragment && top().isResumed }
        return top() as ProfileComposeFragment
    }

    private fun loginView(): LoginView = (top() as LoginFragment).binding.amsLoginView

    /**
     * Sets the text directly, without typing key events.
     */
    private fun enter(field: EditText, text: String) = field.setText(text)

    @Test fun logInFetchesProfileAndCookies_wrongPasswordShowsServerError() {
        val screen = open(LoginFragment())
        val form = loginView()
        // Submitting only an email asks the server about it. A known email shows the password
        // field and leaves the first-name field hidden.
        enter(form.email, "jane@example.com"); form.actionButton.performClick()
        until("password asked") { form.password.visibility == View.VISIBLE && form.firstName.visibility == View.GONE }
        enter(form.password, "wrong"); form.actionButton.performClick()
        until("error shown") { form.error.text == "The username or password you entered is incorrect." }
        enter(form.password, "secret1"); form.actionButton.performClick()
        // A correct password closes the screen. The flag, the profile fetched after login, and
        // cookies containing a wordpress_logged_in entry must all be stored.
        until("screen closed") { !screen.isAdded }
        assertTrue(prefs.getBoolean("isLoggedIn", false))
        assertEquals("Jane", ApiData.getInstance().getUserProfileData(activity)!!.first_name)
        assertTrue(prefs.getString("auth_cookies", "")!!.contains("wordpress_logged_in"))
    }

    @Test fun registerANewAccount() {
        open(LoginFragment())
        val form = loginView()
        enter(form.email, "sam@example.com"); form.actionButton.performClick()
        // An unknown email switches the form to registration.
        until("register form") { form.firstName.visibility == View.VISIBLE }
        enter(form.firstName, "Sam"); enter(form.lastName, "Lee"); form.actionButton.performClick()
        // Checked without waiting, because a missing password is refused on the device before any
        // request is made.
        assertEquals("Please enter your password", form.error.text.toString())
        enter(form.password, "pass1234")
        form.actionButton.performClick()
        until("logged in") { ApiData.getInstance().getUserProfileData(activity)?.first_name == "Sam" }
        // The new account must exist on the server: a direct login with it returns 200.
        assertEquals(200, login("sam@example.com", "pass1234").first)
    }

    @Test fun emailCheckRefusesNewEmailWhenStoreDoesNotRegister() {
        // Renames the registration key in the default data. An unknown email is then refused
        // instead of opening the registration form.
        val config = call("GET", "/api/default").second.replace("woocommerce_enable_myaccount_registration", "other")
        ApiData.getInstance().setDefaultData(activity, config)
        val screen = open(MandatoryLoginFragment())
        val form = loginView()
        assertEquals(View.GONE, form.skip.visibility)
        enter(form.email, "sam@example.com"); form.actionButton.performClick()
        until("error shown") { form.error.text == "The email address is incorrect" }
        assertEquals(View.GONE, form.password.visibility)
        // Once the error shows, the password field stays hidden and the progress bar is gone.
        assertEquals(View.GONE, screen.binding.progressBar.visibility)
    }

    @Test fun forgotPasswordAsksForTheEmailThenSendsTheResetMail() {
        open(LoginFragment())
        loginView().forgotPassword.performClick()
        until("forgot screen") { top() is ForgotPasswordFragment && top().isResumed }
        val screen = top() as ForgotPasswordFragment
        // An empty submit is refused on the device. The error sits on the email field and the
        // progress bar never appears, so no wait is needed.
        screen.binding.btnSubmit.performClick()
        assertEquals("Please enter your email address", screen.binding.etEmail.error)
        assertEquals(View.GONE, screen.binding.progressBar.visibility)
        enter(screen.binding.etEmail, "jane@example.com"); screen.binding.btnSubmit.performClick()
        // The server's confirmation arrives as a toast, and then the screen returns to
        // LoginFragment.
        until("sent") { ShadowToast.getTextOfLatestToast() == "A password reset email has been sent to jane@example.com." }
        until("back on login") { !screen.isAdded && top() is LoginFragment }
    }

    @Test fun logOutAfterConfirm() {
        signIn()
        val screen = open(ProfileFragment())
        screen.binding.btnLogout.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertTrue(prefs.getBoolean("isLoggedIn", false))
        screen.binding.btnLogout.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        compose.waitForIdle()
        assertFalse(prefs.getBoolean("isLoggedIn", true))
        // Confirming clears the login flag and removes the tokens, profile and cookies keys. The
        // screen then falls back to the guest greeting and a Log in button.
        assertFalse(prefs.contains("login_data") || prefs.contains("user_profile_data") || prefs.contains("auth_cookies"))
        assertEquals("Hello, Guest", screen.binding.tvUsername.text.toString())
        assertEquals("Log in", screen.binding.btnLogout.text.toString())
    }

    @Test fun profileShowsUserFromStoreAndCartCount() {
        signIn()
        // A stale stored profile is set first, so the test can see the screen replace it with the
        // profile the server returns.
        ApiData.getInstance().setUserProfileData(activity, """{"id":1,"first_name":"Old","email":"old@example.com"}""")
        // Two cart entries with quantities 2 and 1. The count shown is 2, the number of entries,
        // not the 3 items.
        prefs.edit().putString("cart_products", """[{"id":11,"quantity":"2"},{"id":12,"quantity":"1"}]""").apply()
        val screen = open(ProfileFragment())
        until("fetched") { screen.binding.tvUsername.text.toString() == "Jane Doe" }
        assertEquals("jane@example.com", screen.binding.tvEmail.text.toString())
        assertEquals("Items in cart: 2", screen.binding.tvCartCount.text.toString())
    }

    @Test fun editProfileTwiceFromTheAccountMenu() {
        val auth = signIn()
        menu()
        // The menu shows the user's full name, and tapping it opens the edit screen.
        compose.onNodeWithText("Jane Doe").performClick()
        until("edit screen") { top() is EditProfileFragment && top().isResumed }
        compose.onNode(hasText("Jane") and hasSetTextAction()).performTextReplacement("")
        compose.onNodeWithText("Save changes").performClick()
        compose.onNodeWithText("Please enter your first name").assertExists()
        // With the text cleared, the field is found by its label, "First name", instead of by its
        // old value.
        compose.onNode(hasText("First name") and hasSetTextAction()).performTextReplacement("Janet")
        compose.onNodeWithText("Save changes").performClick()
        until("saved") { top() is ProfileComposeFragment }
        // The save must reach the server: a direct profile fetch now returns Janet.
        assertTrue(call("GET", "/wc/profile", auth = auth).second.contains("\"first_name\":\"Janet\""))
        until("shown") { compose.onAllNodes(hasText("Janet Doe")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Janet Doe").performClick()
        until("edit again") { top() is EditProfileFragment && top().isResumed }
        // A second edit checks that the menu shows the new name again after another save.
        compose.onNode(hasText("Janet") and hasSetTextAction()).performTextReplacement("Jo")
        compose.onNodeWithText("Save changes").performClick()
        until("second edit shown") { compose.onAllNodes(hasText("Jo Doe")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test fun changePasswordFromTheAccountMenu() {
        signIn()
        menu()
        compose.onNodeWithText("Change password").performScrollTo().performClick()
        until("form") { top() is ChangePasswordComposeFragment && top().isResumed }
        val form = (top() as ChangePasswordComposeFragment).binding.changePasswordView
        // The change-password view is a classic view. Its EditTexts, in tree order, are taken as
        // the old, new and repeated password, and its first Button as submit.
        val (old, new, again) = form.children().filterIsInstance<EditText>()
        val button = form.children().first { it is android.widget.Button }
        fun submit(o: String, n: String, a: String) { old.setText(o); new.setText(n); again.setText(a); button.performClick() }
        // A mismatch fails on the device, so no wait is needed. A wrong old password is refused by
        // the server. The right one changes the password, which is confirmed by logging in with
        // the new one.
        submit("secret1", "newpass99", "newpass98")
        assertTrue(form.texts().contains("The passwords do not match"))
        submit("bad-old", "newpass99", "newpass99")
        until("refused") { form.texts().contains("Your password could not be changed.") }
        submit("secret1", "newpass99", "newpass99")
        until("changed") { form.texts().contains("Your password has been changed.") }
        assertEquals(200, login("jane", "newpass99").first)
    }

    @Test fun deleteAccountAfterConfirm() {
        signIn()
        menu()
        compose.onNodeWithText("Delete account").performScrollTo().performClick()
        // Delete account asks for confirmation first. No keeps the user logged in.
        compose.onNodeWithText("No").performClick()
        assertTrue(prefs.getBoolean("isLoggedIn", false))
        compose.onNodeWithText("Delete account").performScrollTo().performClick()
        compose.onNodeWithText("Yes").performClick()
        until("logged out") { !prefs.getBoolean("isLoggedIn", true) }
        // Yes deletes the account on the server, so the old credentials now get 401 and the menu
        // greets a guest.
        assertEquals(401, login("jane", "secret1").first)
        compose.onNodeWithText("Hello, Guest").assertExists()
    }

    @Test fun accountMenuEntriesAndVersion() {
        signIn()
        val menu = menu()
        assertEquals("Version 1.0", menu.binding.tvVersionName.text.toString())
        val targets = listOf("Chat with us" to ChatFragment::class, "Posts" to PostFragment::class,
            "Bookmarks" to BookmarksFragment::class, "Profile" to ProfileFragment::class, "My orders" to AboutFragment::class,
            "Appearance" to AppearanceFragment::class,
            "Addresses" to AddressesFragment::class, "Change password" to ChangePasswordComposeFragment::class)
        // Each entry is opened and then closed with back, and the same menu fragment must be on
        // top again before the next entry is tried.
        for ((entry, screen) in targets) {
            compose.onNodeWithText(entry).performScrollTo().performClick()
            until("$entry opens") { screen.isInstance(top()) }
            activity.onBackPressedDispatcher.onBackPressed()
            until("back from $entry") { top() === menu }
        }
    }

    private fun View.children(): List<View> =
        if (this is ViewGroup) (0 until childCount).flatMap { listOf(getChildAt(it)) + getChildAt(it).children() } else emptyList()

    private fun AMSChangePasswordView.texts() =
        children().filter { it is TextView && it !is EditText && it.visibility == View.VISIBLE }.map { (it as TextView).text.toString() }
}
