/*
 * Handles the buttons of a bottom-sheet confirmation on the profile screen. The positive button
 * shows the progress bar and launches a delete-user request in the view model's scope; the
 * negative button does nothing.
 */
package app.screens

import android.view.View
import androidx.lifecycle.viewModelScope
import app.viewmodels.ChangePasswordState
import app.viewmodels.DeleteUserCoroutine
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentProfileComposeBinding
import com.galrerel.cherokee.index.citizen.co.za.interfaces.BottomSheetDualButtonListener
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import kotlinx.coroutines.launch

class DeleteAccountListener(private val fragment: ProfileComposeFragment) : BottomSheetDualButtonListener {
    override fun onNegativeButtonClick() {
    }

    override fun onPositiveButtonClick() {
        val loginData = ApiData.getInstance().getLoginData(fragment.requireContext())
        val binding = fragment.getBinding() as FragmentProfileComposeBinding
        binding.progressBar.visibility = View.VISIBLE
        val viewModel = fragment.getViewModel() as ChangePasswordState
        // A null anywhere in this chain yields the string "null" rather than null, because
        // toString is called on the nullable result; userId below behaves the same way.
        val apiUrl = fragment.defaultData.api_version_info?.api_ams_wc_delete_user?.apiUrl.toString()
        val userId = ApiData.getInstance().getUserProfileData(fragment.requireContext())?.id.toString()
        // The type and access token are joined by a space, e.g. "Bearer" and "abc" give "Bearer
        // abc".
        val token = "${loginData?.token_type} ${loginData?.access_token}"
        // Runs the delete-user request in the view model's scope
        viewModel.viewModelScope.launch(block = DeleteUserCoroutine(viewModel, apiUrl, userId, token))
    }
}
