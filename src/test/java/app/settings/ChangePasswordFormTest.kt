/*
 * Fills and submits the change-password form four times after login() from StoreScreensTestBase. A
 * confirm mismatch and a too-short password show up as field errors on the form. A wrong old
 * password gets a single toast that is not the success text, and the right one gets the success
 * toast. The last POST to /wc/login with the new password shows that the server stored it.
 */
package app.settings

import app.screens.StoreScreensTestBase
import app.screens.ChangePasswordFragment
import com.galrerel.cherokee.index.citizen.co.za.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** The change-password form (ChangePasswordFragment), against the stand-in server. */
class ChangePasswordFormTest : StoreScreensTestBase() {
    @Test
    fun changePasswordFormChecksTheFieldsAndTheOldPassword() {
        login()
        val form = open(ChangePasswordFragment()).binding
        // Sets all three fields and then taps save, so each call replaces the previous values.
        fun submit(old: String, new: String, again: String) {
            form.etOldPassword.setText(old); form.etNewPassword.setText(new); form.etConfirmPassword.setText(again)
            form.btnSave.performClick()
        }
        submit("secret1", "newpass99", "newpass98")
        assertEquals(context.getString(R.string.password_confirm_password_mismatch_validation), form.tilConfirmPassword.error)
        submit("secret1", "short", "short")
        // The minimum of 8 is formatted into the message, and "short" has 5 characters.
        assertEquals(context.getString(R.string.password_min_digit_validation, 8), form.tilNewPassword.error)
        submit("bad-old", "newpass99", "newpass99")
        // The old password is only checked by the server, so the toast comes after a round trip.
        await { ShadowToast.shownToastCount() == 1 }
        assertTrue(ShadowToast.getTextOfLatestToast() != context.getString(R.string.password_changed_msg))
        submit("secret1", "newpass99", "newpass99")
        await { ShadowToast.getTextOfLatestToast() == context.getString(R.string.password_changed_msg) }
        assertTrue(http("POST", "/wc/login", """{"username":"jane","password":"newpass99"}""").contains("access_token"))
    }
}
