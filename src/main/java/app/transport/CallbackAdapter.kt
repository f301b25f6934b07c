/*
 * Routes several callback interfaces through one object: Play services task success and failure,
 * swipe-to-refresh and activity results each cast the stored target to the type that callback
 * needs and call into it. For refresh and success, optimizationMode chooses the cast and branch,
 * so the target must match the mode or the cast throws ClassCastException. No state is kept beyond
 * the two constructor values.
 */
package app.transport

import app.activitycallbacks.AnimationCallback

import app.screens.AboutFragment
import app.screens.CheckoutStepFragment
import app.screens.DefaultDataFragment
import app.screens.HomeFragment
import app.screens.ProductDetailsFragment
import app.screens.UpdateCheckListener

import app.utils.AppUtils

import android.app.Activity
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentHomeBinding
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentMyOrdersBinding
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentProductDetailsBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value

import io.sentry.android.core.SentryLogcatAdapter

/**
 * One object standing in for many small callbacks; [optimizationMode] picks the
 * behaviour for interfaces that several of them share.
 */
class CallbackAdapter(@JvmField val target: Any, @JvmField val optimizationMode: Int) :
  OnSuccessListener<Any?>,
  OnFailureListener,
  SwipeRefreshLayout.OnRefreshListener,
  ActivityResultCallback<Any?> {

  /**
   * The target must be a CheckoutStepFragment; any result other than RESULT_OK finishes the
   * hosting activity, while RESULT_OK continues checkout with the default data ApiData returns for
   * the fragment's context.
   */
  override fun onActivityResult(result: Any?) {
    val activityResult = result as ActivityResult
    val fragment = target as CheckoutStepFragment
    if (activityResult.resultCode != Activity.RESULT_OK) {
      fragment.requireActivity().finish()
    } else if (activityResult.resultCode == Activity.RESULT_OK) {
      fragment.continueWithoutUpdate(ApiData.getInstance().getDefaultData(fragment.requireContext()))
    }
  }

  /**
   * Logs the message under the MLKitDownload tag, then reports false to the AnimationCallback
   * target.
   */
  override fun onFailure(e: Exception) {
    val callback = target as AnimationCallback
    SentryLogcatAdapter.e("MLKitDownload", "Model download failed: " + e.message)
    callback.invoke(false)
  }

  override fun onRefresh() {
    // Only modes 8 through 11 act; any other value makes the refresh a no-op.
    when (optimizationMode) {
      8 -> {
        val fragment = target as DefaultDataFragment
        val context = fragment.requireContext()
        // Offline, nothing is reloaded.
        if (AppUtils.isOnline(context)) {
          fragment.loadDefaultData()
        }
      }
      9 -> {
        // Clears the views built on the last load and hides the social icons before loadHome, so
        // new content is not added beside the old.
        val fragment = target as HomeFragment
        (fragment.getBinding() as FragmentHomeBinding).llContainer.removeAllViews()
        val llSocialIcons = (fragment.getBinding() as FragmentHomeBinding).llSocialIcons
        llSocialIcons.visibility = View.GONE
        fragment.loadHome()
      }
      10 -> {
        // Swiping is turned off and the spinner stopped while the adapter refreshes, then swiping
        // is turned back on.
        val fragment = target as AboutFragment
        (fragment.getBinding() as FragmentMyOrdersBinding).swipeRefresh.isEnabled = false
        (fragment.getBinding() as FragmentMyOrdersBinding).swipeRefresh.isRefreshing = false
        fragment.mAdapter.refresh()
        (fragment.getBinding() as FragmentMyOrdersBinding).swipeRefresh.isEnabled = true
      }
      11 -> {
        // The spinner stops at once; the reload below runs only if hasConnection passes.
        val fragment = target as ProductDetailsFragment
        (fragment.getBinding() as FragmentProductDetailsBinding).swipeRefresh.isRefreshing = false
        val context = fragment.requireContext()
        if (fragment.hasConnection(context, fragment)) {
          if (fragment.loadFromArguments) {
            val arguments = fragment.arguments
            if (arguments != null) {
              // A missing product_id argument yields 0, which is still passed to loadReviews and
              // loadProduct.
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
              val product = ApiData.getInstance().selectedProduct as Value
              fragment.startLoading()
              if (fragment.showReviews) {
                fragment.loadReviews(product.id)
              }
              // A non-zero parent_id marks a variation: its own id becomes variationId and the
              // parent is loaded, e.g. parent_id 42 loads product 42. A parent_id of 0, or none,
              // loads the product itself with its default variation.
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
              // A null anywhere in the theme chain, or a null show flag, skips this block and
              // leaves the related-product views unchanged.
              val productSettings = fragment.defaultData.theme?.app_settings?.product_settings
              if (productSettings != null) {
                val showRelatedProducts = productSettings.show_related_products_bool
                if (showRelatedProducts != null) {
                  if (showRelatedProducts.toInt() == 1) {
                    val relatedFilter = productSettings.filter_related_products_by_on_detail_page
                    // "featured" calls loadFilteredRelated(true), any other non-empty value except
                    // "default" passes false, and null, empty or "default" falls back to the
                    // product's related_ids.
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
              // With no selected product in ApiData, this repeats the argument path: load by the
              // argument id and hide related products.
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
    }
  }

  override fun onSuccess(result: Any?) {
    // Mode 6 passes the result to an AnimationCallback; every other mode treats the target as an
    // UpdateCheckListener.
    when (optimizationMode) {
      6 -> (target as AnimationCallback).invoke(result)
      else -> (target as UpdateCheckListener).invoke(result)
    }
  }
}
