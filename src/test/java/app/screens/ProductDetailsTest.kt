/*
 * Checks the product details screen against the test server. It covers price, stock and the cart
 * button as variation attributes are picked and unpicked, the reviews block and cart badge, and
 * pull to refresh. It also covers the photo gallery kept in step with its thumbnails and the
 * recently viewed list. details opens a product and waits until the scroll view shows and reviews
 * have loaded, so each test starts from a fully bound screen.
 */
package app.screens

import android.content.Context
import android.view.View
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Image
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class ProductDetailsTest : StoreScreensTestBase() {
    private fun details(id: Long): ProductDetailsFragment {
        val f = open(ProductDetailsFragment.newInstance(id.toString()))
        await { f.view != null && f.binding.nestedScrollView.visibility == View.VISIBLE && f.binding.rvReviews.count() > 0 }
        return f
    }

    @Test
    fun detailsPickingAVariationShowsItsPriceAndStock() {
        // Two cart lines with quantities 1 and 2 are written raw before the screen opens. The
        // badge later shows 2, the count of lines, not 3, the sum of quantities.
        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putString("cart_products", """[{"id":104,"quantity":"1"},{"id":105,"quantity":"2"}]""").commit()
        login()
        val f = details(101)
        assertEquals("Linen Shirt", f.binding.tvName.text.toString())
        assertEquals("$36.00 (was $42.00)", f.binding.tvPrice.text.toString())
        assertEquals("9 in stock", f.binding.tvStock.text.toString())
        // No variation is picked yet, so add to cart stays hidden and the price shows the lower
        // price against the regular one.
        assertEquals(View.GONE, f.binding.btnAddCart.visibility)
        // reviews block: average of 5 and 3, both reviews; the cart badge counts the stored cart
        assertEquals("4.0", f.binding.tvTotalRating.text.toString())
        assertEquals(2, f.binding.rvReviews.count())
        assertEquals("Reviews (2)", f.binding.tvReviewsTitle.text.toString())
        assertEquals("2", f.binding.tvCartCount.text.toString())
        await { f.binding.rvRelatedProducts.count() > 0 }
        assertEquals(2, f.binding.rvRelatedProducts.count())

        // Attribute values are tapped only after all three variations are loaded into the view
        // model.
        await { f.viewModel.variationData.size == 3 }
        clickText("Red")
        clickText("M")
        idle()
        assertEquals("$40.00", f.binding.tvPrice.text.toString())
        assertEquals("4 in stock", f.binding.tvStock.text.toString())
        assertEquals(View.VISIBLE, f.binding.btnAddCart.visibility)
        f.binding.btnAddCart.performClick()
        // The added line carries the variation id 1011, and the badge goes from 2 lines to 3.
        assertEquals("1011", data.getCartProducts(context).last().variationId)
        assertEquals("3", f.binding.tvCartCount.text.toString())
        // Red with L is out of stock: no add to cart
        clickText("L")
        idle()
        // With an out-of-stock match, the price shown goes back to $42.00.
        assertEquals("$42.00", f.binding.tvPrice.text.toString())
        assertEquals("Out of stock", f.binding.tvStock.text.toString())
        assertEquals(View.GONE, f.binding.btnAddCart.visibility)
        // tapping the picked value again unpicks it: no variation matches one attribute
        clickText("L")
        assertEquals(listOf("Colour" to "Red"), f.viewModel.selectedAttributes)
        assertEquals("$42.00", f.binding.tvPrice.text.toString())
    }

    @Test
    fun pullToRefreshReloadsTheProductOfTheArgument() {
        val f = details(101)
        // The name is blanked so the wait below can pass only once the refresh has loaded the
        // product again.
        f.binding.tvName.text = ""
        app.transport.CallbackAdapter(f, 11).onRefresh()
        // The refresh spinner is already off when onRefresh returns; the reload itself finishes
        // later.
        assertFalse(f.binding.swipeRefresh.isRefreshing)
        await { f.binding.tvName.text.toString() == "Linen Shirt" && f.binding.progressBar.visibility == View.GONE }
        assertEquals("$36.00 (was $42.00)", f.binding.tvPrice.text.toString())
    }

    @Test
    fun galleryKeepsPagerAndThumbnailsInStepAndViewedProductsAreRemembered() {
        val f = details(101)
        await { f.binding.viewPager.adapter?.itemCount == 2 }
        // the second photo tapped: the gallery opens at it
        val holder = f.adapter.onCreateViewHolder(f.binding.viewPager, 0) as app.ui.list.ProductPhotoViewHolder
        f.adapter.onBindViewHolder(holder, 1)
        holder.binding.ivProduct.performClick()
        idle()
        val gallery = top() as GalleryFragment
        await { gallery.binding.viewPager.currentItem == 1 }
        // Index of the thumbnail marked selected, or -1 when none is.
        fun picked() = gallery.productImages.indexOfFirst(Image::isSelected)
        assertEquals(2, gallery.binding.rvAllProductImages.count())
        assertEquals(1, picked())
        // a thumbnail tapped turns the pager; paging picks the thumbnail
        gallery.binding.rvAllProductImages.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(com.galrerel.cherokee.index.citizen.co.za.R.id.galleryImageView).performClick()
        idle()
        assertEquals(0, gallery.binding.viewPager.currentItem)
        assertEquals(0, picked())
        gallery.binding.viewPager.currentItem = 1
        idle()
        assertEquals(1, picked())
        // its view made again: the same images come back and both still show
        val fm = rule.activity.supportFragmentManager
        // Detach then attach destroys and recreates the gallery's view on the same fragment
        // instance.
        fm.beginTransaction().detach(gallery).commitNow()
        fm.beginTransaction().attach(gallery).commitNow()
        idle()
        assertEquals(2, gallery.binding.rvAllProductImages.count())
        gallery.binding.cvCancel.performClick()
        idle()
        assertFalse(gallery.isAdded)

        details(104)
        // Newest first with no duplicates: viewing 101 again moves it to the front, giving [101,
        // 104] rather than three entries.
        assertEquals(listOf(104L, 101L), data.getRecentlyViewedProducts(context).map { it.id })
        details(101)
        assertEquals(listOf(101L, 104L), data.getRecentlyViewedProducts(context).map { it.id })
    }
}
