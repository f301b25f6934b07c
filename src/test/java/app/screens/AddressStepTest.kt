package app.screens

import android.view.View
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity
import com.google.android.material.textfield.TextInputLayout
import app.settings.withText
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The checkout from home's cart tab: the address step, countries, the order the store holds. */
@RunWith(RobolectricTestRunner::class)
class AddressStepTest {
    @get:Rule val compose = createAndroidComposeRule<HomeActivity>()
    private val rig = CheckoutRig()

    @Before fun home() { rig.activity = compose.activity }

    @After fun stop() = rig.stop()

    private fun signedIn(): String = rig.login().also {
        ApiData.instance.setUserProfileData(rig.context, rig.call("GET", "/wc/profile", token = it))
    }

    /** Home's cart tab: the cart, once the store's countries are kept. */
    private fun cartFromHome(): CartFragment {
        rig.activity.mBinding.tabCart.performClick()
        rig.waitFor { rig.top() is CartFragment && ApiData.instance.getAllCountries(rig.context).isNotEmpty() }
        return rig.top() as CartFragment
    }

    private fun checkout() = cartFromHome().binding.btnCheckout.performClick().also { rig.idle() }

    private fun orders(token: String? = null) = JsonParser.parseString(rig.call("GET", "/wc/orders", token = token)).asJsonArray

    @Test fun signedInAddressStepShowsEditsAndSavesTheProfileThenGoesOn() {
        val token = signedIn()
        rig.addToCart(104)
        checkout()
        assertTrue(rig.top() is AddressesFragment)
        compose.onNodeWithText("Jane, Doe, 12 Long St, Cape Town, 8001, ZA, 0215550101").assertExists()
        compose.onNodeWithText("Edit billing address").performClick()
        compose.onNodeWithText("City").performScrollTo().performTextReplacement("Hull")
        compose.onNodeWithText("Save").performScrollTo().performClick()
        rig.waitFor { rig.top() is AddressesFragment }
        compose.onNodeWithText("Jane, Doe, 12 Long St, Hull, 8001, ZA, 0215550101").assertExists()
        assertTrue(rig.call("GET", "/wc/profile", token = token).contains("\"city\":\"Hull\""))
        compose.onNodeWithText("Continue").performClick()
        rig.waitFor { rig.top() is ShippingDetailsFragment }
        assertEquals("Hull", ApiData.instance.getLocalBillingData(rig.context)!!.city)
    }

    /** A guest's Checkout from home: the billing form filled (the phone after a first Continue), the shipping address kept,
     *  on to the shipping methods; what the first Continue said. */
    private fun guestToShipping(): String? {
        rig.addToCart(104)
        checkout()
        listOf("Email" to "ann@example.com", "First name" to "Ann", "Last name" to "Lee", "Address line 1" to "1 Main St",
            "City" to "Leeds", "Postcode" to "LS1 1AA").forEach { (label, text) -> compose.onNodeWithText(label).performScrollTo().performTextInput(text) }
        compose.onNodeWithText("Continue").performScrollTo().performClick()
        val why = ShadowToast.getTextOfLatestToast()
        compose.onNodeWithText("Phone").performScrollTo().performTextInput("0123")
        compose.onNodeWithText("South Africa").performScrollTo().performClick()
        compose.onNodeWithText("United Kingdom (UK)").performClick()
        compose.onNodeWithText("Continue").performScrollTo().performClick()
        shippingAddress()
        return why
    }

    /** The shipping address step as it starts (Continue), on to the shipping methods. */
    private fun shippingAddress() {
        rig.waitFor { rig.top() is ShippingDetailsFragment }
        compose.onAllNodesWithText("Continue").onLast().performScrollTo().performClick()
        rig.waitFor { (rig.top() as? ShippingFragment)?.binding?.progressBar?.visibility == View.GONE }
    }

    /** From the shipping methods: the first one, the extra fields [fill]ed, then [method] picked; the order is placed. */
    private fun shipAndPay(method: String, fill: (Map<String, TextInputLayout>) -> Unit = {}) {
        (rig.top() as ShippingFragment).binding.let { it.rgShippingMethods.getChildAt(0).performClick(); it.btnContinue.performClick() }
        // the store's extra fields; a signed-in customer's profile may come back before them
        rig.waitFor { (rig.top() as? AdditionalFieldFragment)?.binding?.llFields?.childCount ?: 0 > 0 }
        (rig.top() as AdditionalFieldFragment).binding.let { fill(rig.inputs(it.llFields).associateBy { f -> f.hint.toString() }); it.btnContinue.performClick() }
        rig.waitFor { rig.top() is PaymentMethodFragment && rig.texts().contains(method) }
        (rig.top() as PaymentMethodFragment).let { it.withText(method).performClick(); it.binding.btnContinue.performClick() }
    }

    @Test fun guestBillingSaysWhyItStopsAndListsTheStoresCountriesThenShippingFollows() {
        assertEquals("Phone is required.", guestToShipping())
        assertEquals(listOf("International post - $25.00"), rig.texts((rig.top() as ShippingFragment).binding.rgShippingMethods))
    }

    @Test fun theOrderCarriesTheCartsCouponAndPointsAndTheExtraFieldsAndEmptiesTheCart() {
        val token = signedIn()
        rig.addToCart(104, 2)
        val cart = cartFromHome()
        cart.binding.cvApplyCoupon.performClick(); rig.idle()
        (rig.top() as CouponFragment).binding.let { it.etCoupon.setText("save10"); it.btnApply.performClick() }
        rig.waitFor { rig.top() is CartFragment && cart.binding.tvRewardPoints.text.isNotEmpty() }
        cart.binding.cvRedeemRewards.performClick()
        rig.waitFor { cart.binding.tvRewardsAmount.isShown }
        assertEquals("$5.10", cart.binding.tvTotalAmount.text.toString())
        cart.binding.btnCheckout.performClick(); rig.idle()
        // the address step, the profile's shipping address, then the extra fields filled in and cash on delivery
        compose.onNodeWithText("Continue").performClick()
        shippingAddress()
        shipAndPay("Cash on delivery") {
            it.getValue("Order notes").editText!!.setText("Ring twice")
            it.getValue("Delivery window").editText!!.performClick(); rig.pick("Afternoon")
        }
        // the placed order empties the cart, and the cart tab's badge says so at once
        rig.waitFor { rig.top() is OrderDetailsFragment }
        assertEquals("Cart", rig.activity.mBinding.tabCart.text.toString())
        val order = orders(token)[0].asJsonObject
        assertEquals("Ring twice", order["customer_note"].asString)
        assertEquals("""[{"key":"delivery_window","value":"Afternoon"},{"key":"_wc_points_redeemed","value":"240"}]""", order["meta_data"].toString())
        assertEquals("save10", order["coupon_lines"].asJsonArray[0].asJsonObject["code"].asString)
        // 19.00 less the 1.90 coupon and the 12.00 of points: the $5.10 the cart showed
        assertEquals("13.90", order["discount_total"].asString)
    }

    @Test fun aGuestsCardPaymentIsSeenWithTheOrderKey() {
        guestToShipping()
        shipAndPay("Credit card")
        rig.waitFor { rig.top() is PaymentPageFragment }
        // the guest pays on the store's page; the app sees it and shows the paid order
        rig.call("POST", shadowOf((rig.top() as PaymentPageFragment).binding.webView).lastLoadedUrl.removePrefix(rig.server.baseUrl))
        rig.waitFor { rig.top() is OrderDetailsFragment }
    }
}
