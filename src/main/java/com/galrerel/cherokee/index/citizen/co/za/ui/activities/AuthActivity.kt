/*
 * Hosts the sign-in screens in one fragment container and picks the first screen from whether an
 * admin token is stored. onCreate copies that token into API.AMSAdminToken, then adds either the
 * getting-started or the my-apps screen; showFragment stacks each later screen on top. Demo builds
 * also get a floating icon over the layout. onCreate and onResume set up edge-to-edge drawing with
 * dark status icons and route insets for parent to ConfigurableCallback, and onDestroy stops
 * LoginService if it is running.
 */
package com.galrerel.cherokee.index.citizen.co.za.ui.activities

import android.app.ActivityManager
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.activitycallbacks.ConfigurableCallback
import app.callbacks.BaseFragment
import app.utils.AppConfig
import listeners.IconClickListener
import app.screens.GettingStartedFragment
import app.screens.MyAppsFragment
import com.obvomex.baselibrary.floatingIcon.AMSFloatingModel
import com.galrerel.cherokee.index.citizen.co.za.BaseApplication
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.base.BaseActivity
import com.galrerel.cherokee.index.citizen.co.za.databinding.ActivityAuthBinding
import com.galrerel.cherokee.index.citizen.co.za.network.API
import com.galrerel.cherokee.index.citizen.co.za.services.LoginService

class AuthActivity : BaseActivity() {
    lateinit var mBinding: ActivityAuthBinding
    lateinit var parent: ConstraintLayout
    /**
     * Set only by showFragment; popping the back stack does not change it.
     */
    var currentFragment: BaseFragment<*, *, *>?= null
    /**
     * Left empty; all setup here happens in onCreate.
     */
    override fun setupViews() {

    }

    /**
     * Left empty; this activity observes no data.
     */
    override fun observeData() {

    }
   /**
    * Uses add, not replace, so earlier fragments stay underneath. Each call pushes a back-stack
    * entry that Back pops. currentFragment is null when the fragment is not a BaseFragment.
    */
   fun showFragment(fragment: Fragment){
       currentFragment = fragment as? BaseFragment<*, *, *>
       supportFragmentManager.beginTransaction().add(R.id.fragmentContainer,fragment).addToBackStack(null).commit()
   }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this ,R.layout.activity_auth)
        // A missing key falls back to an empty string, so adminToken is never null.
        val adminToken = (application as BaseApplication).encryptedSharedPrefs.getString("admin_token","") ?: ""
        // Set before the first screen is added below, so that screen is created after the token is
        // in API.
        API.AMSAdminToken = adminToken
        // onResume hands parent to the insets listener; onCreate always runs first, so the
        // lateinit is set by then.
        parent = mBinding.clParent

        // Without a saved admin token the onboarding screen is shown first; a recreated activity
        // keeps the screens its fragment manager restores.
        if (savedInstanceState == null) showFragment(if (adminToken.isEmpty()) GettingStartedFragment() else MyAppsFragment())
        val model = AMSFloatingModel().apply {
            viewBackgroundColor = AppConfig.colorWithAlpha("#3064F9", "0.8")
        }
        // The floating icon is created and wired only in demo builds.
        if (API.IS_DEMO) {
            mBinding.imgAllApps.createFloatIcon(model,R.drawable.ic_app_icon)
            mBinding.imgAllApps.setOnIconClick(mBinding.clParent,null,this,IconClickListener(this,1))
        }
        // OR keeps any flags already set and only adds the light status bar, which draws dark
        // status icons.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

    }

     override fun onDestroy() {
        val intent = Intent(this, LoginService::class.java)
        val manager = this.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // Stop the login service if it is still running
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (LoginService::class.java.name == service.service.className) {
                stopService(intent)
                // One matching entry is enough, because stopService stops the whole service.
                break
            }
        }
        // The base class is destroyed only after the service check, so the activity is still
        // usable as a Context during the loop.
        super.onDestroy()
    }
    override fun onResume() {
        super.onResume()
        // These flags are reapplied on every resume, which lets content lay out under the status
        // bar while keeping a stable layout.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        window.statusBarColor = Color.TRANSPARENT
        // With this off, the window no longer pads content for the system bars; the insets
        // listener on parent handles them instead.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val windowInsets = Rect()
        window.decorView.getWindowVisibleDisplayFrame(windowInsets)
        // Setting it again on each resume replaces the listener set before.
        ViewCompat.setOnApplyWindowInsetsListener(
            parent,
            ConfigurableCallback(0)
        )
    }


}
