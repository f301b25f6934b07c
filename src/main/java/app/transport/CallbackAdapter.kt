package app.transport

import cct.BackendRequest
import cct.BackendResponse
import cct.TransportSettings

import parsing.ResponseParser

import app.activitycallbacks.AnimationCallback
import app.dispatch.Dispatcher
import app.dispatch.EventFlusher
import app.logging.TransportLog

import app.screens.AboutFragment
import app.screens.CheckoutFragment3
import app.screens.DefaultDataFragment
import app.screens.HomeFragment
import app.screens.ProductDetailsFragment
import app.screens.TaskResultCallback

import app.utils.AppUtils

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.compose.foundation.text2.SecureTextFieldController
import androidx.compose.foundation.text2.input.CodepointTransformation
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.FragmentKt
import androidx.fragment.app.FragmentResultListener
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.impl.WorkDatabase

import coil.ImageLoader
import coil.request.ImageRequest

import com.obvomex.baselibrary.custompages.AMSCustomCategoryListView
import com.obvomex.baselibrary.custompages.AMSCustomPageListView
import com.obvomex.baselibrary.custompages.AMSCustomPageView
import com.obvomex.baselibrary.custompages.AMSPageDetailView
import com.obvomex.baselibrary.custompost.AMSPostListComposeView
import com.obvomex.baselibrary.custompost.AMSPostListView
import com.obvomex.baselibrary.custompost.AMSProductListComposeView
import com.obvomex.baselibrary.product.AMSProductDetailsComposeView
import com.obvomex.baselibrary.webview.AMSSimpleWebView
import com.obvomex.baselibrary.webview.AMSWebView
import com.google.android.datatransport.runtime.retries.Function
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.firebase.encoders.EncodingException
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentHomeBinding
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentMyOrdersBinding
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentProductDetailsBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value

import io.sentry.android.core.SentryLogcatAdapter

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util

/**
 * One object standing in for many small callbacks; [optimizationMode] picks the
 * behaviour for interfaces that several of them share.
 */
class CallbackAdapter(@JvmField val target: Any, @JvmField val optimizationMode: Int) :
  EventListener.Factory,
  Function<Any?, BackendResponse, IOException>,
  SynchronizationGuard.CriticalSection<Any?>,
  OnSuccessListener<Any?>,
  OnFailureListener,
  SwipeRefreshLayout.OnRefreshListener,
  ActivityResultCallback<Any?>,
  AccessibilityViewCommand,
  CodepointTransformation,
  InputConnectionCompat.OnCommitContentListener,
  FragmentResultListener,
  SupportSQLiteOpenHelper.Factory,
  coil.EventListener.Factory {

  /**
   * target must be a Context here, or the cast throws.
   */
  override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
    return WorkDatabase.Companion.a(target as Context, configuration)
  }

  override fun create(request: ImageRequest): coil.EventListener {
    return ImageLoader.Builder.a(target as coil.EventListener, request)
  }

  override fun create(call: Call): EventListener {
    return Util.b(target as EventListener, call)
  }

  /** Sends a gzipped JSON request and reads the backend's reply. */
  override fun a(input: Any?): BackendResponse {
    val request = input as BackendRequest
    val backend = target as TransportSettings
    val url = request.url
    val tag = "TRuntime." + "CctTransportBackend"
    if (Log.isLoggable(tag, Log.INFO)) {
      Log.i(tag, String.format("Making request to: %s", url))
    }
    val connection = request.url.openConnection() as HttpURLConnection
    // The connect timeout is fixed at 30 s (30000 ms); the read timeout comes from the settings.
    connection.connectTimeout = 30000
    connection.readTimeout = backend.readTimeout
    connection.doOutput = true
    // Redirects are not followed here; a 301, 302 or 307 is handed back with its Location so the
    // caller decides where to resend.
    connection.instanceFollowRedirects = false
    connection.requestMethod = "POST"
    connection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/")
    connection.setRequestProperty("Content-Encoding", "gzip")
    connection.setRequestProperty("Content-Type", "application/json")
    connection.setRequestProperty("Accept-Encoding", "gzip")
    val apiKey = request.apiKey
    // The API key header is sent only when the request has one.
    if (apiKey != null) {
      connection.setRequestProperty("X-Goog-Api-Key", apiKey)
    }
    try {
      // The gzip stream is closed before the connection stream, so the gzip trailer is written
      // before the body ends. The body is compressed to match the Content-Encoding header set
      // above.
      connection.outputStream.use { outputStream ->
        GZIPOutputStream(outputStream).use { stream ->
          backend.dataEncoder.encode(request.requestBody, BufferedWriter(OutputStreamWriter(stream)))
        }
      }
    } catch (e: ConnectException) {
      // ConnectException and UnknownHostException are IOExceptions, so they must be caught before
      // the IOException branch, or a network failure would be reported as 400 instead of 500.
      TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
      // On every early failure the next-request delay is 0.
      return BackendResponse(500, null, 0L)
    } catch (e: UnknownHostException) {
      TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
      return BackendResponse(500, null, 0L)
    } catch (e: EncodingException) {
      TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
      return BackendResponse(400, null, 0L)
    } catch (e: IOException) {
      TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
      return BackendResponse(400, null, 0L)
    }
    val responseCode = connection.responseCode
    val statusTag = "TRuntime." + "CctTransportBackend"
    if (Log.isLoggable(statusTag, Log.INFO)) {
      Log.i(statusTag, String.format("Status Code: %d", responseCode))
    }
    TransportLog.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
    TransportLog.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
    // Only these three codes count as redirects; any other non-200 code, 308 included, takes the
    // branch below with no URL.
    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
      val location = connection.getHeaderField("Location")
      return BackendResponse(responseCode, URL(location), 0L)
    }
    // A non-200 reply body is never read, so its delay is 0.
    if (responseCode != 200) {
      return BackendResponse(responseCode, null, 0L)
    }
    connection.inputStream.use { inputStream ->
      val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
        GZIPInputStream(inputStream)
      } else {
        inputStream
      }
      stream.use {
        // Only the next-request delay is kept from the parsed reply.
        val nextRequestMillis = ResponseParser.parse(BufferedReader(InputStreamReader(it))).nextRequestMillis
        return BackendResponse(responseCode, null, nextRequestMillis)
      }
    }
  }

  override fun execute(): Any? {
    when (optimizationMode) {
      // Mode 2 resets the metrics and returns null; modes 3 and 4 return what the store gives.
      2 -> {
        (target as Dispatcher).metricsStore.reset()
        return null
      }
      3 -> return (target as ClientHealthMetricsStore).m()
      4 -> return (target as EventStore).c()
      else -> {
        val flusher = target as EventFlusher
        // Every active context is scheduled again with 1; with no active contexts nothing is
        // scheduled.
        for (context in flusher.store.activeContexts()) {
          flusher.scheduler.schedule(context, 1)
        }
        return null
      }
    }
  }

  override fun onActivityResult(result: Any?) {
    val activityResult = result as ActivityResult
    val fragment = target as CheckoutFragment3
    // Any code other than RESULT_OK, cancel included, closes the activity; the else-if test is
    // always true when reached.
    if (activityResult.resultCode != Activity.RESULT_OK) {
      fragment.requireActivity().finish()
    } else if (activityResult.resultCode == Activity.RESULT_OK) {
      fragment.continueCheckout(fragment.checkoutData)
    }
  }

  override fun onCommitContent(
    inputContentInfo: InputContentInfoCompat,
    flags: Int,
    opts: Bundle?
  ): Boolean = InputConnectionCompat.a(target as View, inputContentInfo, flags, opts)

  override fun onFailure(e: Exception) {
    val callback = target as AnimationCallback
    SentryLogcatAdapter.e("MLKitDownload", "Model download failed: " + e.message)
    // A failed download is reported to the callback as false.
    callback.invoke(false)
  }

  /**
   * The cast is unchecked; a target of a different function type fails only when it is called.
   */
  @Suppress("UNCHECKED_CAST")
  override fun onFragmentResult(requestKey: String, result: Bundle) {
    FragmentKt.a(target as Function2<String, Bundle, Unit>, requestKey, result)
  }

  override fun onRefresh() {
    when (optimizationMode) {
      8 -> {
        val fragment = target as DefaultDataFragment
        val context = fragment.requireContext()
        if (AppUtils.isOnline(context)) {
          fragment.loadData()
        }
      }
      9 -> {
        val fragment = target as HomeFragment
        (fragment.getBinding() as FragmentHomeBinding).llContainer.removeAllViews()
        val llSocialIcons = (fragment.getBinding() as FragmentHomeBinding).llSocialIcons
        llSocialIcons.visibility = View.GONE
        fragment.loadHome()
      }
      10 -> {
        val fragment = target as AboutFragment
        (fragment.getBinding() as FragmentMyOrdersBinding).swipeRefresh.isEnabled = false
        (fragment.getBinding() as FragmentMyOrdersBinding).swipeRefresh.isRefreshing = false
        fragment.mAdapter.refresh()
        (fragment.getBinding() as FragmentMyOrdersBinding).swipeRefresh.isEnabled = true
      }
      11 -> {
        val fragment = target as ProductDetailsFragment
        (fragment.getBinding() as FragmentProductDetailsBinding).swipeRefresh.isRefreshing = false
        val context = fragment.requireContext()
        if (fragment.hasConnection(context, fragment)) {
          if (fragment.loadFromArguments) {
            val arguments = fragment.arguments
            if (arguments != null) {
              // A missing "product_id" argument loads product 0.
              val productId = arguments.getLong("product_id", 0L)
              fragment.startLoading()
              if (fragment.showReviews) {
                fragment.loadReviews(productId)
              }
              fragment.loadProduct(productId)
              (fragment.getBinding() as FragmentProductDetailsBinding).productsView.visibility = View.GONE
              (fragment.getBinding() as FragmentProductDetailsBinding).rvRelatedProducts.visibility = View.GONE
            }
          } else {
            if (ApiData.getInstance().isSelectedProductInitialized()) {
              val product = ApiData.getInstance().selectedProduct.c as Value
              fragment.startLoading()
              if (fragment.showReviews) {
                fragment.loadReviews(product.id)
              }
              // A non-zero parent id means the selected product is a variation: the parent is
              // loaded and the variation id kept. A null or 0 parent loads the product itself with
              // its default variation.
              if (product.parent_id != null) {
                val parentId = product.parent_id
                if (parentId == null || parentId != 0L) {
                  fragment.variationId = product.id
                  fragment.loadProduct(product.parent_id!!)
                } else {
                  fragment.variationId = product.ams_default_variation_id
                  fragment.loadProduct(product.id)
                }
              } else {
                fragment.variationId = product.ams_default_variation_id
                fragment.loadProduct(product.id)
              }
              val productSettings = fragment.defaultData.theme?.app_settings?.product_settings
              if (productSettings != null) {
                val showRelatedProducts = productSettings.show_related_products_bool
                if (showRelatedProducts != null) {
                  // Related products show only when the setting is exactly 1; a null setting
                  // leaves those views as they are.
                  if (showRelatedProducts.toInt() == 1) {
                    val relatedFilter = productSettings.filter_related_products_by_on_detail_page
                    // A non-empty filter other than "default" loads filtered related products,
                    // featured only for "featured"; otherwise the product's own related ids are
                    // used.
                    if (relatedFilter != null && relatedFilter.length != 0 &&
                      productSettings.filter_related_products_by_on_detail_page != "default"
                    ) {
                      fragment.loadFilteredRelated(productSettings.filter_related_products_by_on_detail_page == "featured")
                    } else {
                      fragment.loadRelatedProducts(product.related_ids)
                    }
                  } else {
                    (fragment.getBinding() as FragmentProductDetailsBinding).productsView.visibility = View.GONE
                    (fragment.getBinding() as FragmentProductDetailsBinding).rvRelatedProducts.visibility = View.GONE
                  }
                }
              }
            } else {
              // With no selected product this uses the arguments, the same as the path above.
              val arguments = fragment.arguments
              if (arguments != null) {
                val productId = arguments.getLong("product_id", 0L)
                fragment.startLoading()
                if (fragment.showReviews) {
                  fragment.loadReviews(productId)
                }
                fragment.loadProduct(productId)
                (fragment.getBinding() as FragmentProductDetailsBinding).productsView.visibility = View.GONE
                (fragment.getBinding() as FragmentProductDetailsBinding).rvRelatedProducts.visibility = View.GONE
              }
            }
          }
        }
      }
      20 -> AMSCustomCategoryListView.b(target as AMSCustomCategoryListView)
      21 -> AMSCustomPageListView.b(target as AMSCustomPageListView)
      22 -> AMSCustomPageView.c(target as AMSCustomPageView)
      23 -> AMSPageDetailView.e(target as AMSPageDetailView)
      24 -> AMSPostListComposeView.a(target as AMSPostListComposeView)
      25 -> AMSPostListView.c(target as AMSPostListView)
      26 -> AMSProductListComposeView.a(target as AMSProductListComposeView)
      27 -> AMSProductDetailsComposeView.j(target as AMSProductDetailsComposeView)
      28 -> AMSSimpleWebView.a(target as AMSSimpleWebView)
      else -> AMSWebView.d(target as AMSWebView)
    }
  }

  override fun onSuccess(result: Any?) {
    when (optimizationMode) {
      // Mode 6 forwards the result to an AnimationCallback; every other mode expects a
      // TaskResultCallback.
      6 -> (target as AnimationCallback).invoke(result)
      else -> (target as TaskResultCallback).invoke(result)
    }
  }

  override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
    val handleView = target as BottomSheetDragHandleView
    val handled: Boolean
    // When handleView.g is false the command is not handled and the sheet state is unchanged.
    if (!handleView.g) {
      handled = false
    } else {
      val behavior = handleView.c
      val noHalfExpanded = behavior.b
      val state = behavior.L
      // Bottom sheet states: 3 expanded, 4 collapsed, 6 half expanded
      var newState = 6
      var fallbackState = 3
      if (state == 4) {
        if (noHalfExpanded) {
          newState = fallbackState
        }
      } else if (state == 3) {
        if (noHalfExpanded) {
          newState = 4
        }
      } else {
        if (!handleView.h) {
          fallbackState = 4
        }
        newState = fallbackState
      }
      behavior.m(newState)
      handled = true
    }
    return handled
  }

  override fun transform(codepointIndex: Int, codepoint: Int): Int {
    return SecureTextFieldController.a(target as SecureTextFieldController, codepointIndex, codepoint)
  }
}
