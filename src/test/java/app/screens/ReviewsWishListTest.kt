package app.screens

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.onNodeWithText
import com.galrerel.cherokee.index.citizen.co.za.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ReviewsWishListTest : CatalogueScreens() {
    @Test
    fun categoriesOpenTheirProducts() {
        val f = open(CategoryListFragment().apply {
            arguments = Bundle().apply { putString("category_url", server.baseUrl + "/wc/products/categories?category=") }
        })
        await { f.pageList.size == 2 }
        assertEquals(listOf("Clothing", "Home"), f.pageList.map { it.itemTitle })
        assertEquals(listOf("Shirts"), f.pageList[0].pageSubList.map { it.itemTitle })
        f.onItemClick(f.pageList[1])
        idle()
        val list = top() as ProductListFragment
        await { list.binding.rvProducts.count() == 2 }
        assertEquals(setOf("Ceramic Mug", "Canvas Tote"), list.products.map { it.name }.toSet())
    }

    @Test
    fun reviewsWithTheirRatingAndAddingOneEmptyReviewRefused() {
        val reviews = open(ReviewRatingComposables.newInstance(101))
        await { reviews.binding.rvReviews.count() == 2 }
        rule.onNodeWithText("4.0 out of 5").assertExists()
        rule.onNodeWithText("2 reviews").assertExists()

        reviews.binding.btnWriteReview.performClick()
        idle()
        val add = top() as AddReviewFragment
        add.binding.btnSubmit.performClick()
        assertEquals(add.getString(R.string.please_enter_review), add.binding.etReview.error)
        add.binding.etReview.setText("Soft and cool.")
        add.binding.rbRating.rating = 4f
        add.binding.etName.setText("Kim")
        add.binding.etEmail.setText("kim@example.com")
        add.binding.btnSubmit.performClick()
        await { !add.isAdded }
        assertTrue(http("GET", "/wc/products/reviews?product=101").contains("Soft and cool."))
        await { reviews.binding.rvReviews.count() == 3 }
        rule.onNodeWithText("3 reviews").assertExists()
    }

    @Test
    fun wishlistFromDetailsAndTheWishlistScreen() {
        // logged out: the mark sends to login
        var details = open(ProductDetailsFragment.newInstance("102"))
        await { details.view != null && details.viewModel.isProductInitialized() }
        details.binding.ivWishList.performClick()
        idle()
        assertFalse(details.binding.ivWishList.isSelected)
        assertTrue(top() is LoginFragment)

        val auth = login()
        details = open(ProductDetailsFragment.newInstance("102"))
        await { details.view != null && details.viewModel.isProductInitialized() }
        details.binding.ivWishList.performClick()
        await { details.binding.ivWishList.isSelected }
        assertEquals("[\"102\"]", http("GET", "/wc/wishlist", auth = auth))

        val screen = open(WishListFragment())
        await { screen.binding.rvWishList.count() == 1 && screen.binding.rvWishList.childCount == 1 }
        val row = screen.binding.rvWishList.getChildAt(0)
        assertEquals("Cotton Tee", row.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("$12.00", row.findViewById<TextView>(R.id.tvPrice).text.toString())
        row.findViewById<View>(R.id.btnRemove).performClick()
        await { screen.binding.tvEmpty.visibility == View.VISIBLE }
        assertEquals("[]", http("GET", "/wc/wishlist", auth = auth))
    }
}
