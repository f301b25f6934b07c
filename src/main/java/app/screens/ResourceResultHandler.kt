/*
 * On Success, appends the returned WishListItem list to pageItems and its mapped form to allItems,
 * then publishes this page's mapped list as items.
 */
package app.screens

import com.galrerel.cherokee.index.citizen.co.za.network.Resource

class ResourceResultHandler(private val viewModel: ReviewViewModel) : (Resource<*>) -> Unit {
    override fun invoke(result: Resource<*>) {
        if (result is Resource.Success) {
            viewModel.cart().pageItems.addAll(result.value as List<WishListItem>)
            viewModel.cart().allItems.addAll(viewModel.mapItems(result.value as List<WishListItem>))

            // items holds only this result's mapped items, while allItems grows with each call.
            viewModel.cart().items.value = viewModel.mapItems(result.value as List<WishListItem>)
        } else if (result is Resource.Failure) {
        }
    }
}
