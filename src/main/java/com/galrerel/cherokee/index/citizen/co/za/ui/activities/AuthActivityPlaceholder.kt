package com.galrerel.cherokee.index.citizen.co.za.ui.activities

import androidx.fragment.app.Fragment
import com.galrerel.cherokee.index.citizen.co.za.base.BaseActivity

// Placeholder for AuthActivity.kt, a first-commit file still listed in build-tools/pending.txt
// (the admin sign-in issue brings it in): only what BaseFragment and BaseActivity call, so that
// they compile. Delete this file when AuthActivity.kt comes into the build.
class AuthActivity : BaseActivity() {
    override fun setupViews() {
    }

    override fun observeData() {
    }

    /** Adds fragment over the current one; Back pops it. */
    fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).addToBackStack(null).commit()
    }
}
