package app.dispatch

import app.screens.GalleryFragment
import app.screens.ProductDetailsFragment
import app.screens.SearchFragment
import app.screens.ViewPagerResetRunnable
import app.screens.ViewPagerScrollRunnable
import app.ui.list.ProductPhotoAdapter
import app.ui.list.SearchResultsAdapter

import app.viewmodels.GalleryViewModel
import app.viewmodels.ProductDetailsState

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.view.View

import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.DispatchQueue
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.`MultiInstanceInvalidationClient$callback$1`
import androidx.room.TransactionExecutor
import androidx.viewpager2.widget.ViewPager2
import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.window.layout.SidecarWindowBackend
import androidx.window.layout.WindowLayoutInfo
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.WorkForegroundRunnable
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.workers.ConstraintTrackingWorker

import com.obvomex.baselibrary.bottombar.DoubleClick
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.material.R
import com.google.android.material.datepicker.J_2
import com.google.android.material.datepicker.i_2
import com.google.android.material.textfield.TextInputLayout
import com.google.common.util.concurrent.ListenableFuture
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentGalleryBinding
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentProductDetailsBinding
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Image
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value
import com.galrerel.cherokee.index.citizen.co.za.network.models.productDetail.ProductDetailsImageModel
import com.onesignal.core.activities.PermissionsActivity
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.SubscriptionEventListener
import com.pusher.client.channel.impl.BaseChannel
import com.pusher.client.channel.impl.ChannelManager
import com.pusher.client.channel.impl.InternalChannel
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionStateChange
import com.pusher.client.connection.websocket.WebSocketConnection

import io.sentry.Breadcrumb
import io.sentry.ILogger
import io.sentry.SpanContext
import io.sentry.android.core.internal.util.SentryFrameMetricsCollector
import io.sentry.android.ndk.NdkScopeObserver
import io.sentry.protocol.User

import java.util.Date

import kotlin.collections.v_2

/**
 * Runnable that performs one of several deferred actions, chosen by [action],
 * on [target] with [argument].
 */
public class SwitchRunnable(
    @JvmField val action: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    /**
     * Each branch casts target and argument to its own types, so a pair that does not match the
     * action throws ClassCastException here. Any action outside 0 to 28 falls to the last branch,
     * which needs an NdkScopeObserver and a User.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val argument = this.argument
        val target = this.target
        when (action) {
            0 -> {
                JobInfoSchedulerService.c
                (target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
            }
            1 -> {
                val fragment = target as GalleryFragment
                val viewPager: ViewPager2 = (fragment.requireBinding() as FragmentGalleryBinding).viewPager
                val model = argument as ProductDetailsImageModel
                // The pager and the thumbnail highlight are both driven by selectedImage, which
                // keeps the two in step.
                viewPager.currentItem = model.selectedImage
                GalleryFragment.highlightThumbnail(fragment, model.selectedImage, fragment.thumbnailAdapter)
            }
            // target is the list and argument the fragment here, the reverse of actions 1 and 3.
            // An image id of -1 is treated the same as a missing image, so nothing happens.
            2 -> {
                val list = target as ArrayList<*>
                val fragment = argument as ProductDetailsFragment
                val image = (v_2.d0(list) as Value).image
                val id = image?.id ?: -1L
                if (id != -1L) {
                    val images = (fragment.requireViewModel() as ProductDetailsState).currentProduct().images
                    if (images != null) {
                        // Show the selected image if the product already has it
                        var found = false
                        // index counts positions in images, so it matches the ViewPager page to
                        // scroll to.
                        var index = 0
                        for (item in images) {
                            if (item.id == id) {
                                found = true
                                // An exception here is printed and swallowed, but found is already
                                // true, so the insertion below is skipped for this call.
                                try {
                                    val adapter: ProductPhotoAdapter = fragment.adapter
                                    adapter.updateImages(images)
                                    (fragment.requireBinding() as FragmentProductDetailsBinding).viewPager
                                        .post(ViewPagerScrollRunnable(fragment, index, 0))
                                    val galleryViewModel: GalleryViewModel = fragment.galleryViewModel()
                                    // The gallery selection is reset to 0 even though the pager
                                    // scrolls to index, so the two can show different images.
                                    galleryViewModel.imageModel.value = ProductDetailsImageModel(0, images)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                // Only the first image with a matching id is used.
                                break
                            }
                            index++
                        }
                        // Otherwise put it in front of the product's images
                        val firstImage = (v_2.d0(list) as Value).image
                        if (!found && firstImage != null) {
                            // The product's own list is copied, so insertion at 0 leaves
                            // currentProduct().images unchanged.
                            val newImages = ArrayList(images)
                            newImages.add(
                                0,
                                Image(
                                    firstImage.alt,
                                    firstImage.date_created,
                                    firstImage.date_created_gmt,
                                    firstImage.date_modified,
                                    firstImage.date_modified_gmt,
                                    firstImage.id,
                                    firstImage.name,
                                    firstImage.src,
                                    null,
                                    firstImage.src
                                )
                            )
                            val adapter: ProductPhotoAdapter = fragment.adapter
                            adapter.updateImages(newImages)
                            (fragment.requireBinding() as FragmentProductDetailsBinding).viewPager
                                .post(ViewPagerResetRunnable(fragment, 0))
                            val galleryViewModel: GalleryViewModel = fragment.galleryViewModel()
                            galleryViewModel.imageModel.value = ProductDetailsImageModel(0, newImages)
                        }
                    }
                }
            }
            3 -> {
                val fragment = target as SearchFragment
                val list = argument as ArrayList<Any?>
                val adapter: SearchResultsAdapter? = fragment.searchAdapter
                // Without an adapter the results are dropped, and they are not kept for later.
                if (adapter != null) {
                    adapter.items = list
                    // The whole list is replaced, so a full refresh is used instead of item-level
                    // change events.
                    adapter.notifyDataSetChanged()
                }
            }
            4 -> PermissionsActivity.a(target as IntArray, argument as PermissionsActivity)
            5 -> TrustedWebActivityServiceConnectionPool.a(target as TrustedWebActivityServiceConnectionPool, argument as Uri)
            6 -> ViewTransition.a(target as ViewTransition, argument as Array<View>)
            7 -> ResourcesCompat.FontCallback.a(target as ResourcesCompat.FontCallback, argument as Typeface)
            8 -> DispatchQueue.a(target as DispatchQueue, argument as Runnable)
            9 -> ProfileInstallerInitializer.a(target as ProfileInstallerInitializer, argument as Context)
            10 -> `MultiInstanceInvalidationClient$callback$1`.b(target as MultiInstanceInvalidationClient, argument as Array<String>)
            // Here the Runnable is the target and the executor is the argument. Actions 15 and 24
            // also put the payload in target.
            11 -> TransactionExecutor.a(target as Runnable, argument as TransactionExecutor)
            12 -> {
                val list = argument as ArrayList<*>
                ExtensionEmbeddingBackend.SplitListenerWrapper.a(target as ExtensionEmbeddingBackend.SplitListenerWrapper, list)
            }
            13 -> SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a(
                target as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper,
                argument as WindowLayoutInfo
            )
            14 -> WorkerWrapper.a(target as WorkerWrapper, argument as ListenableFuture<*>)
            15 -> ConstraintTracker.a(target as List<*>, argument as ConstraintTracker<*>)
            16 -> WorkForegroundRunnable.a(target as WorkForegroundRunnable, argument as SettableFuture<*>)
            17 -> DoubleClick.a(target as DoubleClick, argument as View)
            18 -> {
                val formatArgs = arrayOfNulls<Any>(1)
                val watcher = target as i_2
                val layout: TextInputLayout = watcher.c
                val context = layout.context
                val invalidFormat = context.getString(R.string.mtrl_picker_invalid_format)
                val useFormat = String.format(
                    context.getString(R.string.mtrl_picker_invalid_format_use),
                    (argument as String).replace(' ', '\u00a0')
                )
                val example = context.getString(R.string.mtrl_picker_invalid_format_example)
                val date = Date(J_2.f().timeInMillis)
                // The example date goes through the same space replacement as the format above, so
                // both wrap alike.
                formatArgs[0] = watcher.f.format(date).replace(' ', '\u00a0')
                // The error has three lines in this order: the invalid-format message, the format
                // to use, and an example date.
                layout.error = invalidFormat + "\n" + useFormat + "\n" + String.format(example, *formatArgs)
                watcher.a()
            }
            19 -> BaseChannel.a(target as SubscriptionEventListener, argument as PusherEvent)
            20 -> ChannelManager.b(target as InternalChannel, argument as Exception)
            21 -> {
                val change = argument as ConnectionStateChange
                WebSocketConnection.g(target as ConnectionEventListener, change)
            }
            22 -> WebSocketConnection.c(target as WebSocketConnection, argument as Exception)
            23 -> FragmentStrictMode.a(target as FragmentStrictMode.Policy, argument as Violation)
            24 -> FragmentStrictMode.b(target as String, argument as Violation)
            25 -> {
                val future = argument as ListenableFuture<*>
                ConstraintTrackingWorker.b(target as ConstraintTrackingWorker, future)
            }
            26 -> SentryFrameMetricsCollector.a(target as SentryFrameMetricsCollector, argument as ILogger)
            27 -> NdkScopeObserver.e(target as NdkScopeObserver, argument as SpanContext)
            28 -> NdkScopeObserver.d(target as NdkScopeObserver, argument as Breadcrumb)
            else -> NdkScopeObserver.a(target as NdkScopeObserver, argument as User)
        }
    }
}
