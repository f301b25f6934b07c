package com.galrerel.cherokee.index.citizen.co.za.ui.activities

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.base.BaseActivity
import com.obvomex.baselibrary.titlebar.AMSTitleBar

/**
 * The home shell: screens open on top of each other in its container. The tabs, title bar and
 * bottom bar come with the home screen.
 */
class HomeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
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

    // Navigation as the account screens use it

    fun openFragment(fragment: Fragment, addToBackStack: Boolean = true) = addFragment(fragment, addToBackStack)

    fun showFragment(fragment: Fragment) = addFragment(fragment, true)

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

    fun selectTab(index: Int) {
    }

    /** The user logged out: the tabs show the logged-out state. */
    fun onLogout() = refreshTabs()
}
