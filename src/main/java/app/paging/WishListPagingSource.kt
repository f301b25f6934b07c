/*
 * Loads a wish list page by page for the Android Paging library and turns each product from the
 * repository response into an AMSPostListValue display row. Each load writes the page size and
 * page number into the shared query map and calls the wish list request through safeApiCall. Each
 * item is then filled in from theme settings, formatted prices, stock text and the cart snapshot
 * from ApiData. The ProfileFragment listener supplies the session context and a session token, and
 * it receives the empty-state flag and the raw products. Failures become LoadResult.Error, and a
 * network failure on page one also replaces the list content.
 */
package app.paging

import android.content.Context
import android.text.Html
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.exceptions.NetworkErrorException
import app.remote.ProductRepository
import app.remote.wishListFetchRequest
import app.screens.ProfileFragment
import app.screens.WishListComposeLambda
import app.utils.AppUtils
import app.callbacks.safeApiCall
import kotlin.coroutines.cancellation.CancellationException
import com.obvomex.baselibrary.custompost.AMSPostListValue
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData

/**
 * The query map is written on every load, so the caller's map keeps the last page values. The
 * constructor token is used only for the wish list request, while stock text uses the listener's
 * session token.
 */
class WishListPagingSource(private val repository: ProductRepository, private val apiUrl: String, private val queryMap: HashMap<String, Any>, private val defaultData: DefaultData, private val listener: ProfileFragment, private val enableRating: Boolean,private val enableReviews: Boolean, private val token: String) : PagingSource<Int, AMSPostListValue>() {

    /**
     * Returning a constant makes every refresh restart from page 1, whatever position the user had
     * scrolled to.
     */
    override fun getRefreshKey(state: PagingState<Int, AMSPostListValue>): Int? {
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AMSPostListValue> {

        try {

            // Keys are 1-based page numbers, and the initial load has a null key, which maps to
            // page 1.
            val nextPage: Int = params.key ?: 1

            // The value 20 must stay equal to the size checked when nextKey is computed, or paging
            // would stop early or ask for an extra empty page.
            queryMap["per_page"] = (20)
            queryMap["page"] = nextPage


            // The cart is read once per page, so in-cart flags show the cart as it was when this
            // page loaded.
            val cartList = ApiData.getInstance().getCartProducts(listener.sessionInfo().second as Context)



            // A Success or Failure result is mapped below, and an exception thrown while building
            // items is caught at the end of load.
            return when (val response = safeApiCall { repository.wishListFetchRequest(apiUrl, token, queryMap) }) {
                is Resource.Success -> {
                    val userList = response.value

                    val listArray = ArrayList<AMSPostListValue>()
                    val listObjectArray = ArrayList<AMSPostListValue>()

                    userList.forEachIndexed { index, _ ->
                        val listObj = AMSPostListValue()
                        listObj.itemTitle = userList[index].name


                        // Only the first image's medium size becomes the thumbnail, and a null or
                        // empty image list leaves itemImageUrl at its default.
                        if (userList[index].images != null) {
                            if (userList[index].images!!.isNotEmpty()) {
                                listObj.itemImageUrl = userList[index].images!![0].medium
                            }
                        }

                        // A null stock_quantity becomes -1. The outofstock check then overrides
                        // any number, so a quantity of 5 with status outofstock ends as 0.
                        listObj.stockQuantity = (if (userList[index].stock_quantity == null) -1 else userList[index].stock_quantity!!)!!
                        if (userList[index].stock_status == "outofstock") {
                            listObj.stockQuantity = (0)
                        }
                        // Decodes HTML entities in the currency symbol to plain text, and a null
                        // symbol gives an empty string.
                        listObj.currencySymbol = (Html.fromHtml(defaultData.currency_symbol ?: "", Html.FROM_HTML_MODE_LEGACY).toString())
                        listObj.isFeatured = (userList[index].featured)
                        listObj.type = (userList[index].type)
                        listObj.variations = (userList[index].variations)
                        listObj.ratingCount = (userList[index].rating_count)
                        // A null average_rating throws here, and the catch turns the whole page
                        // into an error.
                        listObj.reviews = (userList[index].average_rating!!)
                        listObj.isOnSale = (userList[index].on_sale)
                        listObj.itemId = (userList[index].id.toString())

                        if (defaultData.theme?.app_settings?.product_settings?.enable_web_view_interface_bool == 1) {

                            listObj.renderAsWebView = (true)
                        } else {

                            listObj.renderAsWebView = (false)
                        }


                        listObj.showWishList = (AppUtils.showWishList())
                        // Every row on this list came from the wish list, so it is always marked
                        // as wish-listed.
                        listObj.isWishListed = (true)

                        if (userList[index].images != null) {

                            // When fit_image_horizontally is 1, the full src is preferred and
                            // medium is used only when src is empty. Otherwise medium is
                            // preferred, with src as the fallback.
                            if (defaultData.theme?.app_settings?.product_settings?.fit_image_horizontally == 1) {
                                userList[index].images!!.forEach { data ->

                                    listObj.images.add(if (data.src.isEmpty()) {
                                        data.medium
                                    } else {
                                        data.src
                                    })

                                }
                            } else {
                                userList[index].images!!.forEach { data ->

                                    listObj.images.add(if (data.medium.isEmpty()) {
                                        data.src
                                    } else {
                                        data.medium
                                    })

                                }
                            }


                        }

                        if (userList[index].on_sale) {
                            // The badge is shown only for on-sale items when the theme enables it.
                            // The percentage is converted to an integer string before display.
                            if (defaultData.theme!!.app_settings?.product_settings!!.enable_discount_badge!! == 1) {

                                listObj.isEnableDiscount = (true)
                                listObj.discountPercentage = (userList[index].ams_product_discount_percentage.toInt().toString())
                                if (defaultData.theme?.app_settings?.product_settings?.discount_badge_bg_colour_object != null) {
                                    // The first colour from the background colour object is used
                                    // when that object has colours, and the plain colour string
                                    // fields are used otherwise. The text colour also comes from
                                    // its own colour object in the first branch.
                                    if (defaultData.theme?.app_settings?.product_settings?.discount_badge_bg_colour_object?.app_data?.colors?.isNotEmpty()!!) {

                                        listObj.discountBadgeColor = (defaultData.theme!!.app_settings?.product_settings!!.discount_badge_bg_colour_object!!.app_data!!.colors!![0].hex!!)
                                        listObj.discountTextColor = (defaultData.theme!!.app_settings?.product_settings!!.discount_badge_text_colour_object!!.app_data!!.colors!![0].hex!!)
                                    } else {
                                        listObj.discountBadgeColor = (defaultData.theme!!.app_settings?.product_settings!!.discount_badge_bg_colour!!)
                                        listObj.discountTextColor = (defaultData.theme!!.app_settings?.product_settings!!.discount_badge_text_colour!!)
                                    }

                                } else {
                                    listObj.discountBadgeColor = (defaultData.theme!!.app_settings?.product_settings!!.discount_badge_bg_colour!!)
                                    listObj.discountTextColor = (defaultData.theme!!.app_settings?.product_settings!!.discount_badge_text_colour!!)
                                }

                            }

                        }

                        listObj.isShowOutOfStock = (defaultData.theme!!.app_settings?.product_settings!!.show_out_of_stock_bool!!)

                        val currency = AMSViewUtils.asHtmlString2(defaultData.currency_symbol)
                        // The first value from getPrices is the regular price and the second is
                        // the sale price. The currency symbol is stripped so the numeric fields
                        // hold only the number text.
                        listObj.priceNum = (AppUtils.getPrices(userList[index], defaultData).first as String).replace(currency, "")
                        listObj.salePriceNum = (AppUtils.getPrices(userList[index], defaultData).second as String).replace(currency, "")

                        val price = AppUtils.getPrices(userList[index], defaultData)

                        // Settings are read again for every item, and a missing value throws,
                        // which the catch turns into an error page.
                        val settingsData = ApiData.getInstance().getSettingsData(listener.sessionInfo().second as Context)!!
                        val formattedPrice = AppUtils.formatPrice(price.first as String, settingsData, currency)
                        val salePrice = AppUtils.formatPrice(price.second as String, settingsData, currency)


                        // An empty formatted price falls back to "0.0" so the row never shows a
                        // blank price.
                        if (formattedPrice.isEmpty()) {
                            listObj.price = ("0.0")
                        } else {
                            listObj.price = (formattedPrice)
                        }

                        if (salePrice.isEmpty()) {
                            listObj.salePrice = ("0.0")
                        } else {
                            listObj.salePrice = (salePrice)
                        }


                        // This token comes from the listener's session, not from the constructor's
                        // token.
                        val token = listener.sessionInfo().first
                        val stockString = AppUtils.getStockInfo(listener.sessionInfo().second as Context, userList[index], token).first as String
                        listObj.stockString = (stockString)

                        val statusToken = listener.sessionInfo().first
                        // The second value from getStockInfo is a nullable Boolean status, while
                        // the first value, used above, is the display text.
                        val isStockStatus = AppUtils.getStockInfo(listener.sessionInfo().second as Context, userList[index], statusToken).second as Boolean?
                        listObj.stockStatus = (isStockStatus)


                        listObj.isShowDiscountPercentage = (defaultData.theme!!.app_settings?.product_settings!!.show_discount_percentage_bool!!)
                        listObj.isEnableRating = (enableRating)
                        listObj.isEnableReviews = (enableReviews)
                        listObj.isEnableAddToCart = (defaultData.theme?.app_settings?.product_settings?.show_add_to_cart_on_listing_page == 1)
                        listObj.isShowCenterCropImages = (defaultData.theme?.app_settings?.product_settings?.show_center_crop_images_on_listing_page == 1)
                        listObj.imageShape = (defaultData.theme?.app_settings?.product_settings?.image_shape_on_listing_page.toString())
                        listObj.imageRatio = (defaultData.theme?.app_settings?.product_settings?.image_ratio_on_listing_page.toString())


                        // Cart entries are matched by product id, and a result of -1 means the
                        // product is not in the cart, so quantity stays 0.
                        val cartIndex = cartList.indexOfFirst { cart -> cart.id == userList[index].id }


                        if (cartIndex >= 0) {
                            listObj.isAddedToCart = (true)
                            listObj.cartQuantity = (cartList[cartIndex].quantity.toInt())
                        } else {
                            listObj.isAddedToCart = (false)
                            listObj.cartQuantity = (0)
                        }


                        listObjectArray.add(listObj)

                    }


                    // The list is empty only when its first page brings no items.
                    if (userList.isEmpty() && nextPage == 1) {
                        listener.setEmptyState(true)
                    } else {
                        listener.setEmptyState(false)
                    }


                    // Only this page's raw products are passed to the listener on each load.
                    listener.setProducts(userList)

                    listArray.addAll(listObjectArray)

                    // Page 3 with 20 items gives prevKey 2 and nextKey 4. Page 3 with 7 items
                    // gives prevKey 2 and nextKey null, which ends paging.
                    LoadResult.Page(
                        data = listArray, prevKey = if (nextPage == 1) null else nextPage - 1,
                        nextKey = if (userList.isEmpty() || userList.size < 20) null else nextPage + 1
                    )

                }
                is Resource.Failure -> {

                    // The empty state is shown on failure only when page 1 could not load. Later
                    // pages keep the rows already on screen.
                    listener.setEmptyState(nextPage == 1)
                    if (response.isNetworkError) {


                        // A network failure of the first page swaps the list content for the wish
                        // list composable with argument 2, in addition to returning the error.
                        if (nextPage == 1) listener.binding.cvProductList.setContent {
                            WishListComposeLambda(listener = listener, argument = 2)

                        }

                        LoadResult.Error(
                            NetworkErrorException()
                        )

                    } else {
                        // Any non-network failure is reported with the same fixed message.
                        LoadResult.Error(Exception("Please try again later"))
                    }
                }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so that the Paging coroutine stops. Catching it would turn
            // a cancelled load into an error result.
            if (e is CancellationException) throw e
            // The page is recomputed from params.key because nextPage is declared inside the try
            // block and is not in scope here.
            listener.setEmptyState((params.key ?: 1) == 1)
            e.printStackTrace()
            return LoadResult.Error(e)
        }
    }
}
