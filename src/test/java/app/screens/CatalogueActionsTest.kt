/*
 * Exercises the catalogue screens against the test server through the helpers of
 * StoreScreensTestBase: the wishlist heart on the product list, adding to cart from product
 * details, the wishlist on the profile, search, and the home blog posts. Each test opens a screen
 * and waits for server data to reach its views. It then acts on a view directly and checks the
 * fragment on top, the views, the stored app data or the server's own state.
 */
package app.screens

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.compose.ui.test.onNodeWithText
import com.obvomex.baselibrary.custompost.AMSRelatedProductsPagingAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CatalogueActionsTest : StoreScreensTestBase() {
    /**
     * Opens the product list on the server's products endpoint and waits until at least one row is
     * drawn, so callers can reach row 0 at once.
     */
    private fun list() = open(ProductListFragment().apply {
        arguments = Bundle().apply { putString("product_url", server.baseUrl + "/wc/products?") }
    }).also { f -> await { f.binding.rvProducts.childCount > 0 } }

    /**
     * The heart is taken as the view at index 3 of the first row, so a change to the order of the
     * row layout's children breaks every wishlist check.
     */
    private fun heart(f: ProductListFragment) = (f.binding.rvProducts.getChildAt(0) as ViewGroup).getChildAt(3)

    @Test
    fun wishlistHeartOnTheListLoggedOutGoesToLogin() {
        // Logged out, the tap must open the login screen instead of saving anything.
        heart(list()).performClick()
        idle()
        assertTrue(top() is LoginFragment)

        val auth = login()
        val f = list()
        val id = (f.binding.rvProducts.adapter as AMSRelatedProductsPagingAdapter).snapshot()[0]!!.itemId
        heart(f).performClick()
        // The wishlist is read straight from the server with the token, so this proves the tap
        // reached it: the list holds exactly the first product's id, and the second tap below
        // empties it again.
        await { http("GET", "/wc/wishlist", auth = auth) == "[\"$id\"]" }
        await { heart(f).isSelected }
        heart(f).performClick()
        await { http("GET", "/wc/wishlist", auth = auth) == "[]" && !heart(f).isSelected }
    }

    @Test
    fun addToCartFromDetailsAndRecentlyViewedOnHome() {
        login()
        val home = rule.activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        assertEquals(View.GONE, home.binding.llRecentProducts.visibility)
        val f = open(ProductDetailsFragment.newInstance("102"))
        await { f.view != null && f.binding.btnAddCart.visibility == View.VISIBLE }
        // Two taps on the same product make one cart line of quantity 2. The badge counts lines,
        // not units, so it reads 1.
        f.binding.btnAddCart.performClick()
        f.binding.btnAddCart.performClick()
        assertEquals(listOf(102L to "2"), data.getCartProducts(context).map { it.id to it.quantity })
        assertEquals("1", f.binding.tvCartCount.text.toString())
        // home now shows the product just viewed
        assertEquals(View.VISIBLE, home.binding.llRecentProducts.visibility)
        assertEquals(1, home.binding.rvRecentProducts.count())
    }

    @Test
    fun profileListsTheWishlistProductsPaged() {
        login()
        data.setWishListData(context, listOf("102", "104"))
        open(ProfileFragment())
        await { runCatching { rule.onNodeWithText("Ceramic Mug $9.50").assertExists() }.isSuccess }
        clickText("Cotton Tee $12.00")
        idle()
        assertTrue(top() is ProductDetailsFragment)
    }

    @Test
    fun searchFromThePagesListListsMatchesATapOpensOneAndTheSearchKeyOpensTheList() {
        press("Pages", home().requireView())
        press("\u2315")
        val f = top() as SearchFragment
        f.binding.etSearch.setText("zzz")
        await { f.binding.tvEmpty.visibility == View.VISIBLE }
        f.binding.etSearch.setText("linen")
        // "zzz" must show the empty view first, then "linen" narrows the results to exactly one
        // row.
        await { f.binding.rvSearch.childCount == 1 }
        assertEquals(listOf("Linen Shirt"), f.binding.rvSearch.texts())
        f.binding.rvSearch.getChildAt(0).performClick()
        idle()
        assertEquals(101L, (top() as ProductDetailsFragment).arguments?.getLong("product_id"))
        // The search key on the keyboard opens the full product list for the typed query instead
        // of a single product.
        f.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
        val list = top() as ProductListFragment
        await { list.binding.rvProducts.count() == 1 }
    }

    @Test
    fun homeBlogBannersAndRecentPostsOpenThePost() {
        val home = home()
        fun shown() = home.requireView().texts()
        await { "Choosing a shirt size" in shown() }
        assertTrue("Our winter range is here" in shown())
        val row = home.requireView().withText("How to wash linen")
        (row.parent.parent as View).performClick()
        idle()
        assertEquals("202", (top() as PostDetailFragment).arguments?.getString("postId"))
    }
}
