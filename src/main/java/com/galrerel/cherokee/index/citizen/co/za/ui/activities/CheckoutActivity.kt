/*
 * Hosts screens in fragmentContainer and starts with SplashFragment on a fresh launch. The window
 * is set once in onCreate to draw under a transparent status bar with dark icons. Insets for
 * clParent go to ConfigurableCallback(1).
 */
package com.galrerel.cherokee.index.citizen.co.za.ui.activities

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import app.activitycallbacks.ConfigurableCallback
import app.screens.SplashFragment
import com.galrerel.cherokee.index.citizen.co.za.R

class CheckoutActivity : AppCompatActivity() {
    /**
     * Looked up in onCreate before it is handed to the insets listener.
     */
    lateinit var clParent: ConstraintLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checkout)
        clParent = findViewById(R.id.clParent)
        // OR keeps existing flags while adding light status icons and layout under the status bar.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
        // Content is no longer padded for the system bars; the listener on clParent handles the
        // insets.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val windowInsets = Rect()
        window.decorView.getWindowVisibleDisplayFrame(windowInsets)
        ViewCompat.setOnApplyWindowInsetsListener(
            clParent,
            ConfigurableCallback(1)
        )
        // showing default fragment, unless a recreated activity restores it
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(R.id.fragmentContainer, SplashFragment())
            .commit()
    }
}
