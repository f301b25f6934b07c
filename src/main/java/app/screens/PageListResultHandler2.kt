/*
 * Handles the pages request result for the page list screen. On success, the pages are sorted,
 * appended to the fragment's pageItems, and turned into AMSPageListValue entries that build the
 * list view. A network failure shows the timeout state.
 */
package app.screens

import com.obvomex.baselibrary.custompages.AMSPageListValue
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.pagesData.PagesData
import com.galrerel.cherokee.index.citizen.co.za.network.models.pagesData.PagesDataItem
import java.util.ArrayList

class PageListResultHandler2(
        private val fragment: PageListFragment,
    ) : (Resource<Any>?) -> Unit {

        override fun invoke(it: Resource<Any>?) {
            // A null result is ignored and leaves the progress bar showing.
            it?.let {
                fragment.binding.amsPageListView.hideProgressBar()
                when (it) {
                    is Resource.Success -> {
                        val tempList = (it.value as PagesData).apply {
                            // Sorting happens in place on the received list before it is copied
                            // out, so pageItems and the view get the same order. Lists with zero
                            // or one item skip the sort.
                            if (size > 1) {
                                sortWith(PagesComparator(4))
                            }
                        }
                        // Items are appended, so a later success adds to the existing pageItems,
                        // while createPageList gets only this batch.
                        fragment.pageItems.addAll(tempList)

                        val pages = ArrayList<AMSPageListValue>()
                        for (pagesItem: PagesDataItem in tempList) {
                            val newPage = AMSPageListValue()
                            // A missing title leaves itemTitle null.
                            newPage.itemTitle = pagesItem.title?.rendered
                            newPage.itemId = pagesItem.id.toString()
                            newPage.parentId = pagesItem.parent.toString()
                            pages.add(newPage)
                        }
                        fragment.binding.amsPageListView.createPageList(pages)
                    }

                    is Resource.Failure -> {
                        // Other failures only hide the progress bar and show nothing else.
                        if (it.isNetworkError) {
                            fragment.binding.amsPageListView.showTimeOut(true)
                        }
                    }

                    else -> {}
                }
            }
        }

    }
