/*
 * Turns one Int code and two stored objects into a single callback that adapters and screens can
 * pass wherever a one-argument lambda is expected. The caller builds an ActionHandler with a kind,
 * a target and a payload. When invoked, the handler casts the incoming argument and both stored
 * objects to the types that kind needs and forwards them, for example to a category or cart
 * handler, an EditText plus a text callback, a paging list scope or a fragment. Nothing is kept
 * between calls except the three constructor values, so one instance can be invoked any number of
 * times.
 */
package app.ui.list

import android.view.View
import android.widget.EditText
import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.compose.LazyPagingItems
import app.common.AttributeValue
import app.common.ValidationResult
import app.screens.BlogClickHandler
import app.screens.CartFragment
import app.screens.CartQuantityHandler
import app.screens.CategorySelectHandler
import app.screens.SplashFragment
import app.screens.FormFieldState
import app.screens.ProductDetailsFragment
import app.screens.ProfileFragment
import app.screens.ReviewRatingComposables
import app.screens.ReviewRatingItemContent
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value
import com.galrerel.cherokee.index.citizen.co.za.network.models.cart.CartProductItem
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData
import com.galrerel.cherokee.index.citizen.co.za.network.models.order.CreateOrderResponse
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity
import kotlin.jvm.internal.Ref

/**
 * Shared single-argument callback; [kind] selects which action runs on [target] and [payload].
 */
class ActionHandler(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : (Any?) -> Unit {

    /**
     * Builds a kind-8 handler: the EditText becomes the target and the function becomes the
     * payload, so invoking it with a String writes the text and then calls the function.
     */
    constructor(text: EditText, function: (String) -> Unit) : this(8, text, function)

    /**
     * Each kind casts argument, target and payload to its own types, so a mismatched combination
     * throws ClassCastException. Any kind outside 0 to 14 does nothing.
     */
    override fun invoke(argument: Any?) {
        when (kind) {
            // Reads the clicked Value's id and name, and a null name becomes an empty string, so
            // an item with id 42 and no name calls the handler with ("42", "").
            0 -> {
                argument as View
                val onCategorySelected = target as CategorySelectHandler
                val item = payload as Value
                val id = item.id.toString()
                val name = item.name ?: ""
                onCategorySelected(id, name)
            }
            // Runs exactly the same steps as kind 0.
            1 -> {
                argument as View
                val onCategorySelected = target as CategorySelectHandler
                val item = payload as Value
                val id = item.id.toString()
                val name = item.name ?: ""
                onCategorySelected(id, name)
            }
            2 -> {
                val value = argument as AttributeValue
                // A disabled value downloads nothing. An enabled one sends the cart item's name
                // with the value's sourceText, and the answer goes to a CartTranslationCallback
                // built on the row holder given as payload.
                if (value.enabled) {
                    val item = target as CartProductItem
                    AMSLanguageUtils.downloadLanguageModelWithSourceString(
                        item.name,
                        value.sourceText,
                        CartTranslationCallback(payload as CartItemViewHolder, 1)
                    )
                }
            }
            3 -> {
                // The String argument is only type-checked. The call passes the order, false, and
                // the adapter's isEnabled flag as it is at the moment of the call.
                argument as String
                val viewModel = target as OrderPagingAdapter
                val item = payload as CreateOrderResponse
                viewModel.itemClickHandler(
                    item,
                    false,
                    viewModel.isEnabled
                )
            }
            4 -> {
                argument as View
                (target as BlogClickHandler)(payload as Value)
            }
            5 -> {
                argument as View
                val onSelect = target as CartQuantityHandler
                val item = payload as Value
                // The id and count are converted with toString, and a null name becomes an empty
                // string, before all three reach the handler.
                onSelect(item.id.toString(), item.name ?: "", item.count.toString())
            }
            6 -> {
                argument as View
                (target as (Value) -> Unit)(payload as Value)
            }
            7 -> {
                val s = argument as String
                val value = target as EditText
                val onTextChanged = payload as FormFieldState
                // The field is updated before onTextChanged runs, so the state callback sees the
                // EditText already showing s.
                value.setText(s)
                onTextChanged(s)
            }
            8 -> {
                val s = argument as String
                val value = target as EditText
                val fn = payload as (String) -> Unit
                // Follows the same order as kind 7, but the payload is a plain function rather
                // than a FormFieldState.
                value.setText(s)
                fn(s)
            }
            9 -> {
                argument as View
                val product = target as CartProductItem
                // Without an original product the click does nothing. Otherwise the fragment opens
                // that product with the cart item's chosen attributes.
                val originalProduct = product.originalProduct
                originalProduct?.let { (payload as CartFragment).openProductDetails(it, product.attributes) }
            }
            10 -> {
                val str = argument as String
                val value = (target as ProductDetailsFragment).binding
                val reviews = payload as Value
                // Appends the rating count in brackets, so the argument "Reviews" with
                // rating_count 12 gives "Reviews (12)".
                value.tvReviewsTitle.setText("$str (${reviews.rating_count})")
            }
            11 -> {
                val result = argument as ValidationResult
                val usePricesResult = target as Ref.ObjectRef<Any?>
                val isValid = payload as Ref.ObjectRef<Any?>
                // The two Ref.ObjectRef holders let the caller read the results after the call
                // returns: the target receives the message and the payload receives isValid.
                usePricesResult.element = result.message
                isValid.element = result.isValid
            }
            12 -> {
                val lazyListScope = argument as LazyListScope
                val items = target as LazyPagingItems<*>
                val composables = payload as ReviewRatingComposables
                // Adds itemCount rows to the lazy list, and each row is drawn by
                // ReviewRatingItemContent with its index. Zero items adds no rows.
                lazyListScope.items(
                    items.itemCount,
                    itemContent = { ReviewRatingItemContent(composables, items, it) }
                )
            }
            13 -> {
                // The Boolean is only type-checked, and the defaults are applied whatever its
                // value.
                argument as Boolean
                (target as SplashFragment).applyDefaultData(payload as DefaultData)
            }
            14 -> {
                val isUpdated = argument as Boolean
                // A false argument leaves the cart badge untouched.
                if (isUpdated) {
                    val list = target as ArrayList<*>
                    val profileFragment = payload as ProfileFragment
                    // An empty list passes View.GONE and a non-empty one View.VISIBLE as the second argument.
                    // The cart count is refreshed in both cases.
                    if (list.size == 0) {
                        // For an empty list the text is "0", while three items would give "3". The
                        // fragment's activity must be a HomeActivity, or the cast throws.
                        profileFragment.binding.tvCartCount.setCartText(list.size.toString(), View.GONE)
                        (profileFragment.activity as HomeActivity).refreshCartCount()
                    } else {
                        profileFragment.binding.tvCartCount.setCartText(list.size.toString(), View.VISIBLE)
                        (profileFragment.activity as HomeActivity).refreshCartCount()
                    }
                }
            }
        }
    }
}
