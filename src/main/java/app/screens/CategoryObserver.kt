/*
 * Turns a page-list result into rows for the category fragment's page list view. On failure it
 * shows the view's timeout state. On success it maps each CustomPageList entry to an
 * AMSPageListValue, replaces the fragment's pageList and renders it. A null value and any other
 * Resource state change nothing.
 */
package app.screens

import com.obvomex.baselibrary.custompages.AMSPageListValue
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.customApi.pages.CustomPageList

class CategoryObserver(val fragment: app.screens.CategoryPageListFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // The generic cast is unchecked, so only the Resource type is assumed here; a null value
        // passes through and is skipped by the check below.
        val pageCallback = p1 as Resource<CustomPageList>?
        if (pageCallback != null) {
            when (pageCallback) {
                is Resource.Failure -> {
                    fragment.binding.amsPageListView.showTimeOut()
                }
                is Resource.Success -> {
                    val list = pageCallback.value
                    // Rows are collected in a fresh list, so the fragment's list is only replaced
                    // after every entry is mapped.
                    val tempList = ArrayList<AMSPageListValue>()
                    for (value in list) {
                        val pageListValue =
                            AMSPageListValue()
                        pageListValue.itemTitle = value.name
                        // Ids are stored as text; for example, an id of 42 becomes "42".
                        pageListValue.itemId = value.id.toString()
                        pageListValue.parentId = value.parent.toString()
                        pageListValue.link = value.link
                        tempList.add(pageListValue)
                    }
                    // clear empties the old list object before the field is pointed at the new
                    // one, so anything still holding the old reference sees it empty.
                    fragment.pageList.clear()
                    fragment.pageList = tempList
                    fragment.binding.amsPageListView.createPageList(
                        fragment.pageList as ArrayList<AMSPageListValue>,
                        true
                    )
                }
                else -> {}
            }
        }
    }
}
