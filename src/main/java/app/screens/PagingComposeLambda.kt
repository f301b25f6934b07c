/*
 * Composable that collects the page list view model's paging flow as lazy items and hands them to
 * the binding's page list view. Variant 0 builds the list without a second argument, while every
 * other variant, including the default 1, also passes owner.uiValue.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.paging.compose.collectAsLazyPagingItems
import app.viewmodels.PageListViewModel
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentPageListComposeBinding

@Composable
fun PagingComposeLambda(
    owner: PageListFragment,
    variant: Int = 1
) {
        when (variant) {
            // Refresh: rebuild the paging list without the extra display value
            0 -> {
                val fragment = owner
                // collectAsLazyPagingItems is composable, so this runs only inside composition.
                val pageList =
                    (fragment.getViewModel() as PageListViewModel).pageFlow.collectAsLazyPagingItems()
                (fragment.binding as FragmentPageListComposeBinding).amsPageListView.createPagePagingList(
                    pageList
                )
            }
            else -> {
                // Both casts throw if the owner's view model or binding is of another type.
                val pageList =
                    (owner.getViewModel() as PageListViewModel).pageFlow.collectAsLazyPagingItems()
                (owner.binding as FragmentPageListComposeBinding).amsPageListView.createPagePagingList(
                    pageList,
                    owner.uiValue
                )
            }
        }
}
