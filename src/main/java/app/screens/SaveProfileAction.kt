/*
 * Handles Save on the profile edit form. It checks that both names are filled, hides the keyboard,
 * shows the progress bar and sends the new names with the user's token to the profile-update call.
 */
package app.screens

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.viewmodels.ChangePasswordState

class SaveProfileAction(
    private val firstNameError: MutableState<Boolean>,
    private val lastNameError: MutableState<Boolean>,
    private val firstNameState: MutableState<TextFieldValue>,
    private val lastNameState: MutableState<TextFieldValue>,
    private val viewModel: EditProfileFragment
) : () -> Unit {
    override fun invoke() {
        // Both flags are cleared first, and because the checks form an if/else chain, at most one
        // flag is set per press, with the first name checked first.
        firstNameError.value = false
        lastNameError.value = false
        if (firstNameState.value.text.length == 0) {
            firstNameError.value = true
        } else if (lastNameState.value.text.length == 0) {
            lastNameError.value = true
        } else {
            // The keyboard is hidden only when the fragment has both a view and an activity.
            viewModel.view?.let { view ->
                viewModel.activity?.let { activity ->
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
            val firstName = firstNameState.value.text
            val lastName = lastNameState.value.text
            viewModel.binding.progressBar.visibility = View.VISIBLE
            viewModel.loginData?.let { loginData ->
                val obj = viewModel.defaultData.api_version_info?.api_ams_wc_get_user_profile?.apiUrl!!
                // Builds the authorization value as the token type, a space, then the token, e.g.
                // "Bearer abc".
                val auth = loginData.token_type + " " + loginData.access_token
                val nameMap = HashMap<String, String>();
                nameMap.put("first_name", firstName);
                nameMap.put("last_name", lastName);
                (viewModel.viewModel as ChangePasswordState).updateProfile(
                    obj,
                    auth,
                    nameMap
                )
            }
        }
    }
}
