/*
 * Gathers several listener roles in one class. It pads a view for window insets and reports bar
 * heights to AMSColorUtils, configures tabs for a TabLayoutMediator, answers navigation selection,
 * and fills an error-reporting scope. The scope setup copies the client id and the code version
 * from API into both tags and a named context.
 */
package app.activitycallbacks

import android.view.MenuItem
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.obvomex.baselibrary.product.AMSProductDetailsComposeView
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.galrerel.cherokee.index.citizen.co.za.network.API
import io.sentry.IScope
import io.sentry.ScopeCallback

/**
 * Branch only affects onConfigureTab and onApplyWindowInsets. Every other method ignores it.
 */
class ConfigurableCallback(
    private val branch: Int
) : OnApplyWindowInsetsListener, ScopeCallback, TabLayoutMediator.TabConfigurationStrategy, NavigationBarView.OnItemSelectedListener, NavigationView.OnNavigationItemSelectedListener {

    /**
     * One method serves both navigation listener interfaces. Returning false tells the Material
     * view not to show the tapped item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean = false

    override fun run(scope: IScope) {
        // The client secret is kept out of the error report
        scope.setTag("AMSClientID", API.AMS_CLIENT_ID)
        scope.setTag("Code-Version", API.APP_CODE_VERSION)
        scope.setContexts(
            "App Info",
            mapOf(
                Pair("AMSClientID", API.AMS_CLIENT_ID),
                Pair("Code-Version", API.APP_CODE_VERSION)
            )
        )
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (branch) {
            // Branch 5 leaves the tab as the mediator created it. Every other branch lets
            // AMSProductDetailsComposeView set the tab up.
            5 -> {

            }

            else -> AMSProductDetailsComposeView.configureTab(tab, position)
        }
    }

    override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        when (branch) {

            // Branches 0 and 1 keep the top padding at 0 and pass the raw top inset as the title
            // height, without setting a navigation height.
            0 -> {
                val insets = compat.getInsets(WindowInsetsCompat.Type.systemBars())
                var topInset = insets.top
                view.setPadding(insets.left, 0, insets.right, insets.bottom)
                AMSColorUtils.setTitleHeight(topInset)
                // Returning CONSUMED stops the insets from being dispatched on to child views.
                return WindowInsetsCompat.CONSUMED
            }

            1 -> {
                val insets = compat.getInsets(WindowInsetsCompat.Type.systemBars())
                var topInset = insets.top
                view.setPadding(insets.left, 0, insets.right, insets.bottom)
                AMSColorUtils.setTitleHeight(topInset)
                return WindowInsetsCompat.CONSUMED
            }

            2 -> {
                val insets = compat.getInsets(WindowInsetsCompat.Type.systemBars())
                val defaultHeight = 140
                var topInset = insets.top
                view.setPadding(insets.left, 0, insets.right, insets.bottom)
                // A top inset of 0 becomes 140. For example, insets with top 0 and bottom 48 give
                // padding (left, 0, right, 48), a navigation height of 48 and a title height of
                // 140.
                topInset = if (topInset != 0) topInset else defaultHeight
                AMSColorUtils.setNavigationHeight(insets.bottom)
                AMSColorUtils.setTitleHeight(topInset)
                return WindowInsetsCompat.CONSUMED
            }

            else -> {
                val insets = compat.getInsets(WindowInsetsCompat.Type.systemBars())
                val defaultHeight = 140
                var topInset = insets.top
                view.setPadding(insets.left, 0, insets.right, insets.bottom)
                topInset = if (topInset != 0) topInset else defaultHeight
                AMSColorUtils.setNavigationHeight(insets.bottom)
                AMSColorUtils.setTitleHeight(topInset)
                return WindowInsetsCompat.CONSUMED
            }
        }
    }
}
