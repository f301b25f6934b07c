/*
 * Covers the app's launch path: MainActivity loads the store configuration from a test server,
 * then routes to login, consent, the store chooser or HomeActivity. HomeActivity tests cover the
 * dashboard, menus and the offline error view. Top-level helpers shared with other tests drive the
 * main looper clock and set the ApiInventory base URLs and the shadow network state. launchWith
 * serves an edited copy of store.json from a second server. start and home chain the launcher's
 * next intent into a HomeActivity. Process-wide state — ApiInventory and API statics, the ApiData
 * singleton and shared preferences — is set again at the start of each test.
 */
package app.screens

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInventory
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.AnimationActivity
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.CheckoutActivity
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.MainActivity
import org.junit.After
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.graphics.ColorUtils
import com.galrerel.cherokee.index.citizen.co.za.network.API
import com.galrerel.cherokee.index.citizen.co.za.BaseApplication
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import android.os.Build
import org.robolectric.util.ReflectionHelpers
import com.google.gson.JsonParser
import java.io.File
import app.settings.withText
import app.ads.NativeAdLoader
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetwork
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StoreServer
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import java.time.Duration

/** Runs the looper (and its clock) until cond holds, while the app's requests go to the server. */
fun waitFor(seconds: Int = 10, cond: () -> Boolean) {
    // The deadline is wall-clock time, e.g. the default of 10 seconds gives 10000 ms.
    val end = System.currentTimeMillis() + seconds * 1000
    while (!cond()) {
        // check throws IllegalStateException with "timed out" only once the condition is still
        // false past the deadline.
        check(System.currentTimeMillis() < end) { "timed out" }
        // Advancing the shadow clock by 100 ms runs delayed posts that fall due. The short sleep
        // gives background threads, such as network calls, time to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
}

/**
 * The default V2 URL is set without a trailing slash; the other two get one.
 */
fun pointAppAt(url: String) {
    ApiInventory.DEFAULT_BASE_URL_V2 = url
    ApiInventory.BASE_URL_V1 = "$url/"
    ApiInventory.BASE_URL_V2 = "$url/"
}

/** The device's network reaches the internet (online) or not. */
fun setOnline(online: Boolean) {
    val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
    // A new capabilities object has no capabilities. Offline therefore means the active network
    // lacks INTERNET, not that no network exists.
    val caps = ShadowNetworkCapabilities.newInstance()
    if (online) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
}

/** Every text the view tree shows. */
fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/**
 * Returns the fragment in R.id.container, or null when that container is empty.
 */
fun FragmentActivity.shown() = supportFragmentManager.findFragmentById(R.id.container)

@RunWith(RobolectricTestRunner::class)
class StartTest {
    // JUnit creates a new instance for each test method, so every test gets a freshly started
    // server.
    private val server = StoreServer().start()
    // Set only by launchWith, hence the safe call when stopping.
    private var other: StoreServer? = null

    @After fun stop() {
        server.stop()
        other?.stop()
        // The default night mode is a static AppCompatDelegate setting, so it is reset to keep one
        // test's theme from leaking into the next.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
    }

    /** The launcher against a stand-in whose store.json is changed by edit. */
    private fun launchWith(edit: (JsonObject) -> Unit): MainActivity {
        // store.json is read relative to the working directory, parsed, and changed in place by
        // edit.
        val json = JsonParser.parseString(File("stubs/server/store.json").readText()).asJsonObject.also(edit)
        // The edited JSON is written to a temp file and served by a second server, kept in `other`
        // so it is stopped after the test.
        other = StoreServer(File.createTempFile("store", ".json").apply { writeText(json.toString()) }).start()
        pointAppAt(other!!.baseUrl)
        setOnline(true)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Starts the app from the launcher; returns it and the screen it opened next. */
    private fun start(): Pair<MainActivity, Intent> {
        pointAppAt(server.baseUrl)
        setOnline(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so the lambda stores it in `next`
        // before the loop ends.
        waitFor { next = shadowOf(main).nextStartedActivity; next != null }
        return main to next!!
    }

    // Each poll consumes one started intent. Any activity started before HomeActivity is discarded
    // until Home's intent shows up.
    private fun MainActivity.opensHome() = waitFor { shadowOf(this).nextStartedActivity?.component?.className == HomeActivity::class.java.name }

    @Test fun loginFirstStoreWithoutStoreAuthorizationRefusesAWrongPasswordThenLogsInToHome() {
        val main = launchWith {
            // Removing store_authorization and turning on login-first makes the launcher stop at
            // the login form.
            it.getAsJsonObject("store").remove("store_authorization")
            it.getAsJsonObject("theme").getAsJsonObject("app_settings").getAsJsonObject("general_settings").addProperty("is_login_first_screen", 1)
        }
        waitFor { main.shown() is LoginFragment }
        val form = (main.shown() as LoginFragment).binding.amsLoginView
        // The form works in two steps: a tap with only the email reveals the password field.
        form.email.setText("jane@example.com"); form.actionButton.performClick()
        waitFor { form.password.visibility == View.VISIBLE }
        form.password.setText("wrong"); form.actionButton.performClick()
        waitFor { form.error.text == "The username or password you entered is incorrect." }
        form.password.setText("secret1"); form.actionButton.performClick()
        main.opensHome()
    }

    @Test fun skipOnALoginFirstStoreOpensHome() {
        val main = launchWith { it.getAsJsonObject("theme").getAsJsonObject("app_settings").getAsJsonObject("general_settings").addProperty("is_login_first_screen", 1) }
        waitFor { main.shown() is LoginFragment }
        (main.shown() as LoginFragment).binding.amsLoginView.skip.performClick()
        main.opensHome()
    }

    @Test fun consentScreenIsAgreedOnceThenHomeAndTheNextStartSkipsIt() {
        val main = launchWith { it.getAsJsonObject("theme").getAsJsonObject("subscription_add_ons")
            .add("consent_form_feature", JsonParser.parseString("{\"status\":1,\"data\":{\"form_bool\":1}}")) }
        waitFor { main.shown() is ConsentFragment }
        main.shown()!!.withText("I agree").performClick()
        main.opensHome()
        // A second launch in the same process keeps the shared preferences, so the agreed consent
        // is not asked again.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        again.opensHome()
        assertFalse(again.shown() is ConsentFragment)
    }

    @Test fun darkModeRecreatesTheLauncherAndHomeIsDarkAndReadable() {
        // commit writes synchronously, so the theme is stored before the launcher reads it.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit().putString("api_theme", "dark").commit()
        val home = home()
        val background = (home.window.decorView.background as ColorDrawable).color
        // Luminance below 0.1 means a dark background. A contrast ratio above 4.5 meets the WCAG
        // AA level for normal text.
        assertTrue(ColorUtils.calculateLuminance(background) < 0.1)
        assertTrue(ColorUtils.calculateContrast(home.mBinding.tabHome.currentTextColor, background) > 4.5)
    }

    @Test fun storeChooserFromTheLauncherSavesThePickedStore() {
        val main = launchWith { it.getAsJsonObject("theme").getAsJsonObject("subscription_add_ons").getAsJsonObject("multisite_support_feature").addProperty("status", 1) }
        // The wait covers both the fragment and its store rows, because the rows load after the
        // fragment appears.
        waitFor { main.shown() is MultiSiteFragment && main.shown()!!.view?.texts().orEmpty().contains("Stand-in Store France") }
        // below API 30, leaving the chooser clears the light status bar flag alone
        val sdk = Build.VERSION.SDK_INT
        // The real SDK level is saved and put back right after leaving the chooser, so only that
        // transition sees 29.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 29)
        (main.shown()!!.withText("Stand-in Store France").parent.parent as View).performClick()
        waitFor { main.shown() !is MultiSiteFragment }
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        // A masked result of 0 means the fullscreen bit is clear.
        assertEquals(0, main.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN)
        waitFor { shadowOf(main).nextStartedActivity?.component?.className == HomeActivity::class.java.name }
        assertEquals("fr-client", main.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).getString("client_id", ""))
        assertEquals("fr-secret", API.AMS_CLIENT_SECRET)
        // a new process talks to the chosen store again
        API.setAMS_CLIENT_ID("")
        (main.application as BaseApplication).onCreate()
        // The expected id comes back even though it was cleared just above, so it must come from
        // what the chooser saved.
        assertEquals("fr-client", API.AMS_CLIENT_ID)
    }

    /** Turns the store chooser on; returns the connected stores. */
    private fun chooser(json: JsonObject): JsonArray {
        // Mutates the passed JSON in place and returns the store array so callers can edit each
        // store.
        json.getAsJsonObject("theme").getAsJsonObject("subscription_add_ons").getAsJsonObject("multisite_support_feature").addProperty("status", 1)
        return json.getAsJsonArray("multisite_connected_stores")
    }

    @Test fun storeChooserWithoutAParentStoreListsTheStores() {
        val main = launchWith { chooser(it).forEach { s -> s.asJsonObject.addProperty("is_parent", 0) } }
        waitFor { main.shown()?.view?.texts().orEmpty().containsAll(listOf("Stand-in Store", "Stand-in Store France")) }
    }

    @Test fun storeChooserMapPlacesEveryStoreWhenTheParentComesLaterWithoutAMarker() {
        val main = launchWith {
            val stores = chooser(it)
            stores.forEach { s -> s.asJsonObject.add("map_coordinates", JsonParser.parseString("{\"latitude\":1.5,\"longitude\":2.5}")) }
            stores[0].asJsonObject.addProperty("show_locations", 1)
            stores[1].asJsonObject.addProperty("show_on_first_launch", 1)
            // remove(0) returns the first store and add appends it, so two stores [A, B] become
            // [B, A].
            stores.add(stores.remove(0))
        }
        waitFor { main.shown()?.view?.texts().orEmpty().containsAll(listOf("Stand-in Store \u00B7 South Africa", "Stand-in Store France \u00B7 France")) }
    }

    private fun home(): HomeActivity {
        // The HomeActivity is built from the intent the launcher started, so it gets the same
        // extras a real start would.
        val home = Robolectric.buildActivity(HomeActivity::class.java, start().second).setup().get()
        // The "On sale" text marks the dashboard as loaded.
        waitFor { home.shown()?.view?.texts().orEmpty().contains("On sale") }
        return home
    }

    @Test fun startLoadsTheStoreConfigurationAndGoesHome() {
        val (main, next) = start()
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        val stored = ApiData.getInstance().getDefaultData(main)
        // The stored configuration's URLs must point at this test's server.
        assertEquals("${server.baseUrl}/wc/dashboard", stored.api_version_info!!.api_ams_wc_get_async_dashboard!!.apiUrl)
        assertTrue(ApiData.getInstance().getSettingsData(main)!!.isNotEmpty())
    }

    @Test fun homeShowsTheDashboardSectionsInOrder() {
        val texts = home().shown()!!.requireView().texts()
        val labels = listOf("New arrivals", "On sale", "Featured", "Highlights", "From the blog")
        // The filter keeps only the labels, in screen order, so the check is on their order and
        // ignores other texts.
        assertEquals(labels, texts.filter { it in labels })
    }

    @Test fun bottomBarAndSideMenuSwitchScreensAndBackGoesBack() {
        val home = home()
        home.mBinding.tabMenu.performClick()
        waitFor { home.shown()?.view?.texts().orEmpty().contains("Shirts") }
        assertTrue(home.shown() is MenuFragment)
        // The whole menu is compared, so any extra or reordered text fails.
        assertEquals(listOf("Shop", "Shirts", "Blog", "About us", "Topics", "Size guide", "All articles"), home.shown()!!.requireView().texts())
        home.mBinding.tabCart.performClick()
        waitFor { home.shown() is CartFragment }
        home.onBackPressedDispatcher.onBackPressed()
        waitFor { home.shown() is HomeFragment }
        home.onBackPressedDispatcher.onBackPressed()
        // A second back on the home screen finishes the activity instead of switching screens.
        assertTrue(home.isFinishing)
    }

    /** The launcher with the server down: it stays on the error view (DefaultDataFragment). */
    private fun failedStart(): MainActivity {
        // Starting then stopping a server yields a base URL where nothing listens, so the
        // launcher's request fails.
        val down = StoreServer().start().also { it.stop() }
        pointAppAt(down.baseUrl)
        setOnline(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // `as?` gives null while another fragment is shown, so the wait ends only once the error
        // view's data holds a Failure.
        waitFor { (main.shown() as? DefaultDataFragment)?.viewModel?.defaultDataLiveData?.value is Resource.Failure }
        return main
    }

    @Test fun failedStartShowsTheErrorViewAndATapRetries() {
        val main = failedStart()
        val error = main.shown() as DefaultDataFragment
        // single() requires the error view to show exactly one text.
        assertTrue(error.requireView().texts().single().contains("pull down or tap to try again"))
        assertFalse(error.binding.swipeRefresh.isRefreshing)
        pointAppAt(server.baseUrl)
        // With the URLs now pointing at the live server, a tap on the root retries the load.
        error.binding.defaultRoot.performClick()
        main.opensHome()
        // a tap offline runs the stored copy: one answer, one settings load, one start each
        setOnline(false)
        error.binding.defaultRoot.performClick()
        main.opensHome()
        // Running the clock 3 seconds past Home with no further intent shows that the offline tap
        // started Home only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test fun routingRulesPickStoreChooserConsentLoginOrHome() {
        val main = failedStart()
        val fragment = main.shown() as DefaultDataFragment
        val subscription = "\"subscription_add_ons\":{\"consent_form_feature\":{\"status\":0}"
        // These fragments open JSON objects that each case closes, e.g. the settings string leaves
        // two objects for the case's closing braces.
        val settings = "\"app_settings\":{\"general_settings\":{\"disable_login_signup_module\":0,"
        val cases = listOf(
            MultiSiteFragment::class.java to "{\"theme\":{\"subscription_add_ons\":{\"multisite_support_feature\":{\"status\":1}}}," +
                "\"multisite_connected_stores\":[{\"country_iso\":\"FR\",\"show_on_first_launch\":1}]}",
            ConsentFragment::class.java to "{\"theme\":{\"subscription_add_ons\":{\"consent_form_feature\":{\"status\":1,\"data\":{\"form_bool\":1}}}}}",
            LoginFragment::class.java to "{\"store_authorization\":1,\"theme\":{$subscription},$settings\"is_login_first_screen\":1}}}}",
            HomeActivity::class.java to "{\"store_authorization\":1,\"theme\":{$subscription},$settings\"guest_browsing_allowed_bool\":1}}}}",
        )
        for ((screen, json) in cases) {
            // The routing function is called directly with each parsed configuration.
            DefaultDataFragment.routeAfterLaunch(fragment, Gson().fromJson(json, DefaultData::class.java))
            if (screen == HomeActivity::class.java) {
                // HomeActivity is an activity, so it is detected by intent rather than in the
                // container.
                waitFor { shadowOf(main).nextStartedActivity?.component?.className == screen.name }
            } else {
                waitFor { screen.isInstance(main.shown()) }
                // Popping the screen returns to the error view, so each case routes from the same
                // state.
                main.supportFragmentManager.popBackStackImmediate()
            }
        }
    }

    @Test fun appOpenAdsAreTriedInTurnAndTheStartGoesOn() {
        // The log is cleared so only this start's ad lines are counted.
        ShadowLog.clear()
        assertEquals(HomeActivity::class.java.name, start().second.component!!.className)
        // Each message is cut at " for ", leaving just the ad unit part.
        val tried = ShadowLog.getLogsForTag(NativeAdLoader.TAG).map { it.msg.substringBefore(" for ") }
        assertEquals(listOf("ad unit app-open-1", "ad unit app-open-2"), tried)
    }

    @Test fun updateCheckFindsNoUpdateAndTheStartGoesOn() {
        pointAppAt(server.baseUrl)
        setOnline(true)
        // Play can't be reached here: the check ends at once and the store configuration loads
        val main = Robolectric.buildActivity(MainActivity::class.java).create().get()
        main.supportFragmentManager.executePendingTransactions()
        assertTrue(main.shown() is CheckoutStepFragment)
        waitFor { main.shown() is DefaultDataFragment }
    }

    @Test fun updateCheckStartsTheFlexibleUpdateItFoundAllowed() {
        val main = Robolectric.buildActivity(MainActivity::class.java).create().get()
        main.supportFragmentManager.executePendingTransactions()
        // Play answers the launcher's update step: an update that allows only the flexible type
        val play = FakeAppUpdateManager(main).apply { setUpdateAvailable(2, AppUpdateType.FLEXIBLE) }
        // The listener is called by hand with the fake manager's update info, which allows only
        // the flexible type.
        UpdateCheckListener(play, main.shown() as CheckoutStepFragment, DefaultData())(play.appUpdateInfo.result)
        // The visible confirmation dialog shows the flexible update flow was started.
        assertTrue(play.isConfirmationDialogVisible)
    }

    @Test fun offlineShowsTheErrorViewAndBackOnlineReloads() {
        pointAppAt(server.baseUrl)
        setOnline(false)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.shown() is DefaultDataFragment }
        // The error view fills its text after appearing, hence a second wait.
        waitFor { main.shown()!!.view?.texts().orEmpty().isNotEmpty() }
        assertNull(shadowOf(main).nextStartedActivity)
        setOnline(true)
        val manager = main.getSystemService(ConnectivityManager::class.java)
        // The registered callbacks are called by hand with a new network, as the app would hear
        // when a connection returns.
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        waitFor { shadowOf(main).nextStartedActivity?.component?.className == HomeActivity::class.java.name }
    }

    @Test fun animationScreenRunsItsProgressThenOpensHomeOrTheErrorViewOffline() {
        setOnline(true)
        val online = Robolectric.buildActivity(AnimationActivity::class.java).setup().get()
        waitFor { shadowOf(online).nextStartedActivity?.component?.className == HomeActivity::class.java.name }
        // The animation screen finishes itself after starting Home.
        assertTrue(online.isFinishing)
        setOnline(false)
        val offline = Robolectric.buildActivity(AnimationActivity::class.java).setup().get()
        // The error view goes into R.id.frameLayout here, not R.id.container.
        waitFor { offline.supportFragmentManager.findFragmentById(R.id.frameLayout) is DefaultDataFragment }
    }

    @Test fun checkoutSplashWalksItsAdsThenOpensHome() {
        // The two ads differ in ad_status case and type: "a" is app_open, "b" is a banner.
        val ads = "[{\"ad_status\":\"Active\",\"type\":\"app_open\",\"android_ad_unit_id\":\"a\"},{\"ad_status\":\"active\",\"type\":\"banner\",\"android_ad_unit_id\":\"b\"}]"
        ApiData.getInstance().setDefaultData(ApplicationProvider.getApplicationContext(), "{\"theme\":{\"app_monetization\":{\"app_monetization_data\":$ads}}}")
        ShadowLog.clear()
        val splash = Robolectric.buildActivity(CheckoutActivity::class.java).setup().get()
        waitFor { shadowOf(splash).nextStartedActivity?.component?.className == HomeActivity::class.java.name }
        // The app-open unit must be tried exactly once.
        assertEquals(1, ShadowLog.getLogsForTag(NativeAdLoader.TAG).count { it.msg.startsWith("ad unit a ") })
    }

    /** Taps the view showing text on the screen shown; returns the screen that opened, after going back. */
    private fun HomeActivity.open(text: String): androidx.fragment.app.Fragment {
        val from = shown()!!
        // a tap on the text reaches the row that listens for it
        generateSequence<View>(from.withText(text)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        waitFor { shown() !== from }
        // Going back and waiting for the original screen lets each call start from the same place.
        return shown()!!.also { onBackPressedDispatcher.onBackPressed(); waitFor { shown() === from } }
    }

    @Test fun homeSectionTapsOpenTheirScreens() {
        val home = home()
        // The stored catalog order "price-desc" is expected to split into order_by "price" and
        // order "desc".
        ApiData.getInstance().setSettingsData(home, "[{\"id\":\"woocommerce_default_catalog_orderby\",\"value\":\"price-desc\"}]")
        val sale = home.open("On sale").requireArguments()
        assertEquals(listOf("${server.baseUrl}/wc/products?on_sale=1", "price", "desc"), listOf("product_url", "order_by", "order").map { sale.getString(it) })
        val newest = home.open("New arrivals") as ProductListFragment
        assertEquals("date", newest.requireArguments().getString("order_by"))
        assertTrue(home.open("Highlights") is PostFragment)
        // The product id is passed as a Long, hence getLong.
        assertEquals(101L, home.open("Linen Shirt").requireArguments().getLong("product_id"))
        assertEquals("201", home.open("Our winter range is here").requireArguments().getString("postId"))
        assertEquals(listOf(301L, 302L, 303L), (home.open("Pages") as PageListFragment).pageItems.map { it.id })
    }

    @Test fun sideMenuItemsOpenTheirScreens() {
        val home = home()
        home.mBinding.tabMenu.performClick()
        waitFor { home.shown()?.view?.texts().orEmpty().contains("Shirts") }
        // The menu entry passes a product URL filtered by category 2.
        assertTrue(home.open("Shirts").requireArguments().getString("product_url")!!.endsWith("?category=2"))
        assertEquals("1", (home.open("Blog") as PostFragment).requireArguments().getString("categories"))
        assertEquals("301", (home.open("About us") as PostDetailFragment).requireArguments().getString("pageId"))
    }

    @Test fun homeOfflineShowsTheErrorViewKeepsItOnRecreateAndReloadsOnline() {
        // The controller is kept so the activity can be recreated later.
        val controller = Robolectric.buildActivity(HomeActivity::class.java, start().second).setup()
        setOnline(false)
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        // onLost is delivered by hand to every registered callback, matching the offline
        // capabilities just set.
        shadowOf(manager).networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        waitFor { controller.get().shown() is DefaultDataFragment }
        // The bottom bar is hidden while the error view shows.
        assertEquals(View.GONE, controller.get().mBinding.bottomNavigation.visibility)
        // recreate returns a new activity instance, which must still show the error view.
        val home = controller.recreate().get()
        waitFor { home.shown() is DefaultDataFragment }
        setOnline(true)
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        waitFor { home.shown()?.view?.texts().orEmpty().contains("On sale") }
        // The bottom bar returns once the dashboard loads again.
        assertEquals(View.VISIBLE, home.mBinding.bottomNavigation.visibility)
    }
}
