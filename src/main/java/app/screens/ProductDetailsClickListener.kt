package app.screens

import android.view.View

/** Clicks on the product screen; kind 7 is "all reviews", which opens the reviews screen. */
class ProductDetailsClickListener(private val fragment: ProductDetailsFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            7 -> if (fragment.viewModel.isProductInitialized()) {
                fragment.showFragment(ReviewRatingComposables.newInstance(fragment.viewModel.product.id))
            }
        }
    }
}
