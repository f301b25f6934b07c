/*
 * Observer callback for the result of a profile update. Any non-null result hides the progress
 * bar, including results that are neither Success nor Failure. On success it shows a toast, stores
 * the returned value as JSON through ApiData, sets profileUpdated on the shared view model and
 * asks HomeActivity to remove the fragment. On failure it shows the server's message in a toast,
 * or a generic message when there is none.
 */
package app.screens

import android.view.View
import android.widget.Toast
import app.viewmodels.SharedViewModel
import com.google.gson.Gson
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentEditProfileBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.response.ErrorBody
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity

class EditProfileResultHandler(
    val fragment: EditProfileFragment,
) : Function1<Resource<*>?, Unit> {
    override fun invoke(resource: Resource<*>?) {
        // A null resource is ignored entirely, so the progress bar keeps its current visibility.
        resource?.let { res ->
            val f = fragment
            val binding = f.getBinding() as FragmentEditProfileBinding
            binding.progressBar.visibility = View.GONE
            if (res is Resource.Success<*>) {
                val message = f.getString(R.string.profile_updated_successfully)
                // The toast is shown only while the fragment is attached to its activity.
                if (f.isAdded) {
                    Toast.makeText(f.requireContext(), message, Toast.LENGTH_SHORT).show()
                }
                // The whole success value is serialized with Gson and saved as the user's profile
                // data.
                ApiData.getInstance().setUserProfileData(f.requireContext(), Gson().toJson(res.value))
                (f.sharedViewModel.value as SharedViewModel).profileUpdated.setValue(true)
                (f.requireActivity() as HomeActivity).removeFragment(f)
            } else if (res is Resource.Failure) {
                // When there is no error body, or the body has no message, msg falls back to the
                // generic something_went_wrong string.
                val errorBody = (res as Resource.Failure).errorBody as ErrorBody?
                val msg = errorBody?.message ?: f.getString(R.string.something_went_wrong)
                if (f.isAdded) {
                    // 0 is the value of Toast.LENGTH_SHORT.
                    Toast.makeText(f.requireContext(), msg, 0).show()
                }
            }
        }
    }
}
