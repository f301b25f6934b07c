/*
 * Shows the user's list of apps and lets them pick one, skip, search or log out, acting as the
 * listener for both the app list widget and the view model. Once the view exists it wires those
 * listeners, loads the list and observes the view model's data. Picking an app stores its client
 * credentials, clearing the session first when they change. Logging out wipes the in-memory and
 * stored tokens, writes "0" placeholders and restarts the main activity in a fresh task.
 */
package app.screens

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.obvomex.baselibrary.myapp.AMSAllAppValue
import com.obvomex.baselibrary.myapp.AMSMyAppListener
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.galrerel.cherokee.index.citizen.co.za.BaseApplication
import com.galrerel.cherokee.index.citizen.co.za.base.BaseActivity
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentMyAppsBinding
import com.galrerel.cherokee.index.citizen.co.za.interfaces.AllAppsListener
import com.galrerel.cherokee.index.citizen.co.za.network.API
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInventory
import com.galrerel.cherokee.index.citizen.co.za.network.RemoteDataSource
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.AuthActivity
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.MainActivity
import app.callbacks.BaseFragment
import app.callbacks.CallbackDispatcher
import app.callbacks.ObserverAdapter
import app.remote.AdminRequestService
import app.viewmodels.MyAppsViewModel
import app.viewmodels.LogoutAction
import app.utils.AppUtils
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 1)
class MyAppsFragment : BaseFragment<MyAppsViewModel, FragmentMyAppsBinding, AdminRequestService>(), AllAppsListener, AMSMyAppListener {

    override fun getViewModelClass() = MyAppsViewModel::class.java

    override fun getApp(): Application =
        requireActivity().application

    override fun createRepository(): AdminRequestService {
        // The repository's API is built against the admin base URL.
        return AdminRequestService(RemoteDataSource().buildApi(ApiInterface::class.java, ApiInventory.ADMIN_BASE_URL))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMyAppsBinding {
        return FragmentMyAppsBinding.inflate(inflater, container, false)
    }

    override fun setupListView() {
        lifecycleScope.launch(block = ListViewLoader(this, null))
    }

    override fun setupGridView() {
        // Offline, no grid loader is started and the grid is left as it is.
        if (AppUtils.isOnline(requireContext())) {
            lifecycleScope.launch(block = GridViewLoader(this, null))
        }
    }

    override fun loadApp(amsItem: AMSAllAppValue) {
        AMSViewUtils.show(binding.rlProgressBar)
        // With nothing stored both values read as empty, so any app with non-empty credentials
        // counts as a change.
        val clientId = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("client_id", "") ?: ""
        val oldClientSecret = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("client_secret", "").toString()
        // A change in either value clears the session prefs before the new pair is saved, and
        // hosts that are not a BaseActivity skip the clear.
        if (oldClientSecret != amsItem.client_secret || clientId != amsItem.client_id) {
            (requireActivity() as? BaseActivity)?.clearSessionPrefs()
        }
        // Any null id, secret or name throws here, after the progress bar is already shown.
        AppUtils.saveClientCredentials(requireContext(), amsItem.client_id!!, amsItem.client_secret!!, amsItem.app_name!!)
        (requireActivity() as? AuthActivity)?.showFragment(CheckoutStepFragment())
    }

    override fun onCloseSearch() {
        // Hiding the keyboard needs both the view's window token and the activity, but if either
        // is gone the query is still cleared.
        val view = view
        if (view != null) {
            val activity = activity
            if (activity != null) {
                (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
        viewModel.query = ""
    }

    override fun onCreateButtonClicked() {
        AppUtils.openUrl(requireContext(), "https://app.obvomex.com/")
    }

    override fun onLogoutClicked() {
        // The logout work runs in the view model's scope rather than this fragment's lifecycle
        // scope.
        val myAppsViewModel = viewModel
        myAppsViewModel.viewModelScope.launch(block = LogoutAction(myAppsViewModel, null))
    }

    override fun onSearchClicked(text: String) {
        // The query is set before the keyboard is hidden, so it is stored even when the view or
        // activity is already gone.
        viewModel.query = text
        val view = view
        if (view != null) {
            val activity = activity
            if (activity != null) {
                (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }

    override fun onSkipButtonClicked() {
        val clientId = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("client_id", "").toString()
        // Default credentials are written only when both stored values are "0" or empty, the state
        // logout leaves, and MainActivity is started in every case.
        if (clientId == "0" || clientId.isEmpty()) {
            val clientSecret = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("client_secret", "").toString()
            if (clientSecret == "0" || clientSecret.isEmpty()) {
                AppUtils.saveClientCredentials(requireContext(), API.AMS_CLIENT_ID, API.AMS_CLIENT_SECRET, "")
            }
        }
        val intent = Intent(context, MainActivity::class.java)
        startActivity(intent)
    }

    override fun showError(msg: String) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.listener = this
        binding.amsMyApp.setListener(this)
        val layoutParams: ViewGroup.LayoutParams = binding.viewStatus.layoutParams
        layoutParams.height = AMSColorUtils.getTitleHeight().toInt()
        binding.viewStatus.layoutParams = layoutParams
        setupListView()
        // The all-apps icon is only touched when hosted in an online AuthActivity, where it is
        // visible only if IS_DEMO is set; otherwise its visibility is left unchanged.
        if (requireActivity() is AuthActivity && AppUtils.isOnline(requireActivity() as AuthActivity)) {
            if (API.IS_DEMO)
                (requireActivity() as AuthActivity).mBinding.imgAllApps.visibility = View.VISIBLE
            else
                (requireActivity() as AuthActivity).mBinding.imgAllApps.visibility = View.GONE
        }
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.data.observe(viewLifecycleOwner, ObserverAdapter(CallbackDispatcher(this, 16), 9))
    }

    fun onLoginError() {
        SentryLogcatAdapter.e(javaClass.name, "-------------inside on login error------------------")
        logout()
    }

    fun logout() {
        SentryLogcatAdapter.e(MyAppsFragment::class.java.name, "Inside logout success")
        // In-memory credentials are cleared first, then the stored token is removed from both the
        // plain and the encrypted preferences.
        API.AMSAdminToken = ""
        API.AMS_CLIENT_ID = ""
        API.AMS_CLIENT_SECRET = ""
        requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().remove("auth_cookies").apply()
        requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().remove("admin_token").apply()
        (getApp() as BaseApplication).encryptedSharedPrefs.editor?.remove("admin_token")?.apply()
        // The "0" placeholders are what onSkipButtonClicked treats as no credentials. This save is
        // skipped if the fragment is detached, whereas the requireContext calls around it would
        // throw.
        context?.let { AppUtils.saveClientCredentials(it, "0", "0", "") }
        val intent = Intent(requireContext(), MainActivity::class.java)
        // NEW_TASK with CLEAR_TASK drops the existing back stack, so back navigation cannot return
        // to this screen after logout.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        requireActivity().finish()
    }
}
