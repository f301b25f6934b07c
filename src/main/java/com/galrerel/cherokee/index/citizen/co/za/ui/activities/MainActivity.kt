package com.galrerel.cherokee.index.citizen.co.za.ui.activities

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.screens.CheckoutStepFragment
import app.screens.DefaultDataFragment
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.base.BaseActivity

/**
 * The launcher: the start steps (update check, then the store configuration) open in
 * R.id.container; the store chooser and login open over them.
 */
class MainActivity : BaseActivity() {
    /** The default-data screen, told when the network comes back. */
    lateinit var networkListener: DefaultDataFragment
    lateinit var imgAllApps: View
    private lateinit var progress: View

    override fun onCreate(savedInstanceState: Bundle?) {
        // Recreated (a night-mode change, a rotation), the start steps begin again: restored ones
        // would run before imgAllApps is set, and again on the store configuration they already had
        super.onCreate(null)
        setContentView(R.layout.activity_main)
        setupViews()
        supportFragmentManager.beginTransaction().add(R.id.container, CheckoutStepFragment().apply {
            arguments = intent.extras
        }).commit()
    }

    override fun setupViews() {
        imgAllApps = findViewById(R.id.imgAllApps)
        progress = findViewById(R.id.progressBar)
    }

    override fun observeData() {
    }

    /** The store chooser is up: the start progress goes. */
    fun onMultiSiteOpened() = hideProgress()

    fun hideProgress() {
        progress.visibility = View.GONE
    }

    /** Back online: the default-data screen loads again. */
    override fun onNetworkStatusChanged(isConnected: Boolean) {
        super.onNetworkStatusChanged(isConnected)
        if (isConnected && ::networkListener.isInitialized) runOnUiThread { networkListener.runIfAdded {} }
    }

    companion object {
        /** The launcher's start content: the app's name over a progress indicator (restarted: after a change). */
        @Composable
        fun MainScreen(a: MainActivity, restarted: Boolean) {
            Column(Modifier.fillMaxSize().padding(32.dp), Arrangement.Center, Alignment.CenterHorizontally) {
                Text(stringResource(R.string.app_name))
                CircularProgressIndicator(Modifier.padding(top = if (restarted) 24.dp else 16.dp))
            }
        }
    }
}
