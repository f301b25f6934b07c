/*
 * Builds the account menu as Compose content inside a view-binding fragment. onViewCreated loads
 * the cached default data, watches the delete-account result, sets the Compose content, starts the
 * language model download and, when the default data carries a countries URL, fetches the
 * countries in the view's lifecycle scope. Content reads the login state and the stored profile
 * once, then reads them again each time the user view model's loggedIn or logoutEvent or the
 * shared profileUpdated emits, and pushes the profile into profileFlowCoordinator, which
 * ProfileScreen observes. The entry list is rebuilt on every composition, so the logged-in entries
 * appear and disappear with loggedInState.
 */
package app.screens

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.map
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.lifecycleScope
import app.callbacks.BaseFragment
import app.callbacks.safeApiCall
import app.remote.AllCountriesRequest
import app.remote.ShopRepository
import kotlinx.coroutines.launch
import app.remote.UserAccountRepository
import app.viewmodels.ChangePasswordState
import app.viewmodels.ProfileStateHolder
import app.viewmodels.SharedViewModel
import app.viewmodels.UserViewModel
import com.obvomex.baselibrary.model.AMSIconModel
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentProfileComposeBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity

/**
 * The account screen (the account menu): the user at the top (tap: edit profile, or log in), the
 * entries that open the other account screens, delete account and log out, and the app version.
 */
class ProfileComposeFragment : BaseFragment<ChangePasswordState, FragmentProfileComposeBinding, UserAccountRepository>() {
    /**
     * Assigned in onViewCreated before the Compose content is set; Content reads it for the chat
     * entry's text, and any read before onViewCreated throws UninitializedPropertyAccessException.
     */
    lateinit var defaultData: DefaultData
    /**
     * Empty until onViewCreated fills it from R.string.posts.
     */
    var postTitle: String = ""
    var selectedValue: String = ""
    /**
     * Kept as a Lazy and handed to ProfileScreen as one, which resolves it there; the store,
     * extras and factory lambdas run only on that first access.
     */
    val stateHolder: Lazy<ProfileStateHolder> = createViewModelLazy(ProfileStateHolder::class,
        { NavigationAction(this, 9)() as ViewModelStore }, { NavigationAction(this, 10)() as CreationExtras },
        { NavigationAction(this, 11)() as ViewModelProvider.Factory })
    /**
     * Reached through profileViewModel(); its loggedIn, logoutEvent and profileFlowCoordinator
     * drive the refresh and the header in Content.
     */
    private val userViewModel: Lazy<UserViewModel> = createViewModelLazy(UserViewModel::class,
        { NavigationAction(this, 12)() as ViewModelStore }, { NavigationAction(this, 13)() as CreationExtras },
        { NavigationAction(this, 14)() as ViewModelProvider.Factory })
    /**
     * Reached through sharedViewModel(); its profileUpdated is one of the three keys that restart
     * Content's refresh effect.
     */
    private val sharedViewModel: Lazy<SharedViewModel> = createViewModelLazy(SharedViewModel::class,
        { NavigationAction(this, 15)() as ViewModelStore }, { NavigationAction(this, 16)() as CreationExtras },
        { NavigationAction(this, 17)() as ViewModelProvider.Factory })

    override fun getApp(): Application = requireActivity().application
    override fun getViewModelClass() = ChangePasswordState::class.java
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentProfileComposeBinding.inflate(inflater, container, false)
    /**
     * The API comes from BaseFragment's remoteDataSource; the countries fetch builds a second API
     * the same way for its ShopRepository.
     */
    override fun createRepository() = UserAccountRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    fun binding() = binding
    /**
     * Reading .value creates the UserViewModel on the first call, and every later call returns
     * that same instance.
     */
    fun profileViewModel() = userViewModel.value
    fun sharedViewModel() = sharedViewModel.value

    /** Before the login screen opens, any half-kept session is dropped. */
    fun getAuthHelper() = profileViewModel()

    /**
     * defaultData must be assigned before setContent, because the composition reads it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        defaultData = ApiData.getInstance().getDefaultData(requireContext())
        postTitle = getString(R.string.posts)
        // Observed with viewLifecycleOwner, so the handler is detached when the view is destroyed
        // and does not outlive it.
        viewModel.deleteUserResult.observe(viewLifecycleOwner, ProfileResultHandler(this))
        binding.composeView.setContent { ProfileComposeLambda(this, 0)() }
        // Starts the library's language model download keyed by the app's version string, with
        // ProfileCallback as the listener.
        AMSLanguageUtils.downloadLanguageStaticModel(getString(R.string.version), ProfileCallback(this, 1))
        // The store's countries are kept for the address forms.
        defaultData.api_version_info?.api_ams_wc_get_countries?.apiUrl?.let { url ->
            val shop = ShopRepository(remoteDataSource.buildApi(ApiInterface::class.java))
            // The launch is cancelled with the view's lifecycle; safeApiCall wraps the request and
            // CountriesCallback gets what it returns. If any link of the URL chain is null,
            // nothing is requested.
            viewLifecycleOwner.lifecycleScope.launch { CountriesCallback(this@ProfileComposeFragment)(safeApiCall { AllCountriesRequest(shop, url)() }) }
        }
    }

    /**
     * Casts the host to HomeActivity, so hosting this fragment in any other activity throws
     * ClassCastException.
     */
    fun navigateToHome() {
        (requireActivity() as HomeActivity).resetNavigation()
    }

    /**
     * Draws one entry as a full-width text row padded by 16dp in the theme's background text
     * colour; isEnabled gates the click.
     */
    @Composable
    fun IconItem(index: Int, icon: AMSIconModel, text: String, isSelected: Boolean, isEnabled: Boolean, onClick: () -> Unit) {
        Text(
            text = text,
            color = AMSThemeColorUtils.backgroundTextColor!!,
            modifier = Modifier.fillMaxWidth().clickable(enabled = isEnabled, onClick = onClick).padding(16.dp)
        )
    }

    companion object {
        /**
         * Composes the account screen for the given fragment, wiring its view models into
         * ProfileScreen and building the entry list.
         */
        @Composable
        fun Content(fragment: ProfileComposeFragment) {
            val context = LocalContext.current
            // Both states start from what ApiData holds now; remember keeps them across
            // recompositions, so they change only in the effect below or through
            // LogoutOrProfileAction.
            val loggedInState = remember { mutableStateOf(ApiData.getInstance().isUserLoggedIn(context)) }
            val profileState = remember { mutableStateOf(ApiData.getInstance().getUserProfileData(context)) }
            // The value of loggedIn is never read directly; it serves only as a key that restarts
            // the effect.
            val loggedIn by fragment.profileViewModel().loggedIn.observeAsState()
            // profileUpdated is true after every edit, so each edit is mapped to a new value: the effect runs for each
            val updated by remember { fragment.sharedViewModel().profileUpdated.map { Any() } }.observeAsState()
            // A logout emission restarts the effect, which drops the header back to the guest
            // greeting.
            val logout by fragment.profileViewModel().logoutEvent.observeAsState()
            // Runs on the first composition and again whenever any of the three keys changes,
            // reading login state and profile from ApiData each time.
            LaunchedEffect(loggedIn, updated, logout) {
                loggedInState.value = ApiData.getInstance().isUserLoggedIn(context)
                profileState.value = ApiData.getInstance().getUserProfileData(context)
                // Writing the coordinator lets ProfileScreen's own observer redraw the header with
                // the same profile.
                fragment.profileViewModel().profileFlowCoordinator.value = profileState.value
            }
            AMSThemeCompose {
                // The header tap and the logout entry both use LogoutOrProfileAction with the two
                // states, so either can update what this composition shows.
                ProfileScreen(
                    coordinator = fragment.profileViewModel().profileFlowCoordinator,
                    stateHolder = fragment.stateHolder,
                    headerTextColor = AMSThemeColorUtils.navigationHeaderTextColor!!,
                    textColor = AMSThemeColorUtils.backgroundTextColor!!,
                    isLoggedIn = loggedInState.value,
                    onNavigateToHome = { fragment.navigateToHome() },
                    onHeaderClick = LogoutOrProfileAction(loggedInState, profileState, fragment)
                ) {
                    // Each entry pairs a string resource id with its action. Logged out with
                    // languages off, the final order is profile, chat, posts, my orders,
                    // bookmarks, subscription, appearance: 7 entries. Logged in, change password,
                    // delete account and logout follow, making 10.
                    val entries = mutableListOf(
                        R.string.profile to { NavigationAction(fragment, 4)() },
                        R.string.posts to { NavigationAction(fragment, 1)() },
                        R.string.my_orders to { NavigationAction(fragment, 5)() },
                        R.string.bookmarks to { NavigationAction(fragment, 3)() },
                        R.string.subscription to { NavigationAction(fragment, 6)() },
                    )
                    // Label 0 is not a resource id; it marks the chat entry, inserted at position
                    // 1 so it sits right after profile.
                    entries.add(1, 0 to { NavigationAction(fragment, 0)() })
                    // The language entry depends on ApiData's setting, read again on each
                    // composition.
                    if (ApiData.getInstance().isLanguageEnabled(context)) entries.add(R.string.language to { fragment.showFragment(LanguageFragment()) })
                    entries.add(R.string.appearance to { fragment.showFragment(AppearanceFragment()) })
                    // The logged-in entries follow loggedInState, so they disappear on the first
                    // recomposition after a logout.
                    if (loggedInState.value) {
                        entries.add(R.string.change_password to { NavigationAction(fragment, 8)() })
                        entries.add(R.string.delete_account to { NavigationAction(fragment, 2)() })
                        entries.add(R.string.logout to { LogoutOrProfileAction(fragment, loggedInState, profileState)() })
                    }
                    // Label 0 takes the chat link text from the default data; an empty or missing
                    // text falls back to "Chat with us". Every other label goes through getString.
                    entries.forEachIndexed { index, (label, action) ->
                        val text = if (label == 0) fragment.defaultData.theme?.subscription_add_ons?.customer_support_modules
                            ?.chatSetting?.chatLinkTextInProfile?.ifEmpty { null } ?: "Chat with us"
                        else fragment.getString(label)
                        // Each entry gets a blank AMSIconModel and is unselected and enabled; its
                        // index is its position after the insertions above.
                        IconComposable(fragment, index, AMSIconModel(), text, false, true, { action() })()
                    }
                }
            }
        }
    }
}
