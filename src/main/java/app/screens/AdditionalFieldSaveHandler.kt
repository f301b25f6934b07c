/*
 * Handles the result of saving the additional profile fields, passed in as a (Resource) -> Unit
 * callback. A success stores the returned profile as JSON and flags the profile state as updated.
 * It then removes the cached billing and shipping entries and hands control to
 * AdditionalFieldFragment.onSaveSuccess. Any other result only hides the progress bar, and
 * failures also show the error text.
 */
package app.screens

import android.content.Context
import android.view.View
import android.widget.Toast
import com.google.gson.Gson
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentAdditionalFieldBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.Resource

class AdditionalFieldSaveHandler(private val fragment: AdditionalFieldFragment) : (Resource<*>) -> Unit{

    override fun invoke(it:Resource<*>){
        when (it) {
            is Resource.Success -> {
                // The response value is serialized with a new Gson instance, so the JSON form of
                // whatever type it holds is stored as the profile data.
                ApiData.getInstance().setUserProfileData(
                    fragment.requireContext(),
                    Gson().toJson(it.value)
                )

                fragment.profileState().updated.value = true

                fragment.requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                    .edit()
                    .remove("local_billing_data")
                    .apply()

                fragment.requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                    .edit()
                    .remove("local_shipping_data")
                    .apply()

                AdditionalFieldFragment.onSaveSuccess(fragment);
            }

            is Resource.Failure -> {
                (fragment.binding as FragmentAdditionalFieldBinding).progressBar.visibility =
                    View.GONE;

                // If the error body or its message is missing, this produces the text "null"
                // rather than an empty string.
                val msg = it.errorBody?.message.toString();
                // requireContext throws once the fragment is detached, so the toast is shown only
                // while isAdded is true.
                if (fragment.isAdded()) {
                    Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show()
                }
            }

            else -> {
                (fragment.binding as FragmentAdditionalFieldBinding).progressBar.visibility =
                    View.GONE;
            }
        }
    }

}
