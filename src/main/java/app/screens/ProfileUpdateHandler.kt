/*
 * Handles the result of a profile update on the edit-profile screen. A null result does nothing,
 * while any other result hides the progress bar. Success passes a translated message to
 * ToastTranslationHandler, stores the returned value as JSON as the user profile, sets
 * profileUpdated and pops the fragment. Failure translates the error message for
 * ToastTranslationHandler.
 */
package app.screens

import android.view.View
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.google.gson.Gson
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentEditProfileComposeBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity

class ProfileUpdateHandler(private val fragment: EditProfileFragment) {
    operator fun invoke(result: Resource<*>?) {
        if (result != null) {
            (fragment.getBinding() as FragmentEditProfileComposeBinding).progressBar.visibility = View.GONE
            if (result is Resource.Success) {
                AMSLanguageUtils.downloadLanguageStaticModel(
                    "Profile Updated",
                    ToastTranslationHandler(fragment, 0)
                )
                ApiData.getInstance().setUserProfileData(fragment.requireContext(), Gson().toJson(result.value))
                fragment.profileViewModel.profileUpdated.value = true
                (fragment.requireActivity() as HomeActivity).popFragment(fragment)
            } else if (result is Resource.Failure) {
                // A null errorBody or message becomes the literal string "null" through toString.
                AMSLanguageUtils.downloadLanguageModel(
                    result.errorBody?.message.toString(),
                    ToastTranslationHandler(fragment, 1)
                )
            }
        }
    }
}
