/*
 * Forwards each related-products paging snapshot from the product details view model into the
 * given adapter while collection runs.
 */
package app.screens

import com.obvomex.baselibrary.custompost.AMSRelatedProductsPagingAdapter

class RelatedProductsCollector(
    private val fragment: ProductDetailsFragment,
    private val adapter: AMSRelatedProductsPagingAdapter
) {
    suspend fun collect() {
        fragment.viewModel.relatedProductPagingData.collect {
            adapter.submitData(it)
        }
    }
}
