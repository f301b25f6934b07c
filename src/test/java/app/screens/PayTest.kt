/*
 * Covers payment and orders against the test server: the enabled payment methods, placing an order
 * that goes to the payment page or straight to its details, and the paged My Orders list. It also
 * covers the order details with its pay button, leaving the payment page, and in-app purchase
 * paths from a product page. The rig logs in when the test class is instantiated. Orders are made
 * either through the app or by posting to the server with that token. Paying is done by calling
 * the server's order-pay path, after which the app must show the order as paid.
 */
package app.screens

import android.app.AlertDialog
import android.view.View
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import org.robolectric.shadows.ShadowAlertDialog
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.models.order.CreateOrderResponse
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import app.settings.accountMenu
import app.settings.withText
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Payment methods, placing and paying an order, My Orders and the order details. */
@RunWith(RobolectricTestRunner::class)
class PayTest {
    private val rig = CheckoutRig()
    /**
     * Logs in at construction, before any activity exists, so every test starts signed in and
     * holds the token for its direct server calls.
     */
    private val token = rig.login()

    @After fun stop() = rig.stop()

    /**
     * Copies the signed-in user's profile from the server into ApiData; the placed-order test
     * later expects its billing first name on the order.
     */
    private fun signedInWithProfile() =
        ApiData.instance.setUserProfileData(rig.context, rig.call("GET", "/wc/profile", token = token))

    /** An order of jane's made on the store directly: [method], two mugs, maybe a coupon. */
    private fun orderOnTheStore(method: String, coupon: String? = null) = JsonParser.parseString(rig.call("POST", "/wc/orders",
        """{"payment_method":"$method","billing":{"country":"ZA"},"line_items":[{"product_id":104,"quantity":2}],
           "coupon_lines":[${coupon?.let { "{\"code\":\"$it\"}" } ?: ""}]}""", token)).asJsonObject

    /**
     * Returns all of the user's orders on the server. Where a test places a single order, element
     * 0 is that order.
     */
    private fun storeOrders() = JsonParser.parseString(rig.call("GET", "/wc/orders", token = token)).asJsonArray

    @Test fun enabledPaymentMethodsFromTheStore() {
        val f = rig.open(PaymentMethodFragment())
        rig.waitFor { rig.texts().contains("Cash on delivery") }
        assertTrue(rig.texts().containsAll(listOf("Direct bank transfer", "Credit card")))
        assertFalse(rig.texts().contains("PayPal"))
        f.binding.btnContinue.performClick()
        assertTrue("no method picked, no order", rig.top() === f)
    }

    @Test fun orderPlacedPaidOnThePaymentPageThenShown() {
        signedInWithProfile()
        rig.addToCart(104, 2)
        val f = rig.open(PaymentMethodFragment())
        rig.waitFor { rig.texts().contains("Credit card") }
        (f.binding.paymentMethodsComposeView as View).let { v -> views(v).filterIsInstance<RadioButton>().first { it.text == "Credit card" }.performClick() }
        f.binding.btnContinue.performClick()
        rig.waitFor { rig.top() is PaymentPageFragment }
        // The order is checked on the server: pending until paid, two units, and billing from the
        // stored profile. The cart must also be emptied once the order is placed.
        val order = storeOrders()[0].asJsonObject
        assertEquals("pending", order["status"].asString)
        assertEquals(2, order["line_items"].asJsonArray[0].asJsonObject["quantity"].asInt)
        assertEquals("Jane", order["billing"].asJsonObject["first_name"].asString)
        assertTrue(ApiData.instance.getCartProducts(rig.context).isEmpty())
        val page = rig.top() as PaymentPageFragment
        assertEquals(order["order_checkout_payment_url"].asString, shadowOf(page.binding.webView).lastLoadedUrl)
        // The person pays on the store's page; the app sees it and shows the paid order.
        rig.call("POST", "/checkout/order-pay/${order["id"].asString}?key=${order["order_key"].asString}")
        rig.waitFor { rig.top() is OrderDetailsFragment }
        val details = rig.top() as OrderDetailsFragment
        assertEquals(View.GONE, details.binding.btnPay.visibility)
        assertTrue(details.binding.tvTotalAmount.text.toString().endsWith(order["total"].asString))
    }

    @Test fun cashOnDeliveryOrderOpensItsDetailsWithoutPaymentPage() {
        signedInWithProfile()
        // Payment and shipping methods are stored directly, so opening CheckoutFragment places the
        // order with no choice screens in between.
        ApiData.instance.setPaymentMethod(rig.context, com.galrerel.cherokee.index.citizen.co.za.network.models.payments.PaymentMethodResponse("cod", "Cash on delivery"))
        ApiData.instance.setShippingMethod(rig.context, com.galrerel.cherokee.index.citizen.co.za.network.models.shipping.ShippingMethodResponse("flat_rate:1", "flat_rate", "Courier", "60.00"))
        rig.addToCart(102, 1)
        rig.open(CheckoutFragment())
        rig.waitFor { rig.top() is OrderDetailsFragment }
        val order = storeOrders()[0].asJsonObject
        assertEquals("cod", order["payment_method"].asString)
        assertEquals("the chosen shipping is on the order", "60.00", order["shipping_total"].asString)
    }

    @Test fun myOrdersPagedTwentyAtATime() {
        // Makes 21 orders, one more than a page of 20, so both pages must load. The activity is
        // built only after the orders exist.
        repeat(21) { orderOnTheStore("cod") }
        rig.activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        rig.activity.accountMenu("My orders")
        val f = rig.top() as AboutFragment
        // Page 1 holds 20, newest first; page 2 the oldest one.
        rig.waitFor { f.mAdapter.itemCount == 21 }
        // Newest first: index 0 is the last order made, and index 20, the only item on page 2, is
        // the first.
        assertEquals(listOf(1021L, 1001L), listOf(0, 20).map { (f.mAdapter.snapshot()[it] as CreateOrderResponse).id })
        assertEquals(View.GONE, f.binding.tvEmpty.visibility)
    }

    @Test fun myOrdersEmptyForANewCustomer() {
        val f = rig.open(AboutFragment())
        rig.waitFor { f.binding.tvEmpty.visibility == View.VISIBLE }
    }

    @Test fun unpaidOrderDetailsWithPay_subtotalAddsTheDiscountBack() {
        val order = orderOnTheStore("stripe", "save10")
        val list = rig.open(AboutFragment())
        rig.waitFor { list.binding.rvOrders.childCount == 1 }
        list.binding.rvOrders.getChildAt(0).performClick()
        rig.waitFor { rig.top() is OrderDetailsFragment }
        val details = rig.top() as OrderDetailsFragment
        // An extra idle lets the details views bind after the screen is on top.
        rig.idle()
        assertTrue(details.binding.tvSubtotalAmount.text.toString().endsWith(order["subtotal"].asString))
        assertEquals(1, (details.binding.rvProductDetails.adapter as RecyclerView.Adapter<*>).itemCount)
        assertEquals(View.VISIBLE, details.binding.btnPay.visibility)
        details.binding.btnPay.performClick()
        rig.waitFor { rig.top() is PaymentPageFragment }
        assertEquals(order["order_checkout_payment_url"].asString, shadowOf((rig.top() as PaymentPageFragment).binding.webView).lastLoadedUrl)
        // paid on the store's page: the app sees it and shows the paid order
        rig.call("POST", "/checkout/order-pay/${order["id"].asString}?key=${order["order_key"].asString}")
        // The wait is on the pay button hiding, not just on the details screen being on top.
        rig.waitFor { (rig.top() as? OrderDetailsFragment)?.binding?.btnPay?.visibility == View.GONE }
    }

    @Test fun leavingThePaymentPageAsksFirst() {
        orderOnTheStore("stripe")
        val list = rig.open(AboutFragment())
        rig.waitFor { list.binding.rvOrders.childCount == 1 }
        list.binding.rvOrders.getChildAt(0).performClick()
        rig.waitFor { (rig.top() as? OrderDetailsFragment)?.binding?.btnPay?.visibility == View.VISIBLE }
        (rig.top() as OrderDetailsFragment).binding.btnPay.performClick()
        rig.waitFor { rig.top() is PaymentPageFragment }
        val page = rig.top() as PaymentPageFragment
        // Back is sent through the title bar's handler, as the left button would send it, and must
        // ask before leaving.
        page.onLeftButtonClick(AMSTitleBar.LeftButtonType.BACK)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The negative button keeps the page; the positive one below leaves it and returns to the
        // order details.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        assertTrue("No stays on the page", rig.top() === page)
        page.onLeftButtonClick(AMSTitleBar.LeftButtonType.BACK)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        rig.waitFor { rig.top() is OrderDetailsFragment }
    }

    /** Home, then a tap on the mug in a home section: its page, loaded. */
    private fun mugFromHome(): ProductDetailsFragment {
        setOnline(true)
        rig.activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitFor { rig.texts().contains("Ceramic Mug") }
        // Walks up from the view showing the product name to the first ancestor with a click
        // listener, then clicks it.
        generateSequence<View>(rig.activity.shown()!!.withText("Ceramic Mug")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // as? keeps the wait going while another fragment is on top. Loaded means the view exists
        // and add to cart shows.
        rig.waitFor { (rig.top() as? ProductDetailsFragment)?.run { view != null && binding.btnAddCart.visibility == View.VISIBLE } == true }
        return rig.top() as ProductDetailsFragment
    }

    @Test fun buyWithGooglePlayWithNoStoreIsNotPaidAndMakesNoOrder() {
        signedInWithProfile()
        mugFromHome().requireView().findViewById<View>(com.galrerel.cherokee.index.citizen.co.za.R.id.btnBuyInApp).performClick()
        // The wait ends at the first toast, which must be the not-paid message; the server must
        // then hold no orders.
        rig.waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null }
        assertEquals(rig.context.getString(com.galrerel.cherokee.index.citizen.co.za.R.string.purchase_not_paid), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals(0, storeOrders().size())
    }

    @Test fun skuFoundButBillingPhoneMissingAsksForItOnTheSubscriptionScreen() {
        val profile = JsonParser.parseString(rig.call("GET", "/wc/profile", token = token)).asJsonObject
        // The profile's billing phone is blanked before the profile is stored; the flow must then
        // land on the addresses screen.
        profile["billing"].asJsonObject.addProperty("phone", "")
        ApiData.instance.setUserProfileData(rig.context, profile.toString())
        val details = mugFromHome()
        // SkuDetails is built from its JSON form for product 104; 5000000 price micros equal the
        // $5.00 price.
        val sku = com.android.billingclient.api.SkuDetails("""{"productId":"104","type":"inapp","price":"$5.00","price_amount_micros":5000000,"price_currency_code":"USD"}""")
        // The validation coroutine is invoked directly on the product details fragment instead of
        // through a purchase.
        PurchaseValidationCoroutine(Pair(true, sku), true, details, "104", BooleanCallback({}, 0))()
        rig.idle()
        assertTrue(rig.top() is AddressesFragment)
    }

    /**
     * Pre-order list of the view and all its descendants, with the root first.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
