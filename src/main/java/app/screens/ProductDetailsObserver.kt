/*
 * Reacts to a product-details load result for ProductDetailsFragment. On success it shows the
 * details view, stores and binds the product, and starts a translation handled by
 * TranslationCallback. It then sets up the add-to-cart button: variable products hide it and fetch
 * their variations when online, while other products show it unless the login module is disabled
 * or the user is a guest. Any other result hides progress and keeps the details view only if a
 * product was loaded earlier; otherwise it shows the empty view.
 */
package app.screens

import android.view.View
import androidx.lifecycle.viewModelScope
import app.callbacks.TranslationCallback
import app.utils.AppUtils
import app.utils.DialogUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value
import kotlinx.coroutines.launch

class ProductDetailsObserver(
    val fragment: ProductDetailsFragment
) : (Any?) -> Unit {
    override fun invoke(it2: Any?) {
        val it = it2 as Resource<Value?>
        if (it is Resource.Success) {
            ProductDetailsFragment.hideProgress(fragment)
            DialogUtils.show(fragment.binding.nestedScrollView)
            val response: com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value =
                it.value!!
            DialogUtils.hide(fragment.binding.ivEmptyDetails)
            DialogUtils.show(fragment.binding.nestedScrollView)
            // The product is stored in the view model before binding; the variations URL below
            // reads its id back from there.
            fragment.viewModel.product = response
            fragment.bindProduct(response)
            val constituent = fragment.getString(2131951895)
            AMSLanguageUtils.downloadLanguageStaticModel(
                constituent,
                TranslationCallback(10, fragment, response)
            )
            // The more-reviews control is shown only when rating_count is above zero: 0 hides it,
            // 3 shows it.
            DialogUtils.setVisible(fragment.binding.ivMoreReviews, response.rating_count > 0)
            // Only the exact type string "variable" takes this path.
            if (response.type == "variable") {
                fragment.isVariable = true
                DialogUtils.hide(fragment.binding.btnAddCart)
                DialogUtils.hide(fragment.binding.acvAddCartBackground)
                // When offline, variations are neither shown nor requested, and the cart button
                // stays hidden.
                if (AppUtils.isOnline(fragment.requireContext())) {
                    fragment.showVariations()
                    // Variable products load their variations in a separate request.
                    val productViewModel = fragment.viewModel
                    // For example, with apiUrl <apiUrl> and product id 42 the request goes to
                    // <apiUrl>/42/variations?per_page=100, asking for up to 100 variations in one
                    // page.
                    val url =
                        "${fragment.defaultData.api_version_info?.api_ams_wc_get_products?.apiUrl!!}/${productViewModel.product.id}/variations?per_page=100"
                    // The fetch runs in viewModelScope, so it is tied to the view model's lifetime
                    // rather than to the fragment's view.
                    productViewModel.viewModelScope.launch {
                        productViewModel.fetchVariations(url)
                    }
                }
            } else {
                ProductDetailsFragment.hideProgress(fragment)
                // When the login/signup module is disabled, the cart button is hidden for every
                // user.
                if (fragment.defaultData.theme?.app_settings?.general_settings?.disable_login_signup_module?.let { DialogUtils.toBoolean(it) }!!) {
                    DialogUtils.hide(fragment.binding.btnAddCart)
                    DialogUtils.hide(fragment.binding.acvAddCartBackground)
                } else {
                    // For a guest user neither control is changed, so both keep whatever
                    // visibility they had before.
                    if (!fragment.isGuestUser) {
                        DialogUtils.show(fragment.binding.btnAddCart)
                        DialogUtils.show(fragment.binding.acvAddCartBackground)
                    }
                }
            }
            return
        }
        ProductDetailsFragment.hideProgress(fragment)
        // A product loaded by an earlier success stays on screen after a later non-success result;
        // the empty view appears only when no product was ever set.
        if (fragment.viewModel.isProductInitialized()) {
            fragment.binding.nestedScrollView.visibility = View.VISIBLE
            fragment.binding.ivEmptyDetails.visibility = View.GONE
            return
        }
        fragment.binding.nestedScrollView.visibility = View.GONE
        fragment.binding.ivEmptyDetails.visibility = View.VISIBLE
    }
}
