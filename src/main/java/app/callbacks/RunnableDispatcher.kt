package app.callbacks

import android.content.Intent
import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.text.input.TextInputServiceAndroid
import androidx.constraintlayout.helper.widget.Carousel
import androidx.paging.LivePagedList
import androidx.room.InvalidationTracker
import androidx.work.CoroutineWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.activitycallbacks.NoOpAction
import app.dispatch.EventFlusher
import app.screens.BottomSheetCommonFragment2
import app.screens.HomeRedirectFragment
import app.screens.NetworkListenerFragment
import app.sidesheet.SideSheetHolder
import app.tasks.TaskRunnable
import com.obvomex.baselibrary.bottomsheet.BottomSheetCommonFragment
import com.obvomex.baselibrary.composeview.AmsComposeView
import com.obvomex.baselibrary.custompages.AMSPageDetailView
import com.obvomex.baselibrary.custompages.`AMSPageDetailView$createCodeView$1`
import com.obvomex.baselibrary.webview.AMSWebView
import com.obvomex.baselibrary.webview.JavaScriptInterface
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.firebase.installations.FirebaseInstallations
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.MainActivity
import com.onesignal.common.threading.Waiter
import com.onesignal.core.internal.application.impl.ApplicationService
import com.onesignal.core.internal.purchases.impl.TrackGooglePurchase
import com.pusher.client.channel.impl.BaseChannel
import com.pusher.client.util.Factory
import io.sentry.android.core.internal.modules.AssetsModulesLoader
import io.sentry.android.replay.ReplayIntegration
import io.sentry.android.replay.RootViewsSpy

/**
 * Runnable counterpart of CallbackDispatcher. callbackType selects the branch, and dependency must
 * be the type that branch casts to, or ClassCastException is thrown.
 */
class RunnableDispatcher(
    val dependency: Any,
    val callbackType: Int,
) : Runnable {

    override fun run() {
        when (callbackType) {
            0 -> (dependency as BaseFragment).isActive = true
            1 -> {
                val flusher = dependency as EventFlusher
                // Flushing runs on the flusher's executor, not on the thread that ran this
                // Runnable.
                flusher.executor.execute(TaskRunnable(flusher, 5))
            }
            2 -> {
                val activity = dependency as MainActivity
                activity.networkListener.runIfAdded(NoOpAction)
            }
            3 -> {
                val sheet = dependency as BottomSheetCommonFragment2
                // The checks skip sheets that are no longer attached. Allowing state loss avoids
                // an exception when state has already been saved.
                if (sheet.isAdded && !sheet.isDetached) sheet.dismissAllowingStateLoss()
            }
            4 -> {
                val fragment = dependency as HomeRedirectFragment
                if (fragment.isAdded) {
                    val activity = fragment.requireActivity()
                    val intent = Intent(activity, HomeActivity::class.java).apply {
                        // CLEAR_TASK with NEW_TASK empties the current task, so HomeActivity
                        // becomes its root. finish() then closes this activity.
                        flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                    activity.startActivity(intent)
                    activity.finish()
                }
            }
            5 -> {
                val fragment = dependency as NetworkListenerFragment
                // Without the isAdded check, requireActivity would throw once the fragment is
                // detached.
                if (fragment.isAdded) {
                    val activity = fragment.requireActivity()
                    val intent = Intent(activity, HomeActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                    activity.startActivity(intent)
                    activity.finish()
                }
            }
            6 -> {
                val view = dependency as AmsComposeView
                // The minimum height is 40% of the current width, truncated. For example, 1080 px
                // wide gives 432 px.
                view.setMinimumHeight((view.width * 0.4).toInt())
            }
            7 -> RippleHostView.a(dependency as RippleHostView)
            8 -> TextInputServiceAndroid.a(dependency as TextInputServiceAndroid)
            9 -> Carousel.a(dependency as Carousel)
            10 -> LivePagedList.a(dependency as LivePagedList<*, *>)
            11 -> InvalidationTracker.a(dependency as InvalidationTracker)
            12 -> CoroutineWorker.a(dependency as CoroutineWorker)
            13 -> BottomSheetCommonFragment.e(dependency as BottomSheetCommonFragment)
            14 -> `AMSPageDetailView$createCodeView$1`.a(dependency as AMSPageDetailView)
            15 -> AMSWebView.c(dependency as AMSWebView)
            16 -> JavaScriptInterface.a(dependency as JavaScriptInterface)
            17 -> {
                val sheet = dependency as SideSheetHolder
                // The posted flag is cleared at the start of each run. Settling is posted again
                // while the drag helper still reports movement. Otherwise, the target state is
                // applied only when b.h equals 2.
                sheet.isSettlePosted = false
                val b = sheet.behavior as SideSheetBehavior<*>
                val dragHelper = b.i
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    sheet.postSettle(sheet.targetState)
                } else if (b.h == 2) {
                    b.a(sheet.targetState)
                }
            }
            18 -> (dependency as com.google.android.material.textfield.c).t(true)
            19 -> {
                val delegate = dependency as com.google.android.material.textfield.h
                // Popup visibility is read once, so both the call and the stored field see the
                // same value.
                val isShowing = delegate.h.isPopupShowing()
                delegate.t(isShowing)
                delegate.m = isShowing
            }
            20 -> FirebaseInstallations.d(dependency as FirebaseInstallations)
            21 -> ApplicationService.b(dependency as Waiter)
            22 -> TrackGooglePurchase.a(dependency as TrackGooglePurchase)
            23 -> BaseChannel.b(dependency as BaseChannel)
            24 -> Factory.a(dependency as Runnable)
            25 -> ConstraintTrackingWorker.a(dependency as ConstraintTrackingWorker)
            26 -> AssetsModulesLoader.a(dependency as AssetsModulesLoader)
            27 -> ReplayIntegration.f(dependency as ReplayIntegration)
            else -> RootViewsSpy.Companion.a(dependency as RootViewsSpy)
        }
    }
}
