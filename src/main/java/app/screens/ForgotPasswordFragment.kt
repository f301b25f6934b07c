/*
 * Asks the store to send a password reset email for the address typed, then shows the answer.
 * ForgotPasswordResultHandler observes the view model's result before any click can start a
 * request. Submit checks the field, shows the progress bar and passes the reset URL from the saved
 * store configuration together with the email.
 */
package app.screens

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callbacks.BaseFragment
import app.remote.AccountRepository
import app.viewmodels.ForgotPasswordViewModel
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentForgotPasswordBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface

/** Forgot password: the store sends a reset email to the address entered. */
class ForgotPasswordFragment : BaseFragment<ForgotPasswordViewModel, FragmentForgotPasswordBinding, AccountRepository>() {
    override fun getApp(): Application = requireActivity().application
    override fun getViewModelClass() = ForgotPasswordViewModel::class.java
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentForgotPasswordBinding.inflate(inflater, container, false)
    override fun createRepository() = AccountRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to viewLifecycleOwner, so results stop reaching the handler once
        // the view is destroyed.
        viewModel.forgotPasswordResult.observe(viewLifecycleOwner, ForgotPasswordResultHandler(this))
        binding.btnSubmit.setOnClickListener {
            // The text is trimmed, so a field holding only spaces counts as empty and gets the
            // error instead of a request.
            val email = binding.etEmail.text.toString().trim()
            if (email.isEmpty()) {
                binding.etEmail.error = getString(R.string.please_enter_email)
            } else {
                binding.progressBar.visibility = View.VISIBLE
                val defaultData = ApiData.getInstance().getDefaultData(requireContext())
                // If the saved configuration has no forgot-password URL, an empty URL is passed to
                // the view model.
                viewModel.forgotPassword(defaultData.api_version_info?.api_ams_wc_forgot_password?.apiUrl ?: "", email)
            }
        }
    }
}
