package com.galrerel.cherokee.index.citizen.co.za.ui.activities

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.core.view.WindowCompat
import app.screens.DefaultDataFragment
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.databinding.ActivityHomeBinding
import com.galrerel.cherokee.index.citizen.co.za.base.BaseActivity
import com.obvomex.baselibrary.titlebar.AMSTitleBar

/**
 * The home shell: screens open on top of each other in its container. The tabs, title bar and
 * bottom bar come with the home screen.
 */
class HomeActivity : BaseActivity() {
    lateinit var mBinding: ActivityHomeBinding
    /** The default-data screen while it shows over home, told when the network comes back. */
    lateinit var networkListener: DefaultDataFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
    }

    override fun setupViews() {
    }

    override fun observeData() {
    }

    /** Shows fragment over the current screen; with addToBackStack, Back takes it away again. */
    fun addFragment(fragment: Fragment, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction().add(R.id.container, fragment)
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }

    /** Takes fragment away: its back-stack entry when it has one, else the fragment itself. */
    fun removeFragment(fragment: Fragment) {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            supportFragmentManager.beginTransaction().remove(fragment).commit()
        }
    }

    /** Back on a root tab screen leaves the app. */
    fun onRootBackPressed() {
        finish()
    }

    fun setTitleBarLeftButton(leftButton: AMSTitleBar.LeftButtonType, target: Fragment) {
    }

    fun setBottomBarVisibility(visibility: Int) {
    }

    fun refreshTabs() {
    }

    fun refreshHome() {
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
}
