/*
 * Builds a change-password screen from the library widget, sends the three entered passwords to
 * the server through the view model, and shows the result in that widget. onViewCreated loads the
 * cached default and login data, configures the widget, and then subscribes to
 * changePasswordResult. The widget calls performChangePassword through the listener; that call
 * shows the progress bar and starts the request, and the observer hides the bar again when any
 * result arrives. defaultData is lateinit, so performChangePassword relies on onViewCreated having
 * run first.
 */
package app.screens

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import app.callbacks.BaseFragment
import base.ViewModelFactory
import app.remote.UserAccountRepository
import app.viewmodels.ChangePasswordState
import app.utils.AppUtils
import com.obvomex.baselibrary.changePassword.AMSChangePasswordListener
import com.obvomex.baselibrary.changePassword.AMSChangePasswordValue
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentChangePasswordComposeBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData
import com.galrerel.cherokee.index.citizen.co.za.network.models.login.LoginData

class ChangePasswordComposeFragment : BaseFragment<
        ChangePasswordState,
        FragmentChangePasswordComposeBinding,
        UserAccountRepository>(), AMSChangePasswordListener {

    override fun getViewModelClass(): Class<ChangePasswordState> = ChangePasswordState::class.java
    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var defaultData: DefaultData
    /**
     * Null when nothing is stored, and then performChangePassword does nothing at all.
     */
    private var loginData: LoginData? = null
    override fun getApp(): Application {
        return requireActivity().application
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentChangePasswordComposeBinding =
        FragmentChangePasswordComposeBinding.inflate(inflater, container, false)

    override fun createRepository(): ViewModelFactory =
        UserAccountRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun onTitleBarLeftButtonClick(buttonType: AMSTitleBar.LeftButtonType) {
        setTitleBarButton(buttonType, this)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Both are read before the widget is built, so a submit from the widget always finds them
        // set.
        defaultData = ApiData.getInstance().getDefaultData(requireContext())
        loginData = ApiData.getInstance().getLoginData(requireContext())

        createChangePassword()
        // Only the offline case is pushed here; onFirstShow and onExit switch connectivity
        // observation on and off later.
        if (!AppUtils.isOnline(requireContext())) {
            binding.changePasswordView.observeInternetConnectivity(
                false
            )
        }
        setUpObserver()
    }


    private fun setUpObserver() {
        // Bound to viewLifecycleOwner, so results that arrive after the view is destroyed are not
        // delivered to this binding.
        viewModel.changePasswordResult.observe(viewLifecycleOwner) { resource ->
            showLoading(false)
            when (resource) {
                is Resource.Success -> {
                    // The widget gets true on success and false on failure and picks its own
                    // success or error view from that flag.
                    binding.changePasswordView.hideSuccessErrorView(true)
                }

                is Resource.Failure -> {
                    binding.changePasswordView.hideSuccessErrorView(false)
                }

                is Resource.Network -> {
                    // Connectivity is checked again here to tell an offline device apart from a
                    // server that could not be reached.
                    if (AppUtils.isOnline(getApp())) showError("server connectivity issue.")
                    else showError("Internet connectivity issue.")
                }
            }
        }
    }

    private fun createChangePassword() {
        val builder = AMSChangePasswordValue()
        builder.setListener(this)
        builder.setTitleBarHeading(getString(R.string.change_password_heading))
        builder.setOldPasswordLabel(getString(R.string.current_password))
        builder.setOldPasswordError(getString(R.string.current_password_empty))
        builder.setNewPasswordLabel(getString(R.string.new_password))
        builder.setNewPasswordEmptyError(getString(R.string.please_enter_new_password))
        // The 8 only fills the placeholder in the length message; the limit the widget applies is
        // set separately below.
        builder.setInvalidPasswordLength(getString(R.string.password_length_error, 8))
        builder.setSameCurrentNewPasswordError(getString(R.string.same_new_current_password_error))
        builder.setReenterNewPasswordLabel(getString(R.string.re_enter_new_password))
        builder.setReenterNewPasswordEmptyError(getString(R.string.please_re_enter_new_password))
        builder.setPasswordNotMatchingError(getString(R.string.password_not_match))
        builder.setContinueBtnText(getString(R.string.save_changes))
        builder.setPasswordCharacterLimit(-1)

        // Called after every label, error text and the listener are set, so the screen is built
        // with the full configuration.
        binding.changePasswordView.createChangePasswordScreen(builder)
    }

    override fun performChangePassword(
        currentPassword: String,
        newPassword: String,
        reenterNewPassword: String
    ) {
        // With no stored login the call is ignored, and no loading indicator or request appears.
        loginData?.let { login ->
            showLoading(true)
            val api =
                defaultData.api_version_info?.api_ams_wc_post_user_profile_change_password?.apiUrl
            // Joins the token type and the access token with one space, e.g. "Bearer abc123".
            val authToken = "${login.token_type} ${login.access_token}"
            // These keys are the form field names sent with the request, one per password box.
            val params = HashMap<String, String>()
            params["old_password"] = currentPassword
            params["new_password"] = newPassword
            params["confirm_password"] = reenterNewPassword
            viewModel.changePassword(api!!, authToken, params)
        }
    }

    private fun showError(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    private fun showLoading(isLoading: Boolean) {
        binding.progressBar.isVisible = isLoading
    }

    override fun onFirstShow() {
        binding.changePasswordView.observeInternetConnectivity(
            true
        )
    }

    override fun onExit() {
        binding.changePasswordView.observeInternetConnectivity(
            false
        )
    }
}
