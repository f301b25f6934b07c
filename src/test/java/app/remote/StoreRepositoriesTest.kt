/*
 * Runs the app's repositories and call classes over real HTTP against a StoreServer. Before each
 * test, both base-URL settings in ApiInventory point at the server and an ApiInterface is built
 * from them. The default data is then fetched, and its api_version_info supplies the endpoint URLs
 * used by the later calls. After each test the server stops and both settings are put back.
 * runBlocking makes every suspend call finish before its asserts.
 */
package app.remote

import app.callbacks.safeApiCall
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInventory
import com.galrerel.cherokee.index.citizen.co.za.network.RemoteDataSource
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.ApiVersionInfo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StoreServer

/** The app's repositories and calls against the stand-in store server, pointed at by the base-URL setting. */
@RunWith(RobolectricTestRunner::class)
class StoreRepositoriesTest {
    /**
     * JUnit makes a new instance for each test, so each test starts its own server.
     */
    private val server = StoreServer().start()
    private lateinit var api: ApiInterface
    private lateinit var urls: ApiVersionInfo
    private val before = ApiInventory.DEFAULT_BASE_URL_V2 to ApiInventory.BASE_URL_V1

    @Before
    fun pointTheAppAtTheServer() = runBlocking {
        ApiInventory.DEFAULT_BASE_URL_V2 = server.baseUrl
        // BASE_URL_V1 gets a trailing slash, while DEFAULT_BASE_URL_V2 stays bare and is joined to
        // paths that begin with a slash, such as "/api/default".
        ApiInventory.BASE_URL_V1 = "${server.baseUrl}/"
        api = RemoteDataSource().buildApi(ApiInterface::class.java)
        // The two !! make setup fail at once if the default data has no api_version_info, rather
        // than failing later inside each test.
        urls = GetDefaultDataCall(ApiRepository(api), "${ApiInventory.DEFAULT_BASE_URL_V2}/api/default")()!!.api_version_info!!
    }

    @After
    fun stop() {
        server.stop()
        ApiInventory.DEFAULT_BASE_URL_V2 = before.first
        ApiInventory.BASE_URL_V1 = before.second
    }

    /**
     * Posts to the path the server lists under api_ams_wc_login, wrapped in safeApiCall. A refused
     * login therefore comes back as a Resource.Failure carrying the HTTP code and the parsed error
     * body.
     */
    private suspend fun login(password: String) = AccountRepository(api).let { repo ->
        safeApiCall { repo.apiService.login(server.baseUrl + server.endpoints.getValue("api_ams_wc_login"), repo.getHeaders(), mapOf("username" to "jane", "password" to password)) }
    }

    @Test
    fun loginIssuesATokenAndRefusesAWrongPassword() = runBlocking {
        assertEquals("Bearer", (login("secret1") as Resource.Success).value!!.token_type)
        val wrong = login("secret2") as Resource.Failure
        assertEquals(401, wrong.errorCode)
        assertEquals("The username or password you entered is incorrect.", wrong.errorBody?.message)
    }

    @Test
    fun secondPageOfProductsNewestFirst() = runBlocking {
        // Page 2 with two items per page gives the third and fourth products, newest first; the
        // second of these is out of stock.
        val page = GetNewProductCall(ProductDetailsRepository(api), urls.api_ams_wc_get_search_products!!.apiUrl, hashMapOf("page" to 2, "per_page" to 2))()!!
        assertEquals(listOf("Linen Shirt", "Wool Scarf"), page.map { it.name })
        assertEquals("outofstock", page[1].stock_status)
    }

    @Test
    fun couponAcceptedAndExpiredOneRefused() = runBlocking {
        val service = AdminApiService(api)
        val coupons = urls.api_ams_wc_get_coupon!!.apiUrl
        // The coupon code is appended as a path segment to the coupon URL; an expired code comes
        // back as a Failure carrying the server's message.
        assertEquals("percent", (safeApiCall { CouponCheckCall(service, "$coupons/save10").call() } as Resource.Success).value!!.single().discount_type)
        assertEquals("This coupon has expired.", (safeApiCall { CouponCheckCall(service, "$coupons/summer5").call() } as Resource.Failure).errorBody?.message)
    }

    @Test
    fun orderTotalsCountCouponShippingAndTax() = runBlocking {
        val token = (login("secret1") as Resource.Success).value!!
        val body = hashMapOf<String, Any>(
            "payment_method" to "cod", "billing" to mapOf("country" to "ZA"), "shipping" to mapOf("country" to "ZA"),
            "line_items" to listOf(mapOf("product_id" to 102, "quantity" to 2), mapOf("product_id" to 101, "variation_id" to 1012, "quantity" to 1)),
            "coupon_lines" to listOf(mapOf("code" to "save10")), "shipping_lines" to listOf(mapOf("method_id" to "flat_rate")),
        )
        // The Authorization header is token_type and access_token joined by a space. The total is
        // 54.00 after the discount, plus 60.00 shipping and 5.40 tax, which gives 119.40.
        val order = CreateOrderCall(ProductDetailsRepository(api), urls.api_ams_wc_post_create_iap_order!!.apiUrl, "${token.token_type} ${token.access_token}", body)()!!
        // 2 x 12.00 (sale) + 36.00 (variation on sale) = 60.00; 10% off 6.00; courier to ZA 60.00; tax 10% of 54.00
        assertEquals(listOf("6.00", "60.00", "5.40", "119.40"), listOf(order.discount_total, order.shipping_total, order.total_tax, order.total))
    }
}
