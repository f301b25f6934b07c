/*
 * Runs the checkout forms under Robolectric in a HomeActivity launched by the Compose rule, with
 * CheckoutRig pointing the app at the test server. Before each test the server's country list goes
 * into ApiData and two units of product 102 go into the cart. Each test fills a form, presses
 * continue and checks the toast, what ApiData keeps and which fragment comes next. A failed check
 * must leave nothing stored, which assertNull confirms before the form is completed.
 */
package app.screens

import android.view.View
import android.widget.RadioButton
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.models.countries.CountryDataItem
import com.galrerel.cherokee.index.citizen.co.za.network.models.userProfile.Billing
import com.galrerel.cherokee.index.citizen.co.za.network.models.userProfile.Shipping
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CheckoutFormsTest {
    /**
     * JUnit builds this rule and the rig with the test instance, before the rule launches the
     * activity, so the rig's init has already set the app's base URLs when HomeActivity starts.
     */
    @get:Rule val compose = createAndroidComposeRule<HomeActivity>()
    private val rig = CheckoutRig()

    @Before fun setUp() {
        // Gives the launched activity to the rig so that rig.open adds fragments to it instead of
        // building a second HomeActivity.
        rig.activity = compose.activity
        ApiData.instance.setCountries(rig.context, Gson().fromJson(rig.call("GET", "/wc/countries"), Array<CountryDataItem>::class.java).toList())
        rig.addToCart(102, 2)
    }

    @After fun stop() = rig.stop()

    @Test fun shippingAddressRefusesAnEmptyRequiredFieldThenIsKeptAndMethodsFollow() {
        rig.open(ShippingDetailsFragment())
        listOf("First name" to "Ann", "Last name" to "Lee", "Address line 1" to "1 Long St", "City" to "Cape Town")
            .forEach { (label, text) -> compose.onNodeWithText(label).performScrollTo().performTextInput(text) }
        compose.onNodeWithText("Continue").performScrollTo().performClick()
        // Postcode is left empty on purpose: the first continue must fail on it with a toast and
        // store no shipping address.
        assertEquals("Postcode is required.", ShadowToast.getTextOfLatestToast())
        assertNull(ApiData.instance.getLocalShippingData(rig.context))
        compose.onNodeWithText("Postcode").performScrollTo().performTextInput("8001")
        compose.onNodeWithText("Country").performScrollTo().performClick()
        compose.onNodeWithText("South Africa").performClick()
        compose.onNodeWithText("Continue").performScrollTo().performClick()
        compose.waitForIdle()
        // Fields never typed are kept as empty strings, and the country is kept as the code ZA,
        // not the name that was picked.
        assertEquals(Shipping("1 Long St", "", "Cape Town", "", "ZA", "Ann", "Lee", "8001", ""), ApiData.instance.getLocalShippingData(rig.context))
        assertTrue(rig.top() is ShippingFragment)
    }

    /**
     * Stores a shipping address in the given country and opens the methods screen. The progress
     * bar going away means the server's methods for that country have been shown.
     */
    private fun methodsFor(country: String): ShippingFragment {
        ApiData.instance.storeLocalShippingData(rig.context, Shipping("1 Main St", "", "Town", "", country, "Ann", "Lee", "1000", ""))
        val f = rig.open(ShippingFragment())
        rig.waitFor { f.binding.progressBar.visibility == View.GONE }
        return f
    }

    /**
     * Texts of the shown views in the methods radio group, in child order, one per method as name
     * and price.
     */
    private fun ShippingFragment.shown() = rig.texts(binding.rgShippingMethods)

    @Test fun methodsOfTheAddressCountryFromTheServerAndTheChoiceIsKept() {
        val f = methodsFor("ZA")
        assertEquals(listOf("Courier - $60.00", "Collect in store - $0.00"), f.shown())
        f.binding.btnContinue.performClick()
        // Nothing is checked yet, so continue must answer only with this toast.
        assertEquals("Please choose a shipping method.", ShadowToast.getTextOfLatestToast())
        (f.binding.rgShippingMethods.getChildAt(0) as RadioButton).isChecked = true
        f.binding.btnContinue.performClick(); rig.idle()
        // The first radio, Courier at $60.00, is kept with the method id flat_rate.
        assertEquals("flat_rate", ApiData.instance.getShippingMethod(rig.context)!!.method_id)
        assertTrue(rig.top() is AdditionalFieldFragment)
    }

    @Test fun otherCountriesGetTheirOwnZoneMethods() {
        assertEquals(listOf("USPS - $8.00"), methodsFor("US").shown())
        // Each country gets only its own zone's methods: one for US and one for GB, none of ZA's
        // two.
        assertEquals(listOf("International post - $25.00"), methodsFor("GB").shown())
    }

    @Test fun checkoutFieldEditorFormKeepsTheBillingOnlyWithItsRequiredFields() {
        val f = rig.open(CheckoutFieldEditorFragment())
        rig.waitFor { f.binding.progressBar.visibility == View.GONE }
        // Inputs are keyed by their hint text, so a renamed hint makes getValue throw
        // NoSuchElementException.
        val fields = rig.inputs(f.binding.llFields).associateBy { it.hint.toString() }
        mapOf("First name" to "Ann", "Last name" to "Lee", "Address 1" to "1 Long St", "City" to "Cape Town",
            "Postcode" to "8001", "Email" to "ann@example.com").forEach { (label, text) -> fields.getValue(label).editText!!.setText(text) }
        f.binding.btnContinue.performClick()
        assertEquals("Country is required.", ShadowToast.getTextOfLatestToast())
        assertNull(ApiData.instance.getLocalBillingData(rig.context))
        // Country and State open list dialogs. pick chooses by the shown text, and the state is
        // kept as its code WC.
        fields.getValue("Country").editText!!.performClick(); rig.pick("South Africa")
        fields.getValue("State").editText!!.performClick(); rig.pick("Western Cape")
        f.binding.btnContinue.performClick(); rig.idle()
        val billing = ApiData.instance.getLocalBillingData(rig.context)!!
        assertEquals(listOf("Ann", "1 Long St", "ZA", "WC", "ann@example.com"), listOf(billing.first_name, billing.address_1, billing.country, billing.state, billing.email))
        assertTrue(rig.top() is ShippingDetailsFragment)
    }

    private fun extraFields(): AdditionalFieldFragment {
        // The billing email stored here is the one the guest-account tests later ask the server
        // about.
        ApiData.instance.storeLocalBillingData(rig.context, Billing("1 Long St", "", "Cape Town", "", "ZA", "ann@example.com", "Ann", "Lee", "0123456", "8001", "WC"))
        val f = rig.open(AdditionalFieldFragment().apply { arguments = android.os.Bundle().apply { putBoolean("from_cart_screen", true) } })
        rig.waitFor { f.binding.progressBar.visibility == View.GONE }
        return f
    }

    @Test fun extraFieldsAreKeptAndAGuestAccountIsRegisteredThenPaymentFollows() {
        val f = extraFields()
        val fields = rig.inputs(f.binding.llFields).associateBy { it.hint.toString() }
        fields.getValue("Order notes").editText!!.setText("Ring twice")
        fields.getValue("Delivery window").editText!!.performClick(); rig.pick("Afternoon")
        // Ticking create account makes continue register the billing email, which the verify-user
        // call below then finds.
        f.binding.cbCreateAccount.performClick()
        f.binding.btnContinue.performClick()
        rig.waitFor { rig.top() is PaymentMethodFragment }
        assertTrue(rig.call("POST", "/wc/verify-user", """{"email":"ann@example.com"}""").contains("\"exists\":true"))
        // The kept extra fields sit as JSON in shared preferences, and the picked window is saved
        // under the key delivery_window with its shown value.
        val kept = rig.context.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).getString("saved_checkout_fields", "")!!
        assertTrue(kept, kept.contains("Ring twice") && kept.contains("\"key\":\"delivery_window\",\"value\":\"Afternoon\""))
    }

    @Test fun aGuestWithoutAnAccountLeavesWhenTheStoreTakesNoGuestOrders() {
        // Guest checkout is switched off through the settings data, and create account is left
        // unticked.
        ApiData.instance.setSettingsData(rig.context, """[{"id":"woocommerce_enable_guest_checkout","value":"no"}]""")
        extraFields().binding.btnContinue.performClick(); rig.idle()
        assertEquals("Please sign in or create an account to place an order.", ShadowToast.getTextOfLatestToast())
        // Leaving means no AdditionalFieldFragment remains among the activity's fragments. The
        // server also still has no account for the email.
        assertTrue(rig.activity.supportFragmentManager.fragments.none { it is AdditionalFieldFragment })
        assertTrue(rig.call("POST", "/wc/verify-user", """{"email":"ann@example.com"}""").contains("\"exists\":false"))
    }

    @Test fun orderSummaryShowsTheCartAndTotalThenThePlacingScreenOpens() {
        val f = rig.open(UserProfileFragment())
        assertEquals(listOf("2 x " + ApiData.instance.getCartProducts(rig.context)[0].name), f.listItems)
        assertTrue(rig.texts(f.binding.amsTitleBar).contains("$24.00"))
        f.binding.btnPlaceOrder.performClick(); rig.idle()
        // Place order may lead to any of three screens, so the check accepts each of them.
        assertTrue(rig.top().let { it is CheckoutFragment || it is PaymentPageFragment || it is OrderDetailsFragment })
    }
}
