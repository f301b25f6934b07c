/*
 * Handles a click on a home dashboard menu entry. The index fixed at construction picks which
 * screen HomeFragment opens, and the entry's label, converted from HTML to plain text, becomes
 * that screen's title. Indexes 0 and 6 open the posts list, 1 the category page list, 5 the
 * product list and 7 the category list. Indexes 2 to 4 pass one of the entry's values to
 * HomeFragment.openValue.
 */
package app.screens

import android.os.Bundle
import android.text.Html
import android.view.View
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.DashboardDataItem

class MenuClickHandler(private val owner: HomeFragment,private val item:DashboardDataItem,private val index:Int) : (View) -> Unit{

    override fun invoke(it:View){
        when (index) {
            0 -> {
                val fragment = PostFragment();
                val args = Bundle().apply {
                    // is_sticky is set here but not for index 6, which otherwise opens the same
                    // screen with the same title.
                    putBoolean("is_sticky", true)
                    // Html.fromHtml with flag 0 strips tags and decodes entities, so a label "News
                    // &amp; Events" arrives as "News & Events". A null label gives an empty title.
                    putString("postTitle", Html.fromHtml(item.label ?: "", 0).toString())
                }
                fragment.arguments = args
                owner.showFragment(fragment)
            }
            1 -> {
                val fragment = CategoryPageListFragment();
                val args = Bundle().apply {
                    putString("postTitle", Html.fromHtml(item.label ?: "", 0).toString())
                }
                fragment.arguments = args
                owner.showFragment(fragment)
            }
            2 -> {
                // Indexes 2, 3 and 4 read value entries 0, 1 and 2. List.get throws if the entry
                // holds fewer values than the index needs.
                HomeFragment.openValue(owner, item.value.get(0))
            }
            3 -> {
                HomeFragment.openValue(owner, item.value.get(1))
            }
            4 -> {
                HomeFragment.openValue(owner, item.value.get(2))
            }
            5 -> {
                val fragment = ProductListFragment();
                val args = Bundle().apply {
                    putString("postTitle", Html.fromHtml(item.label ?: "", 0).toString())
                    // The product list is preset to date order, descending, so the newest products
                    // come first. The filter URL points at the product attributes and terms
                    // endpoint.
                    putString("product_url", owner.defaultData.api_version_info?.api_ams_wc_get_search_products?.apiUrl+"?")
                    putString("order", "desc")
                    putString("order_by", "date")
                    putString("filter_url",
                        owner.defaultData.api_version_info?.api_ams_wc_get_product_attributes_and_terms?.apiUrl)
                    putString("productListTitle",Html.fromHtml(item.label ?: "", 0).toString())
                    putBoolean("is_sticky", true)

                }
                fragment.arguments = args
                owner.showFragment(fragment)
            }
            6 -> {
                val fragment = PostFragment();
                val args = Bundle().apply {
                    putString("postTitle", Html.fromHtml(item.label ?: "", 0).toString())
                }
                fragment.arguments = args
                owner.showFragment(fragment)
            }
            7 -> {
                val fragment = CategoryListFragment();
                val args = Bundle().apply {
                    putString(
                        "category_url",
                        owner.defaultData.api_version_info?.api_ams_wc_get_all_categories?.apiUrl + "?category="
                    )
                    putString("category_title", Html.fromHtml( item.label ?: "", 0).toString())
                }
                fragment.arguments = args
                owner.showFragment(fragment)
            }
            else -> {
                // Unknown indexes open the posts list without the is_sticky flag.
                val fragment = PostFragment();
                val args = Bundle().apply {
                    putString("postTitle", Html.fromHtml(item.label ?: "", 0).toString())
                }
                fragment.arguments = args
                owner.showFragment(fragment)

            }
        }

    }
}
