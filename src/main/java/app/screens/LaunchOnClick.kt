/*
 * Turns a Boolean and SkuDetails result pair into a coroutine. Each call launches
 * ProductDetailsResultBlock in the fragment's lifecycleScope with the flag, text and callback, so
 * the work is cancelled when that lifecycle is destroyed.
 */
package app.screens

import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.SkuDetails

import kotlinx.coroutines.launch

class LaunchOnClick(
    private val fragment: ProductDetailsFragment,
    private val flag: Boolean,
    private val text: String,
    private val callback: BooleanCallback,
) : (Pair<Boolean, SkuDetails?>) -> Unit {
    override fun invoke(it: Pair<Boolean, SkuDetails?>) {
        val scope = fragment.lifecycleScope
        scope.launch(block = ProductDetailsResultBlock(it, flag, fragment, text, callback))
    }
}
