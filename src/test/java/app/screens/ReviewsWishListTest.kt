/*
 * Drives three flows inside HomeActivity: categories to a product list, product details to reviews
 * and a new review, and the wishlist across guest login, details and the wishlist screen. Each
 * step taps a real view, runs the main looper with idle() or await(), and takes the new top
 * fragment from the back stack. Server state is read with http() outside the app. The review and
 * wishlist tests also check that a screen lower in the stack updates after a change made on the
 * screen above it.
 */
package app.screens

import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.onNodeWithText
import com.galrerel.cherokee.index.citizen.co.za.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ReviewsWishListTest : StoreScreensTestBase() {
    @Test
    fun categoriesFromHomeOpenTheirProducts() {
        press("Shop by category", home().requireView())
        val f = top() as CategoryListFragment
        // The category list loads asynchronously; the wait is for its two top-level entries.
        await { f.pageList.size == 2 }
        assertEquals(listOf("Clothing", "Home"), f.pageList.map { it.itemTitle })
        // Subcategories hang under their parent entry, here only under the first.
        assertEquals(listOf("Shirts"), f.pageList[0].pageSubList.map { it.itemTitle })
        // The handler is called directly instead of tapping a row.
        f.onItemClick(f.pageList[1])
        idle()
        val list = top() as ProductListFragment
        await { list.binding.rvProducts.count() == 2 }
        // The result is compared as a set because the order of the two products is not asserted.
        assertEquals(setOf("Ceramic Mug", "Canvas Tote"), list.products.map { it.name }.toSet())
    }

    @Test
    fun reviewsFromDetailsAddingOneEmptyReviewRefusedTheDetailsFollow() {
        press("Linen Shirt", home().requireView())
        val details = top() as ProductDetailsFragment
        // The view check comes first; `&&` short-circuits, so the binding is read only once the
        // view exists.
        await { details.view != null && details.binding.ivMoreReviews.visibility == View.VISIBLE }
        details.binding.ivMoreReviews.performClick()
        idle()
        val reviews = top() as ReviewRatingComposables
        await { reviews.binding.rvReviews.count() == 2 }
        rule.onNodeWithText("4.0 out of 5").assertExists()
        rule.onNodeWithText("2 reviews").assertExists()

        reviews.binding.btnWriteReview.performClick()
        idle()
        val add = top() as AddReviewFragment
        // Submitting with an empty review must set the field error and keep the screen; the lines
        // below reuse this same fragment.
        add.binding.btnSubmit.performClick()
        assertEquals(add.getString(R.string.please_enter_review), add.binding.etReview.error)
        add.binding.etReview.setText("Soft and cool.")
        add.binding.rbRating.rating = 1f
        add.binding.etName.setText("Kim")
        add.binding.etEmail.setText("kim@example.com")
        add.binding.btnSubmit.performClick()
        // The fragment leaves the stack once the submission completes.
        await { !add.isAdded }
        assertTrue(http("GET", "/wc/products/reviews?product=101").contains("Soft and cool."))
        // The two reviews average 4.0, so they sum to 8. Adding the new rating of 1 gives 9 over 3
        // reviews, which is the 3.0 checked below.
        await { reviews.binding.rvReviews.count() == 3 }
        rule.onNodeWithText("3 reviews").assertExists()
        // the product screen under it follows: count and average
        await { details.binding.tvReviewsTitle.text.endsWith("(3)") && details.binding.tvTotalRating.text.toString() == "3.0" }
    }

    @Test
    fun wishlistFromDetailsAndTheWishlistScreenWhichFollowsAnUnstarOnDetails() {
        press("Cotton Tee", home().requireView())
        val guest = top() as ProductDetailsFragment
        // The product must be loaded before the wishlist icon is tapped.
        await { guest.view != null && guest.viewModel.isProductInitialized() }
        guest.binding.ivWishList.performClick()
        idle()
        // As a guest the tap leaves the icon unselected and opens the login screen.
        assertFalse(guest.binding.ivWishList.isSelected)
        assertTrue(top() is LoginFragment)

        val auth = login()
        // The server wishlist and the app's local wishlist data are both set to product 104, so
        // the two agree before the next tap.
        http("POST", "/wc/wishlist/add", """{"product_id":"104"}""", auth)
        data.setWishListData(context, listOf("104"))
        // Back returns from the login screen to the same details fragment.
        rule.activity.onBackPressedDispatcher.onBackPressed()
        idle()
        guest.binding.ivWishList.performClick()
        await { guest.binding.ivWishList.isSelected }
        // The server keeps insertion order, so the product added by the tap follows 104.
        assertEquals("[\"104\",\"102\"]", http("GET", "/wc/wishlist", auth = auth))

        rule.activity.mBinding.tabCart.performClick()
        idle()
        // Opens the wishlist screen from the cart tab through the control showing that symbol.
        press("\u2661")
        val screen = top() as WishListFragment
        // Rows are read from the laid-out child views, so only rows actually bound are counted.
        fun rows() = (0 until screen.binding.rvWishList.childCount).map { screen.binding.rvWishList.getChildAt(it) }
        fun row(name: String) = rows().first { it.findViewById<TextView>(R.id.tvName).text.toString() == name }
        await { rows().size == 2 }
        assertEquals("$12.00", row("Cotton Tee").findViewById<TextView>(R.id.tvPrice).text.toString())
        // Removing one row must leave exactly one.
        row("Ceramic Mug").findViewById<View>(R.id.btnRemove).performClick()
        await { rows().size == 1 }
        row("Cotton Tee").performClick()
        idle()
        val details = top() as ProductDetailsFragment
        // The details screen opened from the wishlist must start with its icon selected.
        await { details.view != null && details.binding.ivWishList.isSelected }
        details.binding.ivWishList.performClick()
        await { !details.binding.ivWishList.isSelected }
        rule.activity.onBackPressedDispatcher.onBackPressed()
        // After the unstar on details, going back must show the wishlist screen with its empty
        // view.
        await { top() === screen && screen.binding.tvEmpty.visibility == View.VISIBLE }
        assertEquals("[]", http("GET", "/wc/wishlist", auth = auth))
    }
}
