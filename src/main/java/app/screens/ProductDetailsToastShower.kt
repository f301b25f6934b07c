/*
 * Shows each received message as a short toast in the product details fragment's context.
 */
package app.screens

import android.widget.Toast

class ProductDetailsToastShower(private val fragment: ProductDetailsFragment) : Function1<String, Unit> {

    override fun invoke(message: String) {
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
