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
import com.galrerel.cherokee.index.citizen.co.za.network.models.checkoutFields.MetaDataField
import com.galrerel.cherokee.index.citizen.co.za.network.models.payments.PaymentMethodResponse
import com.galrerel.cherokee.index.citizen.co.za.network.models.userProfile.Billing
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity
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

/** Issue 19: the checkout from home's cart tab: the address step, countries, the order the store holds. */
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

    @Test fun job29_signedInAddressStepShowsEditsAndSavesTheProfileThenGoesOn() {
        val token = signedIn()
        rig.addToCart(104)
        checkout()
        assertTrue(rig.top() is SubscriptionFragment)
        compose.onNodeWithText("Jane, Doe, 12 Long St, Cape Town, 8001, ZA, 0215550101").assertExists()
        compose.onNodeWithText("Edit billing address").performClick()
        compose.onNodeWithText("City").performScrollTo().performTextReplacement("Hull")
        compose.onNodeWithText("Save").performScrollTo().performClick()
        rig.waitFor { rig.top() is SubscriptionFragment }
        compose.onNodeWithText("Jane, Doe, 12 Long St, Hull, 8001, ZA, 0215550101").assertExists()
        assertTrue(rig.call("GET", "/wc/profile", token = token).contains("\"city\":\"Hull\""))
        compose.onNodeWithText("Continue").performClick()
        rig.waitFor { rig.top() is ActivityBoundFragment }
        assertEquals("Hull", ApiData.instance.getLocalBillingData(rig.context)!!.city)
    }

    @Test fun job30_guestBillingSaysWhyItStopsAndListsTheStoresCountriesThenShippingFollows() {
        rig.addToCart(104)
        checkout()
        listOf("Email" to "ann@example.com", "First name" to "Ann", "Last name" to "Lee", "Address line 1" to "1 Main St",
            "City" to "Leeds", "Postcode" to "LS1 1AA").forEach { (label, text) -> compose.onNodeWithText(label).performScrollTo().performTextInput(text) }
        compose.onNodeWithText("Continue").performScrollTo().performClick()
        assertEquals("Phone is required.", ShadowToast.getTextOfLatestToast())
        compose.onNodeWithText("Phone").performScrollTo().performTextInput("0123")
        compose.onNodeWithText("South Africa").performScrollTo().performClick()
        compose.onNodeWithText("United Kingdom (UK)").performClick()
        compose.onNodeWithText("Continue").performScrollTo().performClick()
        rig.waitFor { rig.top() is ActivityBoundFragment }
        compose.onAllNodesWithText("Continue").onLast().performScrollTo().performClick()
        rig.waitFor { (rig.top() as? ShippingFragment)?.binding?.progressBar?.visibility == View.GONE }
        assertEquals(listOf("International post - $25.00"), rig.texts((rig.top() as ShippingFragment).binding.rgShippingMethods))
    }

    @Test fun job27_28_32_theOrderCarriesTheCartsCouponAndPointsAndTheExtraFields() {
        val token = signedIn()
        rig.addToCart(104, 2)
        val cart = cartFromHome()
        cart.binding.cvApplyCoupon.performClick(); rig.idle()
        (rig.top() as CouponFragment).binding.let { it.etCoupon.setText("save10"); it.btnApply.performClick() }
        rig.waitFor { rig.top() is CartFragment && cart.binding.tvRewardPoints.text.isNotEmpty() }
        cart.binding.cvRedeemRewards.performClick()
        rig.waitFor { cart.binding.tvRewardsAmount.isShown }
        assertEquals("$5.10", cart.binding.tvTotalAmount.text.toString())
        // what the extra-fields screen keeps, and the payment method picked
        ApiData.instance.setSavedCheckoutFields(rig.context, listOf(MetaDataField("order_comments", "Ring twice"), MetaDataField("delivery_window", "Afternoon")))
        ApiData.instance.setPaymentMethod(rig.context, PaymentMethodResponse("cod", "Cash on delivery"))
        rig.open(UserProfileFragment()).binding.btnPlaceOrder.performClick()
        rig.waitFor { orders(token).size() == 1 }
        val order = orders(token)[0].asJsonObject
        assertEquals("Ring twice", order["customer_note"].asString)
        assertEquals("""[{"key":"delivery_window","value":"Afternoon"},{"key":"_wc_points_redeemed","value":"240"}]""", order["meta_data"].toString())
        assertEquals("save10", order["coupon_lines"].asJsonArray[0].asJsonObject["code"].asString)
        // 19.00 less the 1.90 coupon and the 12.00 of points: the $5.10 the cart showed
        assertEquals("13.90", order["discount_total"].asString)
    }

    @Test fun job35_aGuestsCardPaymentIsSeenWithTheOrderKey() {
        ApiData.instance.storeLocalBillingData(rig.context, Billing("1 Main St", "", "Leeds", "", "GB", "ann@example.com", "Ann", "Lee", "0123456", "LS1 1AA", ""))
        ApiData.instance.setPaymentMethod(rig.context, PaymentMethodResponse("stripe", "Credit card"))
        rig.addToCart(104)
        rig.open(UserProfileFragment()).binding.btnPlaceOrder.performClick()
        rig.waitFor { rig.top() is CheckoutFragment2 }
        // the guest pays on the store's page; the app sees it and shows the paid order
        rig.call("POST", shadowOf((rig.top() as CheckoutFragment2).binding.webView).lastLoadedUrl.removePrefix(rig.server.baseUrl))
        rig.waitFor { rig.top() is OrderDetailsFragment }
    }
}
