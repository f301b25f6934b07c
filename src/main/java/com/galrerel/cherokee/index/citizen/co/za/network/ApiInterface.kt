/*
 * Declares the app's HTTP calls as a Retrofit interface of suspend functions, so each call runs
 * inside a coroutine and yields the converted response body. Most methods take the full endpoint
 * through @Url, which replaces the Retrofit base URL. Only fetchApps and performAdminLogout carry
 * a fixed relative path, which is resolved against that base URL. Nothing is stored between calls:
 * every method gets its headers as a @HeaderMap from the caller, so auth or content headers must
 * be rebuilt for each request. Errors surface in two ways. fetchApps returns a Response and hands
 * back non-2xx replies as values, while every other method throws an HttpException for them.
 */
package com.galrerel.cherokee.index.citizen.co.za.network

import com.google.gson.JsonElement
import com.galrerel.cherokee.index.citizen.co.za.network.models.adminLogout.EmptyClass
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.DashboardData
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value
import com.galrerel.cherokee.index.citizen.co.za.network.models.authCookies.AuthCookiesData
import com.galrerel.cherokee.index.citizen.co.za.network.models.blogCategories.BlogCategories
import com.galrerel.cherokee.index.citizen.co.za.network.models.cart.CouponModelElement
import com.galrerel.cherokee.index.citizen.co.za.network.models.cart.VerifyCartItems
import com.galrerel.cherokee.index.citizen.co.za.network.models.cart.VerifyCartItemsResponse
import com.galrerel.cherokee.index.citizen.co.za.network.models.changePassword.ChangePasswordData
import com.galrerel.cherokee.index.citizen.co.za.network.models.checkoutFields.CheckoutFieldData
import com.galrerel.cherokee.index.citizen.co.za.network.models.countries.CountryData
import com.galrerel.cherokee.index.citizen.co.za.network.models.customApi.pages.CustomPageList
import com.galrerel.cherokee.index.citizen.co.za.network.models.customApi.webview.CustomApiWebview
import com.galrerel.cherokee.index.citizen.co.za.network.models.customMenu.CustomMenu
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData
import com.galrerel.cherokee.index.citizen.co.za.network.models.filterSort.FilterResponse
import com.galrerel.cherokee.index.citizen.co.za.network.models.forgotPassword.ForgotPasswordData
import com.galrerel.cherokee.index.citizen.co.za.network.models.iap.IAPModel
import com.galrerel.cherokee.index.citizen.co.za.network.models.initData.InitData
import com.galrerel.cherokee.index.citizen.co.za.network.models.login.LoginData
import com.galrerel.cherokee.index.citizen.co.za.network.models.login.VerifyUserData
import com.galrerel.cherokee.index.citizen.co.za.network.models.order.CreateOrderResponse
import com.galrerel.cherokee.index.citizen.co.za.network.models.order.GetOrderDetails
import com.galrerel.cherokee.index.citizen.co.za.network.models.pageDetailResponse.PageDetailResponse
import com.galrerel.cherokee.index.citizen.co.za.network.models.pagesData.PagesData
import com.galrerel.cherokee.index.citizen.co.za.network.models.payments.PaymentMethodResponse
import com.galrerel.cherokee.index.citizen.co.za.network.models.postDetailResponse.PostDetailResponse
import com.galrerel.cherokee.index.citizen.co.za.network.models.postDetailResponse.PostDetailResponseItem
import com.galrerel.cherokee.index.citizen.co.za.network.models.postsData.PostsData
import com.galrerel.cherokee.index.citizen.co.za.network.models.productCategory.ProductCategoryResponse
import com.galrerel.cherokee.index.citizen.co.za.network.models.reviewRating.ReviewRatingData
import com.galrerel.cherokee.index.citizen.co.za.network.models.reviews.ReviewData
import com.galrerel.cherokee.index.citizen.co.za.network.models.rewards.EffectiveRewardsDiscountModel
import com.galrerel.cherokee.index.citizen.co.za.network.models.rewards.RewardDiscountModel
import com.galrerel.cherokee.index.citizen.co.za.network.models.rewards.RewardsData
import com.galrerel.cherokee.index.citizen.co.za.network.models.settings.SettingsData
import com.galrerel.cherokee.index.citizen.co.za.network.models.shipping.ShippingMethodModel
import com.galrerel.cherokee.index.citizen.co.za.network.models.shipping.ShippingMethodResponse
import com.galrerel.cherokee.index.citizen.co.za.network.models.submitReview.SubmitReviewData
import com.galrerel.cherokee.index.citizen.co.za.network.models.userProfile.UserProfileData
import com.galrerel.cherokee.index.citizen.co.za.network.models.variations.VariationsData
import com.galrerel.cherokee.index.citizen.co.za.network.models.wishlist.AddWishList
import com.galrerel.cherokee.index.citizen.co.za.network.response.AllAppsResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

@Suppress("unused")
interface ApiInterface {

    // Login
    @POST
    suspend fun login(
        @Url url: String, @HeaderMap headers: Map<String, String>,
        @Body body: Map<String, String>
    ): LoginData?

    // Register
    @POST
    suspend fun registerUser(
        @Url url: String, @HeaderMap headers: Map<String, String>,
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): LoginData?

    // Fetch User Apps
    @POST("user/user-app")
    suspend fun fetchApps(
        @HeaderMap headers: Map<String, String>,
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): Response<AllAppsResponse>?

    @POST
    suspend fun verifyIAPPurchase(
        @Url url: String, @HeaderMap headers: Map<String, String>,
        @Body body: IAPModel
    ): ResponseBody?

    // Verify User
    @POST
    suspend fun verifyUser(
        @Url url: String, @HeaderMap headers: Map<String, String>,
        @Body body: Map<String, String>
    ): VerifyUserData?

    // Forgot Password
    @POST
    suspend fun forgotPassword(
        @Url url: String, @HeaderMap headers: Map<String, String>,
        @Body body: Map<String, String>
    ): ForgotPasswordData?

    // Change Password
    @POST
    suspend fun changePassword(
        @Url url: String, @HeaderMap headers: Map<String, String>,
        @Body body: Map<String, String>
    ): ChangePasswordData?

    // Get User Profile Data
    @GET
    suspend fun getUserProfile(
        @Url url: String, @HeaderMap headers: Map<String, String>
    ): UserProfileData?


    @DELETE
    suspend fun deleteUser(
        @Url url: String, @HeaderMap headers: Map<String, String>,
    ): UserProfileData?

    // Edit User Profile
    @POST
    suspend fun editUserProfile(
        @Url url: String, @HeaderMap headers: Map<String, String>,
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): UserProfileData?

    // Get Initial Data
    @GET
    suspend fun getInitData(
        @Url url: String, @HeaderMap headers: Map<String, String>
    ): InitData?

    // Get Default Data
    @GET
    suspend fun getDefaultData(
        @Url url: String, @HeaderMap headers: Map<String, String>
    ): DefaultData?

    // Verify Cart Items
    @POST
    suspend fun verifyCartItems(
        @Body body: VerifyCartItems, @Url url: String, @HeaderMap headerMap: Map<String, String>
    ): VerifyCartItemsResponse?

    //  Get Menu Data
    @GET
    suspend fun getMenuData(
        @Url url: String, @HeaderMap headers: Map<String, String>, @Query("menu_name") menuType: String
    ): CustomMenu?

    // Get Filter List
    @GET
    suspend fun getFilterList(
        @Url url: String, @HeaderMap headers: Map<String, String>
    ): List<FilterResponse>?

    // Get All Categories
    @GET
    suspend fun getAllCategories(
        @Url url: String, @HeaderMap headers: Map<String, String>
    ): List<ProductCategoryResponse>?

    // Get Custom Pages List Data
    @GET
    suspend fun getCustomPageListData(
        @Url url: String, @HeaderMap headers: Map<String, String>
    ): CustomPageList?

    // Get Custom Media Data
    @GET
    suspend fun getCustomMediaData(
        @Url url: String, @HeaderMap headers: Map<String, String>
    ): PostDetailResponseItem?

    // Get Custom API Webview
    @GET
    suspend fun getCustomDataWebview(
        @Url url: String, @HeaderMap headers: Map<String, String>
    ): CustomApiWebview?

    // Get App Settings
    @GET
    suspend fun getAppSettings(
        @Url url: String, @HeaderMap headers: Map<String, String>
    ): SettingsData?

    // Get Dashboard Data
    @GET
    suspend fun getAsyncDashboard(
        @Url url: String, @HeaderMap headers: Map<String, String>
    ): DashboardData?

    // Get Payment Methods
    @GET
    suspend fun getPaymentMethods(
        @Url url: String, @HeaderMap headerMap: Map<String, String>
    ): List<PaymentMethodResponse>?

    // Get Checkout Fields
    @GET
    suspend fun getCheckoutFields(
        @Url url: String, @HeaderMap headers: Map<String, String>
    ): CheckoutFieldData?

    // Get Rewards And Points
    @GET
    suspend fun getRewardsAndPoints(
        @Url url: String, @HeaderMap headers: Map<String, String>
    ): RewardsData?

    // Get Bookmarks
    @GET
    suspend fun getAllBookmarks(
        @Url url: String, @HeaderMap headerMap: Map<String, String>
    ): ResponseBody?

    // Get All Blogs
    @GET
    suspend fun getAllBlogs(
        @Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap body: Map<String, @JvmSuppressWildcards Any?>
    ): PostsData?

    // Get All Blogs As Raw JSON
    @GET
    suspend fun getAllBlogsResponse(
        @Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap body: Map<String, @JvmSuppressWildcards Any?>
    ): JsonElement?

    //Get Blog Categories
    @GET
    suspend fun getAllBlogCategories(
        @Url url: String, @HeaderMap headers: Map<String, String>
    ): BlogCategories?

    @GET
    suspend fun getBlogCategories(
        @Url url: String, @HeaderMap headers: Map<String, String>
    ): CustomPageList?

    @GET
    suspend fun getPostDetails(
        @Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap queryMap: Map<String, @JvmSuppressWildcards Any?>
    ): PostDetailResponse?

    // Add Bookmarks
    @POST
    suspend fun addBookmark(
        @Url url: String, @HeaderMap headerMap: Map<String, String>, @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): ArrayList<Long>?

    // Remove Bookmarks
    @POST
    suspend fun removeBookmark(
        @Url url: String, @HeaderMap headerMap: Map<String, String>, @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): ArrayList<Long>?

    // Get Related Posts
    @GET
    suspend fun getRelatedPosts(
        @Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap queryMap: Map<String, @JvmSuppressWildcards Any?>
    ): PostsData?

    // Get All Pages: Dynamic
    @GET
    suspend fun getAllPages(
        @Url url: String, @HeaderMap headers: Map<String, String>
    ): PagesData?

    @GET
    suspend fun getPageDetails(
        @Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap queryMap: Map<String, @JvmSuppressWildcards Any?>
    ): PageDetailResponse?

    // Get New Products
    @GET
    suspend fun getNewProduct(
        @Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap map: Map<String, @JvmSuppressWildcards Any?>
    ): List<Value>

    // Get Product Details
    @GET
    suspend fun getProductDetails(
        @Url url: String, @HeaderMap headers: Map<String, String>
    ): Value?

    // Get Related Products
    @GET
    suspend fun getRelatedProducts(
        @Url url: String, @HeaderMap headers: Map<String, String>
    ): ArrayList<Value>?

    // Get All Countries
    @GET
    suspend fun getAllCountries(
        @Url url: String, @HeaderMap headers: Map<String, String>
    ): CountryData?

    @GET
    suspend fun getPagesSearchData(
        @Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap queryMap: Map<String, @JvmSuppressWildcards Any?>
    ): PagesData?

    @GET
    suspend fun getPaginatedPages(
        @Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap map: Map<String, @JvmSuppressWildcards Any?>
    ): PagesData?

    @GET
    suspend fun getWishList(
        @Url url: String, @HeaderMap headers: Map<String, String>
    ): List<String?>

    /**
     * addWishList and removeFromWishList post the same AddWishList body and read the reply as a
     * list of nullable strings, so callers must allow null elements. Both return types are
     * nullable, so an empty body comes back as null. getWishList declares a non-null List, and for
     * a non-null suspend return type Retrofit throws when the body is null instead of returning
     * null.
     */
    @POST
    suspend fun addWishList(
        @Url url: String, @HeaderMap headers: Map<String, String>, @Body body: AddWishList
    ): ArrayList<String?>?

    @POST
    suspend fun removeFromWishList(
        @Url url: String, @HeaderMap headers: Map<String, String>, @Body body: AddWishList
    ): ArrayList<String?>?

    //Reviews
    @GET
    suspend fun getProductReviews(
        @Url url: String, @QueryMap map: Map<String, @JvmSuppressWildcards Any?>, @HeaderMap headers: Map<String, String>
    ): ReviewData?

    @GET
    suspend fun getReviewRating(
        @Url url: String, @QueryMap map: Map<String, @JvmSuppressWildcards Any?>, @HeaderMap headers: Map<String, String>
    ): ReviewRatingData?

    @POST
    suspend fun submitReview(
        @Url url: String, @Body map: Map<String, @JvmSuppressWildcards Any?>, @HeaderMap headers: Map<String, String>
    ): SubmitReviewData?

    @GET
    suspend fun getProductVariations(
        @Url url: String, @HeaderMap headers: Map<String, String>
    ): VariationsData?

    //Orders
    @POST
    suspend fun getOrderDetails(
        @Url url: String, @HeaderMap headers: Map<String, String>, @Body body: GetOrderDetails
    ): JsonElement?

    @GET
    suspend fun getAllOrders(
        @Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap query: Map<String, @JvmSuppressWildcards Any?>
    ): List<CreateOrderResponse>

    // Logout
    @POST("user/logout")
    suspend fun performAdminLogout(
        @HeaderMap headers: Map<String, String>,
    ): EmptyClass?

    @GET
    suspend fun getAuthCookies(
        @Url url: String, @HeaderMap headers: Map<String, String>
    ): AuthCookiesData?

    @POST
    suspend fun createOrder(
        @Url url: String, @HeaderMap headers: Map<String, String>, @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): CreateOrderResponse?

    @GET
    suspend fun checkCoupon(
        @Url url: String, @HeaderMap headers: Map<String, String>
    ): List<CouponModelElement>?

    @POST
    suspend fun getEffectiveDiscount(
        @Url url: String, @HeaderMap headers: Map<String, String>, @Body body: EffectiveRewardsDiscountModel
    ): List<RewardDiscountModel>?

    @POST
    suspend fun getShippingMethods(
        @Url url: String, @HeaderMap headers: Map<String, String>, @Body body: ShippingMethodModel
    ): List<ShippingMethodResponse>?


}
