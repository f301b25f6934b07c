/*
 * Checks the product list screen against the test store server. Each test opens
 * ProductListFragment with a product URL, the filter URL from stored default data and optional
 * query pairs, then reads the items its paging adapter holds. `shown` waits until rows arrive or
 * the empty view appears. It then turns each item into "title price", using the sale price while
 * the item is on sale. The second test goes through FilterFragment, sets a sort and a colour,
 * applies them, and checks that the fragment underneath reloads.
 */
package app.screens

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import com.obvomex.baselibrary.custompost.AMSRelatedProductsPagingAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ProductListTest : StoreScreensTestBase() {
    /**
     * Extra pairs are written after the two fixed keys, so a pair using the same key would replace
     * them.
     */
    private fun list(url: String, vararg args: Pair<String, String>) = open(ProductListFragment().apply {
        arguments = Bundle().apply {
            putString("product_url", url)
            // The safe calls yield null if any level of the default data is absent, and that null
            // is stored as the filter URL.
            putString("filter_url", data.getDefaultData(this@ProductListTest.context).api_version_info?.api_ams_wc_get_product_attributes_and_terms?.apiUrl)
            args.forEach { (k, v) -> putString(k, v) }
        }
    })

    /** The products the list shows: name and the price shown (the sale price while on sale). */
    private fun shown(f: ProductListFragment): List<String> {
        // Either condition ends the wait, so an empty result returns quickly instead of timing
        // out.
        await { f.binding.rvProducts.count() > 0 || f.binding.tvEmpty.visibility == View.VISIBLE }
        // The strings come from the adapter's snapshot items, not from the laid-out rows.
        return (f.binding.rvProducts.adapter as AMSRelatedProductsPagingAdapter).snapshot().items
            .map { it.itemTitle + " " + if (it.isOnSale) it.salePrice else it.price }
    }

    @Test
    fun newSaleAndSearchedProductsAndTheEmptyView() {
        val products = server.baseUrl + "/wc/products?"
        val newest = shown(list(products, "order" to "desc", "order_by" to "date"))
        // substringBefore drops the price, e.g. "Cotton Tee $12.00" becomes "Cotton Tee".
        assertEquals(listOf("Ceramic Mug", "Cotton Tee", "Linen Shirt", "Wool Scarf", "Canvas Tote"), newest.map { it.substringBefore(" $") })
        assertEquals("Cotton Tee $12.00", newest[1])

        val sale = shown(list(server.baseUrl + "/wc/products?on_sale=1"))
        assertEquals(2, sale.size)

        val none = list(products, "search" to "zzz")
        // Called only for its wait; the empty list it returns is not used.
        shown(none)
        assertEquals(View.VISIBLE, none.binding.tvEmpty.visibility)
        assertEquals(0, none.binding.rvProducts.count())
    }

    @Test
    fun filterAndSortReloadTheList() {
        val f = list(server.baseUrl + "/wc/products?")
        shown(f)
        f.binding.btnFilter.performClick()
        idle()
        val filter = top() as FilterFragment
        await { filter.binding.filterComposeView.childCount > 0 }
        filter.binding.rgSort.check(com.galrerel.cherokee.index.citizen.co.za.R.id.rbPriceLow)
        (0 until filter.binding.filterComposeView.childCount).map { filter.binding.filterComposeView.getChildAt(it) as CheckBox }
            .first { it.text == "Colour: Blue" }.isChecked = true
        // Applying closes the filter screen, so the product list must be the top fragment again.
        filter.binding.btnApply.performClick()
        idle()
        assertEquals(f, top())
        // The reload is asynchronous, so the test waits for the filtered count of three before
        // reading the items.
        await { f.binding.rvProducts.count() == 3 }
        assertEquals(listOf("Cotton Tee $12.00", "Canvas Tote $18.00", "Linen Shirt $36.00"), shown(f))
    }
}
