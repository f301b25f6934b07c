/*
 * Acts as a single click listener that casts its target to a fragment type chosen by the integer
 * member and runs that fragment's click logic. Member 0 changes the password, 1 reloads default
 * data, 2 updates the profile, 3 reopens the gallery and 4 retries the category list. Any other
 * member value does nothing. A target whose type does not match its member throws
 * ClassCastException only when the click happens.
 */
package app.screens

import android.view.View
import app.utils.AppUtils
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentEditProfileBinding
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity

/**
 * Click listener that dispatches to one of several handlers, selected by [member],
 * acting on [target].
 */
class ClickDispatcher(private val target: Any, private val member: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (member) {
            0 -> {
                val t = target as ChangePasswordFragment
                // All three errors are cleared first so that a message from an earlier click does
                // not remain beside the new one.
                t.binding.tilOldPassword.error = ""
                t.binding.tilNewPassword.error = ""
                t.binding.tilConfirmPassword.error = ""
                // The checks run in order and stop at the first failure, so at most one field
                // shows an error per click. For example, an empty old password together with
                // mismatched new passwords shows only the old-password error.
                if (t.binding.etOldPassword.text.toString().isEmpty()) {
                    t.binding.tilOldPassword.error = t.getString(R.string.old_password_empty_validation)
                } else if (t.binding.etNewPassword.text.toString().isEmpty()) {
                    t.binding.tilNewPassword.error = t.getString(R.string.new_password_empty_validation)
                } else if (t.binding.etConfirmPassword.text.toString().isEmpty()) {
                    t.binding.tilConfirmPassword.error = t.getString(R.string.confirm_password_empty_validation)
                } else if (t.binding.etNewPassword.text.toString() != t.binding.etConfirmPassword.text.toString()) {
                    t.binding.tilConfirmPassword.error = t.getString(R.string.password_confirm_password_mismatch_validation)
                } else if (t.binding.etNewPassword.text.toString().length < 8) {
                    t.binding.tilNewPassword.error = t.requireContext().getString(
                        R.string.password_min_digit_validation, 8)
                } else {
                    // Without login data, the click ends here before the progress bar is shown.
                    val loginData = t.loginData ?: return
                    t.binding.progressBar.visibility = View.VISIBLE
                    // The URL is force-unwrapped, so missing default data or API info throws
                    // NullPointerException. The auth header joins the token type and access token
                    // with a space, for example "Bearer abc".
                    t.viewModel.changePassword(
                        t.defaultData?.api_version_info?.api_ams_wc_post_user_profile_change_password?.apiUrl!!,
                        loginData.token_type + " " + loginData.access_token,
                        HashMap<String, String>().apply {
                            put("old_password", t.binding.etOldPassword.text.toString())
                            put("new_password", t.binding.etNewPassword.text.toString())
                            put("confirm_password", t.binding.etConfirmPassword.text.toString())
                        }
                    )
                }
            }
            1 -> {
                val t = target as DefaultDataFragment
                // When offline, nothing happens and the refresh indicator is not shown.
                if (AppUtils.isOnline(t.requireContext())) {
                    t.binding.swipeRefresh.isRefreshing = true
                    t.loadDefaultData()
                }
            }
            2 -> {
                val t = target as EditProfileFragment
                val b = t.getBinding() as FragmentEditProfileBinding
                b.tilFirstName.error = ""
                b.tilLastName.error = ""
                // The first name is checked before the last name, so only one error appears at a
                // time.
                if (b.etFirstName.text.isNullOrEmpty()) {
                    b.tilFirstName.error = t.getString(R.string.username_empty_validation)
                } else if (b.etLastName.text.isNullOrEmpty()) {
                    b.tilLastName.error = t.getString(R.string.valid_credentials)
                } else {
                    // With no login data, no request is sent and the progress bar stays hidden.
                    t.loginData?.let { loginData ->
                        b.progressBar.visibility = View.VISIBLE
                        t.viewModel.updateProfile(
                            t.defaultData.api_version_info?.api_ams_wc_get_user_profile?.apiUrl!!,
                            loginData.token_type + " " + loginData.access_token,
                            HashMap<String, String>().apply {
                                put("first_name", b.etFirstName.text.toString())
                                put("last_name", b.etLastName.text.toString())
                            }
                        )
                    }
                }
            }
            3 -> {
                // Both casts require the host activity to be HomeActivity. Navigation is reset
                // before the same gallery fragment is opened again.
                val t = target as GalleryFragment
                (t.requireActivity() as HomeActivity).resetNavigation()
                (t.requireActivity() as HomeActivity).openFragment(t)
            }
            4 -> {
                val t = target as CategoryListFragment
                // This runs only after a failed load. The page list is cleared before the refresh
                // handler is called, so the retry starts from an empty list.
                if (t.loadFailed) {
                    t.pageList.clear()
                    t.onRefreshButtonClick()
                }
            }
        }
    }


}
