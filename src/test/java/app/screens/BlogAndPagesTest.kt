/*
 * Tests the blog posts, post details, categories and custom taxonomies, bookmarks, page lists and
 * web views of HomeActivity against a StoreServer. Setup marks the network as having internet,
 * stores the server's /api/default answer in ApiData, then builds the activity. Teardown stops the
 * server and drops the AppDatabase instance. Helpers read the texts shown by the top fragment's
 * view tree, tap a label through its nearest clickable ancestor, and pump the main looper until a
 * condition holds. Tests that change store settings fetch /api/default, edit the JSON and store it
 * again before opening the screen that reads it.
 */
package app.screens

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.galrerel.cherokee.index.citizen.co.za.base.AppDatabase
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity
import com.obvomex.baselibrary.webview.AMSWebView
import java.net.HttpURLConnection
import java.net.URL
import app.settings.accountMenu
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StoreServer

/** Blog posts, post details, categories, bookmarks, pages and web pages on the stand-in store. */
@RunWith(RobolectricTestRunner::class)
class BlogAndPagesTest {
    /**
     * The application context shared by ApiData, the connectivity shadow and the database queries.
     */
    private val app = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Started as the test object is built, so each test instance has its own server; stop() shuts
     * it down.
     */
    private val server = StoreServer().start()
    private lateinit var home: HomeActivity

    /**
     * The order matters: network state and store defaults must be in place before HomeActivity is
     * built, since the activity reads them as it starts.
     */
    @Before fun start() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A network that reports INTERNET makes the app see itself as online; offline() later
        // clears these capabilities.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        ApiData.getInstance().setDefaultData(app, http("GET", "/api/default"))
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    @After fun stop() {
        server.stop()
        // The database is closed and the shared field set to null, so the next test's getDatabase
        // does not hand back this closed instance.
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }

    /**
     * Sends the body only when one is given, setting doOutput before writing it. It returns the
     * response body as text; for an error status, HttpURLConnection's inputStream throws instead.
     */
    private fun http(method: String, path: String, body: String? = null): String {
        val c = URL(server.baseUrl + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        if (body != null) { c.doOutput = true; c.outputStream.use { it.write(body.toByteArray()) } }
        return c.inputStream.bufferedReader().readText()
    }

    /** Runs the main looper until [done] holds (network answers come from other threads). */
    private fun waitFor(done: () -> Boolean) {
        // At most 300 rounds with a 20 ms sleep each, about six seconds, and the condition is
        // checked after every idle. On timeout, the error lists what the screen shows.
        repeat(300) { ShadowLooper.idleMainLooper(); if (done()) return; Thread.sleep(20) }
        throw AssertionError("timed out; screen shows ${texts()}")
    }

    /**
     * The most recently listed fragment; last() throws if the manager holds none.
     */
    private fun top(): Fragment = home.supportFragmentManager.fragments.last()

    /**
     * Booleans go in as booleans and every other value as its string form, so an Int such as 2
     * arrives as "2". The idle after addFragment runs the pending transaction, so the returned
     * fragment has started.
     */
    private fun open(fragment: Fragment, vararg args: Pair<String, Any>): Fragment {
        fragment.arguments = Bundle().apply { args.forEach { (k, v) -> if (v is Boolean) putBoolean(k, v) else putString(k, v.toString()) } }
        home.addFragment(fragment, true)
        ShadowLooper.idleMainLooper()
        return fragment
    }

    /**
     * Depth first, each parent before its children in child order, and hidden views included;
     * callers filter by isShown.
     */
    private fun views(v: View = top().requireView()): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** What the top screen shows as text. */
    private fun texts(): List<String> = views().filter { it.isShown && it is TextView }.map { (it as TextView).text.toString() }

    /**
     * Matches the first shown TextView whose text equals the label exactly. It then climbs the
     * parents to the first view with a click listener, so a label inside a clickable row clicks
     * the row; it throws if either search finds nothing.
     */
    private fun tap(text: String) = views().first { it.isShown && it is TextView && it.text == text }.let {
        generateSequence(it) { v -> v.parent as? View }.first { v -> v.hasOnClickListeners() }.performClick()
    }

    /**
     * Each wanted text must equal some shown text exactly; order and extra texts do not matter.
     */
    private fun shows(vararg wanted: String) = texts().let { t -> wanted.all { it in t } }

    /**
     * Reads the bookmark column straight from the posts table through the Room open helper,
     * bypassing ApiData. It assumes the row exists, since moveToFirst's result is not checked.
     */
    private fun bookmarkFlag(id: Int): Int = AppDatabase.getDatabase(app).openHelper.readableDatabase
        .query("SELECT is_bookmarked FROM posts WHERE post_id = ?", arrayOf<Any>(id.toString())).use { it.moveToFirst(); it.getInt(0) }

    /**
     * With null capabilities the app sees no internet, so screens opened afterwards must load from
     * their cache.
     */
    private fun offline() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, null)
    }

    /**
     * The first AMSWebView under the top screen, and the URL its shadow last loaded, or null if
     * nothing was loaded.
     */
    private fun webUrl(): String? = views().filterIsInstance<AMSWebView>().first().let { shadowOf(it).lastLoadedUrl }

    @Test fun postsPagedSearchedByCategoryAndFromTheCacheOffline() {
        open(PostFragment())
        waitFor { shows("Our winter range is here", "How to wash linen", "Choosing a shirt size") }
        // A search value narrows the list to posts matching it, so the shirt post must be absent.
        open(PostFragment(), "searchValue" to "linen")
        waitFor { shows("How to wash linen") }
        assertTrue("Choosing a shirt size" !in texts())
        // A category id with its title: the title shows as the heading and only that category's
        // two posts are listed.
        open(PostFragment(), "categories" to 2, "category_title" to "Shirts")
        waitFor { shows("Shirts", "How to wash linen", "Choosing a shirt size") }
        assertTrue("Our winter range is here" !in texts())
        val custom = "${server.baseUrl}/wp/custom/posts"
        // A full URL with a rest_base loads the same three posts through the custom endpoint.
        open(PostFragment(), "url" to custom, "rest_base" to "posts")
        waitFor { shows("Our winter range is here", "How to wash linen", "Choosing a shirt size") }

        offline()
        open(PostFragment(), "searchValue" to "shirt")
        waitFor { shows("Choosing a shirt size") }
        // Of all shown texts containing "shirt", ignoring case, only the one post's title remains,
        // so the cached search filters as the online one did.
        assertEquals(listOf("Choosing a shirt size"), texts().filter { it.contains("shirt", true) })
        // from the cache a term id matches whole ids only: post 201's tag 12 is not category 2
        val post201Shown = listOf(mapOf("categories" to 2), mapOf("categories" to 2, "searchValue" to "e"),
            mapOf("url" to custom, "rest_base" to "posts", "id" to 2, "searchValue" to "e")).map { args ->
            open(PostFragment(), *args.toList().toTypedArray())
            // The wait for both category posts comes first, so the check for the third post is
            // made on a loaded list.
            waitFor { shows("How to wash linen", "Choosing a shirt size") }
            "Our winter range is here" in texts()
        }
        assertEquals(listOf(false, false, false), post201Shown)
    }

    @Test fun postDetailsWithRelatedPostsAndItsLinkInTheWebView() {
        // A post id with its title; the related posts list the shirt post but not the winter one.
        open(PostDetailFragment(), "postId" to 202, "postTitle" to "How to wash linen")
        waitFor { shows("How to wash linen", "Choosing a shirt size") }
        assertTrue("Our winter range is here" !in texts())
        tap("Open in web view")
        // The link opens in a WebViewFragment, and the second wait checks it loaded the post's
        // blog URL.
        waitFor { top() is WebViewFragment }
        waitFor { webUrl() == "${server.baseUrl}/blog/how-to-wash-linen" }
    }

    private fun sideMenu(entry: String) {
        home.mBinding.tabMenu.performClick()
        waitFor { shows(entry) }
        tap(entry)
    }

    @Test fun highlightsHeadingListsTheStickyPostsFromTheBlogAllPosts() {
        // The Highlights heading lists only the sticky post. Back returns home, where "From the
        // blog" lists all three posts.
        waitFor { shows("Highlights") }
        tap("Highlights")
        waitFor { top() is PostFragment && shows("Our winter range is here") }
        assertTrue("How to wash linen" !in texts())
        home.onBackPressedDispatcher.onBackPressed()
        waitFor { top() is HomeFragment }
        tap("From the blog")
        waitFor { top() is PostFragment && shows("Our winter range is here", "How to wash linen", "Choosing a shirt size") }
    }

    @Test fun categoriesSubcategoriesThenTheirPostsAndCustomTaxonomies() {
        waitFor { shows("Blog topics") }
        tap("Blog topics")
        waitFor { top() is CategoryPageListFragment && shows("News", "Guides") }
        assertTrue("Care" !in texts())
        // the arrow of Guides opens its subcategories
        views().first { it is TextView && it.text == "Guides" }.let { (it.parent as ViewGroup).getChildAt(1).performClick() }
        waitFor { top() is CategoryPageListFragment && shows("Care") && "News" !in texts() }
        // a refresh there shows the subcategories again
        (top() as CategoryPageListFragment).onRefreshButtonClick()
        waitFor { shows("Care") && "News" !in texts() }
        tap("Care")
        waitFor { top() is PostFragment && shows("How to wash linen") }
        assertTrue("Choosing a shirt size" !in texts())

        // The side menu's Topics entry lists the terms of a custom taxonomy, and a term opens only
        // its posts.
        sideMenu("Topics")
        waitFor { top() is CategoryPageListFragment && shows("linen", "winter") }
        tap("winter")
        waitFor { top() is PostFragment && shows("Our winter range is here") }
        assertTrue("How to wash linen" !in texts())
    }

    /** The store's settings changed by edit. */
    private fun defaults(edit: (com.google.gson.JsonObject) -> Unit) = ApiData.getInstance().setDefaultData(app,
        com.google.gson.JsonParser.parseString(http("GET", "/api/default")).asJsonObject.also(edit).toString())

    @Test fun postDetailsWithoutTheRelatedPostsSetting() {
        // the answer comes in a coroutine: a crash there goes to the thread's handler
        var crash: Throwable? = null
        // Set on the test thread, so a crash in the details' coroutine is recorded in crash
        // instead of ending the run; the null check below proves there was none.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crash = e }
        // Only the show_related_posts key is removed, so the rest of the post settings stay as the
        // server sent them.
        defaults { it.getAsJsonObject("theme").getAsJsonObject("app_settings").getAsJsonObject("post_settings").remove("show_related_posts") }
        waitFor { shows("From the blog") }
        tap("From the blog")
        waitFor { top() is PostFragment && shows("How to wash linen") }
        tap("How to wash linen")
        // A non-empty link means the details answer has arrived and been handled.
        waitFor { (top() as? PostDetailFragment)?.link?.isNotEmpty() == true }
        assertEquals(null, crash)
        assertTrue("Choosing a shirt size" !in texts())
    }

    @Test fun categoriesAndPagesWithTheListAdsToggleOnButNoAds() {
        // The list-ads toggle is on but its ad list is empty; categories and pages must still list
        // their entries.
        defaults { it.getAsJsonObject("theme").add("app_monetization", com.google.gson.JsonParser.parseString("""{"android":{"page_lists_toggle":1,"page_lists_ads":[]}}""")) }
        waitFor { shows("Blog topics") }
        tap("Blog topics")
        waitFor { top() is CategoryPageListFragment && shows("News", "Guides") }
        home.onBackPressedDispatcher.onBackPressed()
        waitFor { top() is HomeFragment }
        tap("Pages")
        waitFor { top() is PageListFragment && shows("About us", "Delivery") }
    }

    @Test fun bookmarksAddedFromDetailsListedRemovedWithUndoAndTheLocalFlag() {
        // The login answer is stored before any bookmark, so bookmarking runs as a signed-in user.
        ApiData.getInstance().setLoginData(app, http("POST", "/wc/login", """{"username":"jane","password":"secret1"}"""))
        waitFor { shows("From the blog") }
        tap("From the blog")
        waitFor { top() is PostFragment && shows("How to wash linen") }
        tap("How to wash linen")
        waitFor { top() is PostDetailFragment && shows("Bookmark", "How to wash linen") }
        tap("Bookmark")
        waitFor { shows("Bookmarked") }
        // The bookmark is kept both in ApiData's list of ids and as the posts row's flag set to 1.
        assertEquals(listOf(202L), ApiData.getInstance().getBookmarkData(app))
        assertEquals(1, bookmarkFlag(202))

        home.accountMenu("Bookmarks")
        waitFor { top() is BookmarksFragment && shows("Bookmarks", "How to wash linen") }
        // The star glyph is the bookmark toggle; tapping it takes the post off the list.
        tap("\u2605")
        waitFor { "How to wash linen" !in texts() }
        // Undo is searched in the whole window, since it is not inside the fragment's view; case
        // is ignored when matching its text.
        views(home.window.decorView).first { it is TextView && it.text.toString().equals("Undo", true) }.performClick()
        waitFor { shows("How to wash linen") }
        assertEquals(listOf(202L), ApiData.getInstance().getBookmarkData(app))

        tap("\u2605")
        // Advances the main looper by four seconds, so work delayed after the second removal runs
        // before the flag is polled.
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS)
        waitFor { bookmarkFlag(202) == 0 }
        assertEquals(emptyList<Long>(), ApiData.getInstance().getBookmarkData(app))
    }

    @Test fun pagesPagedSearchedAndRefreshedWithoutDoubles() {
        val pages = open(PageListFragment()) as PageListFragment
        waitFor { shows("About us", "Delivery", "Returns") }
        pages.onRefreshButtonClick()
        // After a refresh, pageItems still holds exactly the three pages, ids 301 to 303, with
        // none repeated.
        waitFor { pages.pageItems.size == 3 && shows("Returns") }
        assertEquals(listOf(301L, 302L, 303L), pages.pageItems.map { it.id })

        // The search "return" keeps Returns and drops Delivery.
        open(PageListFragment(), "searchValue" to "return")
        waitFor { shows("Returns") }
        assertTrue("Delivery" !in texts())
    }

    @Test fun postTypeArchiveFromTheSideMenuPagedThenFromTheCacheOffline() {
        sideMenu("All articles")
        // The side menu's archive entry lists the posts under its own title, and tapping one opens
        // its blog URL in the web view.
        waitFor { top() is CustomPageListFragment && shows("All articles", "Our winter range is here", "How to wash linen", "Choosing a shirt size") }
        tap("How to wash linen")
        waitFor { top() is WebViewFragment && webUrl() == "${server.baseUrl}/blog/how-to-wash-linen" }
        // Once offline, opening the same entry again must list the three posts from the cache.
        offline()
        sideMenu("All articles")
        waitFor { top() is CustomPageListFragment && shows("Our winter range is here", "How to wash linen", "Choosing a shirt size") }
    }

    @Test fun pageDetailsNativeOrInTheWebViewAsTheStoreSays() {
        open(PageListFragment())
        waitFor { shows("Delivery") }
        tap("Delivery")
        // By default a page's details open natively in PostDetailFragment.
        waitFor { top() is PostDetailFragment && shows("Delivery") }

        val data = com.google.gson.JsonParser.parseString(http("GET", "/api/default")).asJsonObject
        // With the web-view interface flag set to 1 in the stored settings, opening a page's
        // details goes to the web view at /page/303 instead.
        data.getAsJsonObject("theme").getAsJsonObject("app_settings")
            .add("cms_settings", com.google.gson.JsonParser.parseString("""{"enable_web_view_interface_bool":1}"""))
        ApiData.getInstance().setDefaultData(app, data.toString())
        open(PostDetailFragment(), "pageId" to 303, "pageTitle" to "Returns")
        waitFor { top() is WebViewFragment }
        assertEquals("${server.baseUrl}/page/303", webUrl())
    }

    @Test fun customWebPageFromTheSideMenu() {
        // The Size guide entry opens the page URL directly in the web view.
        sideMenu("Size guide")
        waitFor { top() is WebViewFragment && webUrl() == "${server.baseUrl}/page/303" }
    }
}
