/*
 * Drives the billing-details Compose form in HomeActivity through its three uses: a guest coming
 * from the cart, a signed-in customer coming from the cart, and an edit opened with the edit flag.
 * Each test fills the labelled fields and presses Continue or Save. It then checks what was kept:
 * the billing data stored locally through ApiData, the profile the server returns for the login
 * token, and which fragment ends up on top or whether the form has left.
 */
package app.screens

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BillingDetailsTest {
    @get:Rule val compose = createAndroidComposeRule<HomeActivity>()
    private val rig = CheckoutRig()

    @After fun stop() = rig.stop()

    /**
     * Each pair is a field label and the text to type; performScrollTo brings the field into view
     * in its scrolling container before input, so fields lower in the form can be reached.
     */
    private fun fill(vararg fields: Pair<String, String>) = fields.forEach { (label, text) ->
        compose.onNodeWithText(label).performScrollTo().performTextInput(text)
    }

    /**
     * The two flags are always opposite: the default marks the form as reached from the cart, and
     * edit = true marks it as editing an address. rig.activity is set from the rule's activity
     * here, before rig.open is called.
     */
    private fun open(edit: Boolean = false): BillingDetailsFragment {
        rig.activity = compose.activity
        return rig.open(BillingDetailsFragment().apply { arguments = android.os.Bundle().apply { putBoolean("from_cart_screen", !edit); putBoolean("is_edit_address", edit) } })
    }

    @Test fun guestFormRefusesAnEmptyRequiredFieldThenKeepsTheAddressAndGoesOn() {
        open()
        fill("Email" to "ann@example.com", "First name" to "Ann", "Last name" to "Lee", "Address line 1" to "1 Main St",
            "City" to "Leeds", "Postcode" to "LS1 1AA")
        compose.onNodeWithText("Continue").performScrollTo().performClick()
        // Phone is still empty, so the first Continue stores no billing data and the read gives
        // null.
        assertNull(ApiData.instance.getLocalBillingData(rig.context))
        fill("Phone" to "0123")
        compose.onNodeWithText("Continue").performScrollTo().performClick()
        // Lets the second Continue's work settle before the stored billing is read back and the
        // top screen checked.
        compose.waitForIdle()
        val billing = ApiData.instance.getLocalBillingData(rig.context)!!
        assertEquals(listOf("Ann", "Lee", "1 Main St", "Leeds", "LS1 1AA", "0123"),
            listOf(billing.first_name, billing.last_name, billing.address_1, billing.city, billing.postcode, billing.phone))
        assertTrue(rig.top() is ShippingDetailsFragment)
    }

    @Test fun loggedInAddressIsSavedToTheProfile() {
        val token = rig.login()
        open()
        fill("Email" to "jane@example.com", "First name" to "Jane", "Last name" to "Doe", "Address line 1" to "2 High St",
            "City" to "York", "Postcode" to "YO1 7HH", "Phone" to "0456")
        compose.onNodeWithText("Continue").performScrollTo().performClick()
        // The signed-in path is awaited by polling until ShippingDetailsFragment is on top, rather
        // than by a single waitForIdle as for the guest.
        rig.waitFor { rig.top() is ShippingDetailsFragment }
        // The profile fetched with the same token carries the typed street, so the form saved to
        // the account and not only on the device.
        assertTrue(rig.call("GET", "/wc/profile", token = token).contains("\"address_1\":\"2 High St\""))
        assertEquals("York", ApiData.instance.getLocalBillingData(rig.context)!!.city)
    }

    @Test fun editAddressFromTheProfileIsSavedThenTheScreenCloses() {
        val token = rig.login()
        open(edit = true)
        fill("Email" to "jane@example.com", "First name" to "Jane", "Last name" to "Doe", "Address line 1" to "3 Low Rd",
            "City" to "Hull", "Postcode" to "HU1 1AA", "Phone" to "0789")
        compose.onNodeWithText("Save").performScrollTo().performClick()
        // In edit mode success shows as the form leaving the fragment manager, not as a next
        // checkout screen.
        rig.waitFor { rig.activity.supportFragmentManager.fragments.none { it is BillingDetailsFragment } }
        assertTrue(rig.call("GET", "/wc/profile", token = token).contains("\"city\":\"Hull\""))
    }
}
