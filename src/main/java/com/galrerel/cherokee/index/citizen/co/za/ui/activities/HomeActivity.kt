package com.galrerel.cherokee.index.citizen.co.za.ui.activities

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.activitycallbacks.HomeActivityAction
import app.activitycallbacks.HomeCallback
import app.activitycallbacks.HomeNetworkChangeRunnable
import app.activitycallbacks.HomeViewModelFactoryProvider
import app.activitycallbacks.HomeNotificationClickListener
import app.activitycallbacks.requestPermissions
import app.screens.PostDetailFragment
import app.screens.ProductDetailsFragment
import app.screens.WebViewFragment
import app.utils.AppConfig
import androidx.lifecycle.lifecycleScope
import com.galrerel.cherokee.index.citizen.co.za.network.models.notifications.NotificationData
import com.onesignal.OneSignal
import kotlinx.coroutines.launch
import app.screens.CartFragment
import app.screens.DefaultDataFragment
import app.screens.HomeFragment
import app.screens.MenuFragment
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.base.BaseActivity
import com.galrerel.cherokee.index.citizen.co.za.databinding.ActivityHomeBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.obvomex.baselibrary.floatingIcon.AMSFloatingModel
import com.obvomex.baselibrary.floatingIcon.AMSFloatingView
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.utils.NetworkViewModel

/**
 * The home shell: the bottom bar switches between the home, cart and side-menu tabs; screens open
 * on top of each other in its container, and Back takes them away again.
 */
class HomeActivity : BaseActivity() {
    /** Made at first use: a default-data screen restored when the activity is recreated reaches it in super.onCreate. */
    val mBinding: ActivityHomeBinding by lazy { ActivityHomeBinding.inflate(layoutInflater) }
    /** The default-data screen while it shows over home, told when the network comes back. */
    lateinit var networkListener: DefaultDataFragment
    var selectedTab = -1
        private set

    private val networkViewModel: NetworkViewModel by ViewModelLazy(
        NetworkViewModel::class, { HomeActivityAction(this, 3)() as ViewModelStore },
        HomeViewModelFactoryProvider(this), { HomeActivityAction(this, 4)() as CreationExtras }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        setupViews()
        observeData()
        if (savedInstanceState == null) selectTab(0)
        // Push notifications: OneSignal starts when an app id is set; a tap on a notification
        // opens its screen here.
        if (AppConfig.oneSignalAppId.isNotEmpty()) {
            OneSignal.initWithContext(this, AppConfig.oneSignalAppId)
            OneSignal.Notifications.addClickListener(HomeNotificationClickListener(this))
            lifecycleScope.launch { requestPermissions() }
        }
    }

    /** The container the screens open in. */
    val homeContainerId = R.id.container

    /** Opens the screen a tapped notification points to: a product, post, page or web address. */
    fun handleNotification(data: NotificationData) {
        val screen: Fragment = when (data.type) {
            "product" -> ProductDetailsFragment.newInstance(data.id)
            "post" -> PostDetailFragment().apply { arguments = Bundle().apply { putString("postId", data.id) } }
            "page" -> PostDetailFragment().apply { arguments = Bundle().apply { putString("pageId", data.id) } }
            else -> WebViewFragment().apply { arguments = Bundle().apply { putString("url", data.url ?: return) } }
        }
        runOnUiThread { addFragment(screen, true) }
    }

    /** Offline: the default-data (no-internet) screen opens over home; back online it goes and home opens afresh. */
    override fun onNetworkStatusChanged(isConnected: Boolean) {
        super.onNetworkStatusChanged(isConnected)
        runOnUiThread {
            if (isConnected) {
                if (::networkListener.isInitialized) HomeNetworkChangeRunnable(this, 1).run()
            } else if (!::networkListener.isInitialized || !networkListener.isAdded) {
                HomeNetworkChangeRunnable(this, 0).run()
            }
        }
    }

    /** The views that follow the network state (the all-apps button). */
    fun updateViews() = updateUi()

    fun setLoaderVisible(visible: Boolean) {
        mBinding.progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setupViews() {
        mBinding.tabHome.setOnClickListener { HomeActivityAction(this, 2)() }
        mBinding.tabCart.setOnClickListener { selectTab(1) }
        mBinding.tabMenu.setOnClickListener { selectTab(2) }
        mBinding.imgAllApps.createFloatIcon(AMSFloatingModel().apply { viewBackgroundColor = AppConfig.colorWithAlpha("#3064F9", "0.8") }, R.drawable.ic_app_icon)
        setupFloatingView(mBinding.imgAllApps)
    }

    override fun observeData() {
        networkViewModel.networkConnection.observe(this) { HomeCallback(this, 4)(it) }
    }

    /** Tab index: 0 home, 1 cart, 2 side menu. Any screens opened over the tabs close. */
    fun selectTab(index: Int) {
        if (supportFragmentManager.isStateSaved) return
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val tab = when (index) {
            1 -> CartFragment()
            2 -> MenuFragment()
            else -> HomeFragment()
        }
        tab.arguments = Bundle().apply { putBoolean("fromBottom", true) }
        supportFragmentManager.beginTransaction().replace(R.id.container, tab).commit()
        selectedTab = index
        listOf(mBinding.tabHome, mBinding.tabCart, mBinding.tabMenu).forEachIndexed { i, v -> v.isSelected = i == index }
    }

    fun updateUi() {
        updateAllAppsVisibility(mBinding.imgAllApps)
    }

    fun setBottomBarVisible(visible: Boolean) = setBottomBarVisibility(if (visible) View.VISIBLE else View.GONE)

    /** Shows fragment over the current screen; with addToBackStack, Back takes it away again. */
    fun addFragment(fragment: Fragment, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction().add(R.id.container, fragment)
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }

    fun showFragment(fragment: Fragment, addHistory: Boolean) = addFragment(fragment, addHistory)

    /** Takes fragment away: its back-stack entry when it has one, else the fragment itself. */
    fun removeFragment(fragment: Fragment) {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            supportFragmentManager.beginTransaction().remove(fragment).commit()
        }
    }

    /** Back on a tab: from another tab to home, and from home out of the app. */
    fun onRootBackPressed() {
        if (selectedTab != 0) selectTab(0) else finish()
    }

    /** The all-apps button (demo builds): a tap switches the all-apps panel. */
    fun setupFloatingView(imgAllApps: AMSFloatingView) {
        updateAllAppsVisibility(imgAllApps)
        imgAllApps.setOnClickListener { HomeActivityAction(this, 0)() }
    }

    /** Opens the app list (AuthActivity's "my apps") from the all-apps button. */
    fun toggleAllApps() {
        startAppFlow()
    }

    fun setTitleBarLeftButton(leftButton: AMSTitleBar.LeftButtonType, target: Fragment) {
    }

    /** Whether the side menu (drawer) is in use. */
    var isMenuShown = false

    fun isDrawerEnabled(): Boolean = isMenuShown


    fun setTitleBarButton(leftButton: AMSTitleBar.LeftButtonType, target: Fragment) =
        setTitleBarLeftButton(leftButton, target)

    fun setBottomBarVisibility(visibility: Int) {
        mBinding.bottomNavigation.visibility = visibility
    }

    fun refreshTabs() {
    }

    fun refreshHome() {
        (supportFragmentManager.fragments.lastOrNull { it is HomeFragment } as? HomeFragment)?.loadHome()
    }

    fun setNavigationVisibility(visibility: Int) {
        mBinding.bottomNavigation.visibility = visibility
    }

    /** lightStatusBar: dark status-bar icons over a light screen, until restoreStatusBar. */
    fun updateStatusBar(lightStatusBar: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = lightStatusBar
    }

    fun restoreStatusBar() {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }

    // Navigation as the account screens use it

    fun openFragment(fragment: Fragment, addToBackStack: Boolean = true) = addFragment(fragment, addToBackStack)

    fun popFragment(fragment: Fragment) = removeFragment(fragment)

    fun replaceFragment(fragment: Fragment, addToBackStack: Boolean) {
        closeSubViews()
        addFragment(fragment, addToBackStack)
    }

    /** Takes away every screen opened over the tab screens. */
    fun closeSubViews() {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    fun resetNavigation() = closeSubViews()

    fun prepareForNavigation() {
    }

    fun hideBottomNavigation() = setBottomBarVisibility(View.GONE)

    /** The user logged out: the tabs show the logged-out state. */
    fun onLogout() = refreshTabs()

    /** Refreshes the cart tab's badge (the number of lines) from the stored cart. */
    fun updateCartBadge() {
        val count = ApiData.getInstance().getCartProducts(this).size
        mBinding.tabCart.text = getString(R.string.tab_cart) + if (count > 0) " ($count)" else ""
    }

    /** Full-screen screens (the product image gallery) hide the system bars. */
    fun enterFullScreen() {
        androidx.core.view.WindowInsetsControllerCompat(window, window.decorView)
            .hide(androidx.core.view.WindowInsetsCompat.Type.systemBars())
    }

    /** A review was added: its screen is taken away, back to the product. */
    fun onReviewSubmitted(fragment: Fragment) {
        removeFragment(fragment)
    }
    /** Whether the home screen has the side-menu tab. */
    fun hasMenu(): Boolean = mBinding.tabMenu.visibility == View.VISIBLE

    /** A child screen opens over the tabs. */
    fun enterChildScreen() = setBottomBarVisibility(View.GONE)

    /** Offline: the tabs stay reachable. */
    fun onNoInternet() = setBottomBarVisibility(View.VISIBLE)
}
