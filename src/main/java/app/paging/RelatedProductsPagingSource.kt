/*
 * Pages related products from a remote query into AMSPostListValue list items for the product
 * details screen. Each load writes paging keys into the shared query map, makes one request and
 * maps every returned Value into a display item. The mapping uses theme settings from defaultData,
 * cart contents, settings data and login and wishlist state, all read through the listener's
 * context pair. Raw values also accumulate in listener.relatedProducts, and that list decides
 * whether the related-products layout is hidden. Failures and any exception thrown while mapping
 * become LoadResult.Error.
 */
package app.paging

import android.content.Context
import android.text.Html
import android.view.View
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.exceptions.NetworkErrorException
import app.exceptions.UnexpectedResourceException
import app.remote.ProductDetailsRepository
import app.remote.GetNewProductCall
import app.screens.ProductDetailsFragment
import app.utils.AppUtils
import app.callbacks.safeApiCall
import com.obvomex.baselibrary.custompost.AMSPostListValue
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentProductDetailsBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData

/**
 * queryMap is mutated in place on every load, so the caller's map keeps the last per_page and page
 * values written here.
 */
class RelatedProductsPagingSource(
    private val repository: ProductDetailsRepository,
    private val apiUrl: String,
    private val queryMap: HashMap<String, Any>,
    private val defaultData: DefaultData,
    private val listener: ProductDetailsFragment,
    private val enableReviews: Boolean,
    private val enableRating: Boolean
) : PagingSource<Int, AMSPostListValue>() {

    /**
     * Ignores the anchor position, so a refresh always reloads from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, AMSPostListValue>): Int? {
        // Always restart from the first page
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AMSPostListValue> {
        try {
            // The first load has no key and starts at page 1.
            val position = params.key ?: 1

            // Page size 20 must stay equal to the threshold used for nextKey below, or paging ends
            // early or requests past the end.
            queryMap["per_page"] = 20
            queryMap["page"] = position

            // Cart contents are read once per page and searched per item to set the in-cart flag
            // and quantity.
            val cartData = ApiData.getInstance().getCartProducts(listener.getContextPair().second)

            // The call produces a Resource that is either Failure or Success; any other subtype is
            // rejected below.
            val call = safeApiCall {
                GetNewProductCall(
                    repository,
                    apiUrl,
                    queryMap
                )()
            }

            when (call) {
                is Resource.Failure -> {
                    // Network failures get their own exception type, and every other failure
                    // becomes a generic Exception with a fixed message.
                    if (call.isNetworkError) return LoadResult.Error(NetworkErrorException())
                    return LoadResult.Error(Exception("Please try again later"))
                }
                is Resource.Success -> {

                    val searchProductData = call.value

                    val postList = arrayListOf<AMSPostListValue>()
                    var productList = ArrayList<AMSPostListValue>()

                    for (value: Value in searchProductData) {

                        val product = AMSPostListValue()

                        product.itemTitle = value.name

                        // Only the first image's medium URL is the thumbnail; the full image list
                        // is filled further down.
                        if (value.images?.isNotEmpty() == true) {
                            product.setItemImageUrl(value.images!![0].medium)
                        }

                        // A null quantity is stored as -1; an "outofstock" status then overrides
                        // any quantity with 0, so quantity 5 with that status ends as 0.
                        val stockQuantity = value.stock_quantity
                        product.stockQuantity = stockQuantity ?: -1

                        if (value.stock_status == "outofstock") {
                            product.stockQuantity = 0
                        }
                        // Html.fromHtml decodes HTML entities in the currency symbol, and a null
                        // symbol becomes an empty string.
                        product.currencySymbol =
                            Html.fromHtml(defaultData.currency_symbol ?: "", 0).toString()
                        product.isFeatured = value.featured
                        product.type = value.type
                        product.variations = value.variations
                        product.ratingCount = value.rating_count
                        // The !! throws when average_rating is null; the outer catch turns that
                        // into an error for the whole page.
                        product.reviews = value.average_rating!!
                        product.isOnSale = value.on_sale
                        product.itemId = value.id.toString()

                        // True only when the setting equals 1; a missing theme or settings object
                        // makes the comparison false.
                        product.isRenderAsWebView = defaultData.theme?.app_settings?.product_settings?.enable_web_view_interface_bool == 1

                        product.isEnableRating = enableRating
                        product.isEnableReviews = enableReviews

                        value.images?.let {
                            for (images in it) {
                                product.images.add(images.medium)
                            }
                        }
                        // The badge applies only to on-sale items, and the !! fails the page when
                        // theme settings are missing.
                        if (value.on_sale) {
                            if (defaultData.theme?.app_settings?.product_settings?.enable_discount_badge!! == 1) {
                                product.isEnableDiscount = true
                                // Concatenation with an empty string turns the toInt() result into
                                // the String the badge shows.
                                product.discountPercentage = "" + value.ams_product_discount_percentage.toInt()
                                // Colours come from the plain colour strings when no colour object
                                // exists; otherwise the first hex in each object's list is used.
                                if (defaultData.theme?.app_settings?.product_settings?.discount_badge_bg_colour_object == null) {
                                    product.discountBadgeColor =
                                        defaultData.theme?.app_settings?.product_settings?.discount_badge_bg_colour!!
                                    product.discountTextColor =
                                        defaultData.theme?.app_settings?.product_settings?.discount_badge_text_colour!!
                                } else {
                                    // The emptiness check looks only at the background object's
                                    // colours, yet the text colour is also read from the text
                                    // colour object's first entry.
                                    if (defaultData.theme?.app_settings?.product_settings?.discount_badge_bg_colour_object?.app_data?.colors?.isNotEmpty()!!) {
                                        product.discountBadgeColor =
                                            defaultData.theme?.app_settings?.product_settings?.discount_badge_bg_colour_object?.app_data?.colors?.get(
                                                0
                                            )?.hex!!
                                        product.discountTextColor =
                                            defaultData.theme?.app_settings?.product_settings?.discount_badge_text_colour_object?.app_data?.colors?.get(
                                                0
                                            )?.hex!!
                                    } else {
                                        // An empty background colour list falls back to the plain
                                        // colour strings, as when no object exists.
                                        product.discountBadgeColor =
                                            defaultData.theme?.app_settings?.product_settings?.discount_badge_bg_colour!!
                                        product.discountTextColor =
                                            defaultData.theme?.app_settings?.product_settings?.discount_badge_text_colour!!
                                    }
                                }
                            }
                        }

                        product.isShowOutOfStock =
                            defaultData.theme?.app_settings?.product_settings?.show_out_of_stock_bool!!
                        // Removing the HTML-decoded currency symbol leaves bare numeric text; the
                        // first element of getPrices feeds the price and the second the sale
                        // price.
                        product.priceNum =
                            AppUtils.getPrices(value, defaultData).first.replace(
                                AMSViewUtils.asHtmlString2(defaultData.currency_symbol),
                                ""
                            )
                        product.salePriceNum = AppUtils.getPrices(value, defaultData)
                            .second.replace(AMSViewUtils.asHtmlString2(defaultData.currency_symbol), "")

                        val stQ = AppUtils.getPrices(value, defaultData)
                        // The !! makes missing settings data fail the whole page; it is fetched
                        // again for each item.
                        val settingsData =
                            ApiData.getInstance().getSettingsData(listener.getContextPair().second)!!
                        val price = AppUtils.formatPrice(
                            stQ.first,
                            settingsData,
                            AMSViewUtils.asHtmlString2(defaultData.currency_symbol)
                        )
                        val salePrice = AppUtils.formatPrice(
                            stQ.second,
                            settingsData,
                            AMSViewUtils.asHtmlString2(defaultData.currency_symbol)
                        )

                        // An empty formatted price is stored as "0.0" rather than left blank, and
                        // the sale price below follows the same rule.
                        if (price.isEmpty()) {
                            product.price = "0.0"
                        } else {
                            product.price = price
                        }
                        if (salePrice.isEmpty()) {
                            product.salePrice = "0.0"
                        } else {
                            product.salePrice = salePrice
                        }

                        // getStockInfo is called twice with the same arguments: the first element
                        // (forced non-null) is the display text, the second the status.
                        product.stockString =
                            AppUtils.getStockInfo(
                                listener.getContextPair().second,
                                value,
                                listener.getContextPair().first
                            ).first!!
                        product.stockStatus =
                            AppUtils.getStockInfo(
                                listener.getContextPair().second,
                                value,
                                listener.getContextPair().first
                            ).second
                        product.isShowDiscountPercentage =
                            defaultData.theme?.app_settings?.product_settings?.show_discount_percentage_bool!!
                        product.isEnableAddToCart =
                            defaultData.theme?.app_settings?.product_settings?.show_add_to_cart_on_listing_page == 1
                        product.isShowCenterCropImages =
                            defaultData.theme?.app_settings?.product_settings?.show_center_crop_images_on_listing_page == 1
                        // toString on a missing setting yields the text "null", not an empty
                        // string.
                        product.imageShape =
                            defaultData.theme?.app_settings?.product_settings?.image_shape_on_listing_page.toString()
                        product.imageRatio =
                            defaultData.theme?.app_settings?.product_settings?.image_ratio_on_listing_page.toString()
                        // The wishlist button needs both the global wishlist switch and the
                        // listing-page setting equal to 1.
                        product.isShowWishList =
                            AppUtils.isWishlistEnabled() &&
                                    defaultData.theme?.app_settings?.product_settings?.enable_wishlist_on_listing_page == 1

                        // Cart entries are matched by product id; -1 means the product is not in
                        // the cart and its quantity is 0.
                        val index = cartData.indexOfFirst { it.id == value.id }
                        product.isAddedToCart = index >= 0

                        if (index >= 0) {
                            product.cartQuantity = cartData[index].quantity.toInt()
                        } else {
                            product.cartQuantity = 0
                        }

                        // Profile data and shared preferences are read once per item, not once per
                        // page.
                        val userProfileData =
                            ApiData.getInstance().getUserProfileData(
                                listener.getContextPair()
                                    .second
                            )
                        val sharedPreferences = listener.getContextPair()
                            .second
                            .getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                        // When logged in but the profile or its wishlist is null, isWishListed
                        // keeps its default from AMSPostListValue.
                        if (sharedPreferences.getBoolean("isLoggedIn", false)) {
                            if (userProfileData != null) {
                                val wishList: List<String>? = userProfileData.ams_wishlist
                                if (wishList != null) {
                                    product.isWishListed =
                                        wishList.contains(
                                            value.id.toString()
                                        )
                                }
                            }
                        } else {
                            product.isWishListed = false
                        }

                        productList.add(product)

                    }

                    // postList receives the mapped items and is the list returned in the page.
                    postList.addAll(productList)

                    // The layout is hidden only when this response is empty and no earlier page
                    // added items, so an empty later page leaves it visible.
                    if (searchProductData.isEmpty() && listener.relatedProducts.isEmpty()) {
                        (listener.getBinding() as FragmentProductDetailsBinding).llRelatedProducts.visibility = View.GONE
                    }
                    // Appending raw values here is what makes the emptiness check above see
                    // earlier pages on later loads.
                    listener.relatedProducts.addAll(searchProductData)
                    // prevKey is null on page 1; nextKey is set only for a full page, so 20 items
                    // on page 3 give nextKey 4, while 12 items end paging.
                    return LoadResult.Page(
                        data = postList,
                        prevKey = if (position == 1) null else position - 1,
                        nextKey = if (
                            searchProductData.isNotEmpty() && searchProductData.size >= 20
                        ) position + 1
                        else null
                    )
                }
                else -> {
                    // The throw is caught below and returned as an error page.
                    throw UnexpectedResourceException()
                }
            }
        } catch (e: Exception) {
            // Every exception, including those raised by the !! operators, is logged and returned
            // as LoadResult.Error instead of propagating.
            e.printStackTrace()
            return LoadResult.Error(e)
        }
    }
}
