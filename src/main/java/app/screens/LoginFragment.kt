/*
 * Runs the login flow behind LoginView. The view's listener callbacks show the spinner and send
 * verify, login or register requests through LoginViewModel, using endpoint URLs read from the
 * cached default data. Results come back on five LiveData streams, which are observed for the
 * view's lifetime. After a login or registration, handleLoginData stores the account and calls
 * onLoginSuccess, which fetches the profile. The profile handler then asks for the auth cookies,
 * and that cookie result is the final step: it sets the shared loggedIn flag and closes the
 * screen.
 */
package app.screens

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.callbacks.BaseFragment
import app.callbacks.RunnableDispatcher
import app.remote.AccountRepository
import app.viewmodels.LoginViewModel
import app.viewmodels.ProfileStateHolder
import app.viewmodels.UserViewModel
import androidx.fragment.app.activityViewModels
import com.google.gson.Gson
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentLoginBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.authCookies.AuthCookiesData
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData
import com.galrerel.cherokee.index.citizen.co.za.network.models.login.LoginData
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.MainActivity

/**
 * Login screen: the email is checked first (LoginVerifyHandler), then the user logs in
 * (LoginResultHandler) or registers (LoginResultObserver). After either, the profile is fetched
 * (LoginProfileHandler) and then the WordPress auth cookies, and the screen closes.
 */
open class LoginFragment : BaseFragment<LoginViewModel, FragmentLoginBinding, AccountRepository>(), LoginView.Listener {
    /**
     * Set only in handleLoginData. onLoginSuccess and LoginProfileHandler read it, so either one
     * throws UninitializedPropertyAccessException if it runs before a login result arrives.
     */
    lateinit var loginData: LoginData
    /**
     * Set in onViewCreated before any listener callback can fire, because every request method
     * reads its endpoint URL from here.
     */
    lateinit var defaultData: DefaultData
    /**
     * Resolved lazily when LoginProfileHandler reads value after saving a wishlist. The three
     * lambdas supply the store, the creation extras and the factory, in that order, cast to the
     * types createViewModelLazy expects.
     */
    val stateHolder: Lazy<ProfileStateHolder> = createViewModelLazy(
        ProfileStateHolder::class,
        { ViewModelProviderLambda(this, 0)() as ViewModelStore },
        { ViewModelProviderLambda(this, 1)() as CreationExtras },
        { ViewModelProviderLambda(this, 2)() as ViewModelProvider.Factory }
    )
    /**
     * Scoped to the activity, so other fragments of the same activity see loggedIn change when
     * onAuthCookies sets it.
     */
    private val userViewModel: UserViewModel by activityViewModels()

    /** Whether the user may leave without logging in. */
    open val guestAllowed = true

    override fun getApp(): Application = requireActivity().application
    override fun getViewModelClass() = LoginViewModel::class.java
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentLoginBinding.inflate(inflater, container, false)
    override fun createRepository() = AccountRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    /**
     * These two accessors let the handler classes, such as LoginProfileHandler, reach the binding
     * and the view model.
     */
    fun binding() = binding
    fun viewModel() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loaded before the observers and the listener are wired up.
        defaultData = ApiData.getInstance().getDefaultData(requireContext())
        binding.amsLoginView.listener = this
        // MandatoryLoginFragment overrides guestAllowed to false, which hides the skip button.
        binding.amsLoginView.setSkipVisible(guestAllowed)
        // The observers are tied to viewLifecycleOwner, so they stop receiving results once the
        // view is destroyed.
        viewModel.verifyResult.observe(viewLifecycleOwner, LoginVerifyHandler(this))
        viewModel.loginResult.observe(viewLifecycleOwner, LoginResultHandler(this))
        viewModel.registerResult.observe(viewLifecycleOwner, LoginResultObserver(this))
        viewModel.profileResult.observe(viewLifecycleOwner, LoginProfileHandler(this))
        viewModel.authCookiesResult.observe(viewLifecycleOwner) { onAuthCookies(it) }
    }

    /**
     * A missing endpoint becomes an empty string rather than null, and the request is still sent.
     */
    private fun url(api: String?) = api ?: ""

    override fun onVerifyEmail(email: String) {
        binding.progressBar.visibility = View.VISIBLE
        viewModel.verifyUser(url(defaultData.api_version_info?.api_ams_wc_verify_user?.apiUrl), email)
    }

    override fun onLogin(email: String, password: String) {
        binding.progressBar.visibility = View.VISIBLE
        viewModel.login(url(defaultData.api_version_info?.api_ams_wc_login?.apiUrl),
            hashMapOf("username" to email, "password" to password))
    }

    override fun onRegister(email: String, password: String, firstName: String, lastName: String) {
        binding.progressBar.visibility = View.VISIBLE
        // register_type is always sent as "0".
        viewModel.registerUser(url(defaultData.api_version_info?.api_ams_wc_register?.apiUrl),
            hashMapOf("email" to email, "password" to password, "first_name" to firstName,
                "last_name" to lastName, "register_type" to "0"))
    }

    override fun onForgotPassword() = showFragment(ForgotPasswordFragment())

    override fun onSkip() = close()

    /** Done here: back to the screen below, or at the start on to home, as the start goes when no gate applies. */
    private fun close() {
        // Takes the first DefaultDataFragment among the parent manager's fragments, or null when
        // there is none.
        val start = parentFragmentManager.fragments.filterIsInstance<DefaultDataFragment>().firstOrNull()
        // The dispatcher with code 5 runs only inside MainActivity when a DefaultDataFragment was
        // found. In every other case this fragment simply removes itself.
        if (activity is MainActivity && start != null) RunnableDispatcher(start, 5).run() else removeFragment()
    }

    /** Logged in: the profile is fetched next. */
    fun onLoginSuccess() {
        // The header is built as token_type, a space, then access_token. For example, "Bearer" and
        // "abc" give "Bearer abc".
        viewModel.getUserProfile(url(defaultData.api_version_info?.api_ams_wc_get_user_profile?.apiUrl),
            loginData.token_type + " " + loginData.access_token)
    }

    /** The last step of logging in: the cookies are kept, the account screens learn of it and this screen closes. */
    private fun onAuthCookies(resource: Resource<AuthCookiesData?>?) {
        // A null resource leaves the spinner showing and changes nothing.
        if (resource == null) return
        binding.progressBar.visibility = View.GONE
        // Only a Success stores the cookies. Any other non-null state still marks the user logged
        // in and closes the screen.
        if (resource is Resource.Success) {
            ApiData.getInstance().setAuthCookies(requireContext(), Gson().toJson(resource.value))
        }
        userViewModel.loggedIn.value = true
        close()
    }

    companion object {
        /** A registration went through: the account is logged in as after a login. */
        fun handleLoginData(fragment: LoginFragment, loginData: LoginData?) {
            // The !! throws NullPointerException when loginData is null.
            fragment.loginData = loginData!!
            // apply writes the flag asynchronously.
            fragment.requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .edit().putBoolean("isLoggedIn", true).apply()
            // The login data is stored before the profile fetch, which reads loginData for its
            // token.
            ApiData.getInstance().setLoginData(fragment.requireContext(), Gson().toJson(loginData))
            fragment.onLoginSuccess()
        }
    }
}
