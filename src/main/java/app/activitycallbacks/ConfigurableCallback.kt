package app.activitycallbacks

import android.content.Context
import android.text.Editable
import android.view.MenuItem
import android.view.View
import androidx.arch.core.util.Function
import androidx.compose.foundation.gestures.snapping.SnapPositionInLayout
import androidx.compose.foundation.pager.PagerStateKt
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.work.impl.model.WorkSpec
import coil.EventListener
import coil.request.ImageRequest
import com.obvomex.baselibrary.product.AMSProductDetailsComposeView
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.galrerel.cherokee.index.citizen.co.za.network.API
import io.sentry.IScope
import io.sentry.ScopeCallback
import kotlin.collections.K_2

/**
 * Branch only affects onConfigureTab, extract, getInterpolation, invoke, onApplyWindowInsets and
 * position. Every other method ignores it.
 */
class ConfigurableCallback(
    private val branch: Int
) : OnApplyWindowInsetsListener, ScopeCallback, TabLayoutMediator.TabConfigurationStrategy, SnapPositionInLayout, DoubleFunction, VisualTransformation, Interpolator, NavigationBarView.OnItemSelectedListener, NavigationView.OnNavigationItemSelectedListener, Function<Any?, Any?>, EventListener.Factory, TransportScheduleCallback, TextInputLayout.LengthCounter, LibraryVersionComponent.VersionExtractor<Context> {

    /**
     * A null text counts as length 0.
     */
    override fun countLength(text: Editable?): Int = text?.length ?: 0

    override fun apply(input: Any?): Any? = WorkSpec.a(input as List<*>)

    /**
     * Schedule failures are ignored.
     */
    override fun onSchedule(e: Exception?) {}

    /**
     * Returning false reports the item as not handled.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean = false

    /**
     * The tags and the "App Info" context carry the same two values, so any change must be made in
     * both places.
     */
    override fun run(scope: IScope) {
        // The client secret is kept out of the error report
        scope.setTag("AMSClientID", API.AMS_CLIENT_ID)
        scope.setTag("Code-Version", API.APP_CODE_VERSION)
        scope.setContexts(
            "App Info",
            K_2.L(
                Pair("AMSClientID", API.AMS_CLIENT_ID),
                Pair("Code-Version", API.APP_CODE_VERSION)
            )
        )
    }

    override fun create(request: ImageRequest) = EventListener.Factory.c(request)

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (branch) {
            // Branch 5 leaves tabs unconfigured.
            5 -> {

            }

            else -> AMSProductDetailsComposeView.configureTab(tab, position)
        }
    }

    /**
     * Branches 26 to 28 each pick their own extractor. Every other branch uses a.
     */
    override fun extract(context: Context): String = when (branch) {
        26 -> FirebaseCommonRegistrar.c(context)
        27 -> FirebaseCommonRegistrar.b(context)
        28 -> FirebaseCommonRegistrar.d(context)
        else -> FirebaseCommonRegistrar.a(context)
    }

    override fun filter(string: AnnotatedString): TransformedText = VisualTransformation.Companion.a(string)

    /**
     * Branches 12 to 17 each map to their own Transition curve. Every other branch falls back to
     * Transition.b.
     */
    override fun getInterpolation(f: Float): Float = when (branch) {
        12 -> Transition.a(f)
        13 -> Transition.h(f)
        14 -> Transition.f(f)
        15 -> Transition.e(f)
        16 -> Transition.c(f)
        17 -> Transition.g(f)
        else -> Transition.b(f)
    }

    /**
     * Branches 8 and 9 use ColorSpaces functions. Everything else uses Rgb.h.
     */
    override fun invoke(d: Double): Double = when (branch) {
        9 -> ColorSpaces.b(d)
        8 -> ColorSpaces.a(d)
        else -> Rgb.h(d)
    }

    /**
     * The top inset is never applied as padding and goes to AMSColorUtils as the title height
     * instead. Returning CONSUMED stops the insets reaching child views.
     */
    override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        when (branch) {

            // Branches 0 and 1 pass a zero top inset through unchanged and never record a
            // navigation height.
            0 -> {
                val insets = compat.getInsets(WindowInsetsCompat.Type.systemBars())
                var topInset = insets.top
                view.setPadding(insets.left, 0, insets.right, insets.bottom)
                AMSColorUtils.setTitleHeight(topInset)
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
                // A zero top inset becomes 140, so the title height here is never 0. For example,
                // insets of top 0 and bottom 48 record a title height of 140 and a navigation
                // height of 48.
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

    /**
     * Branch 6 uses the default snap position. Other branches use the pager's.
     */
    override fun position(i: Int, i1: Int, i2: Int, i3: Int, i4: Int): Int = when (branch) {
        6 -> SnapPositionInLayout.Companion.a(i, i1, i2, i3, i4)
        else -> PagerStateKt.a(i, i1, i2, i3, i4)
    }

}
