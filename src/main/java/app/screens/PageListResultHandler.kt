/*
 * Applies a page-list load result to CustomPageListFragment. Any non-null result hides the
 * progress bar. A success sorts the pages, appends them to pagesDataList and rebuilds the page
 * list view, and a network failure shows the timeout state. A null result changes nothing.
 */
package app.screens

import android.view.View

import com.obvomex.baselibrary.custompages.AMSPageListValue
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.pagesData.PagesData

class PageListResultHandler(private val fragment: CustomPageListFragment) : (Resource<PagesData>?) -> Unit {
    override fun invoke(resource: Resource<PagesData>?) {

        if (resource != null) {
            val fragment: CustomPageListFragment = fragment
            fragment.binding.progressBar.visibility = View.GONE

            when (resource) {
                is Resource.Success -> {
                    val pagesData = resource.value

                    // Sorts pages by rendered title, ignoring case. A page with a null title
                    // sorts as an empty one.
                    if (pagesData.size > 1) {
                        pagesData.sortWith { o1, o2 ->
                            (o1.title?.rendered ?: "").compareTo(
                                o2.title?.rendered ?: "",
                                true,
                            )
                        }
                    }
                    // The pages are appended, not replaced, so repeated successes build up in
                    // pagesDataList while the view gets only this batch.
                    fragment.pagesDataList.addAll(pagesData)

                    val itemList = ArrayList<AMSPageListValue>()

                    // Each page becomes one list item in sorted order, with its id and parent
                    // carried as strings.
                    for (value in pagesData) {
                        val item = AMSPageListValue()
                        item.itemTitle = value.title?.rendered
                        item.itemId = value.id.toString()
                        item.parentId = value.parent.toString()
                        itemList.add(item)
                    }

                    fragment.binding.amsPageListView.createPageList(itemList)
                }
                is Resource.Failure -> if (resource.isNetworkError) {
                    fragment.binding.amsPageListView.showTimeOut(true)
                }
                else -> {}
            }
        }
    }
}
