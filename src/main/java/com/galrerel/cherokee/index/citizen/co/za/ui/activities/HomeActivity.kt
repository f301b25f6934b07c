package com.galrerel.cherokee.index.citizen.co.za.ui.activities

import android.os.Bundle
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

    /** Whether the side menu (drawer) is in use. */
    var isMenuShown = false

    fun isDrawerEnabled(): Boolean = isMenuShown

    fun showFragment(fragment: Fragment, addHistory: Boolean) = addFragment(fragment, addHistory)

    fun setTitleBarButton(leftButton: AMSTitleBar.LeftButtonType, target: Fragment) =
        setTitleBarLeftButton(leftButton, target)

    fun setBottomBarVisibility(visibility: Int) {
    }

    fun refreshTabs() {
    }

    fun refreshHome() {
    }
}
