/*
 * Observes the custom page list resource and updates the page list view. A success maps each
 * CustomPageList entry into an AMSPageListValue, replaces the fragment's pageValues and builds the
 * list view from it. A network failure shows the view's timeout state. A null resource is ignored
 * and other states only hide the progress bar.
 */
package app.screens

import android.view.View
import com.obvomex.baselibrary.custompages.AMSPageListValue
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentCustomPageListBinding
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.customApi.pages.CustomPageList

class CustomPageListObserver(private val fragment: CustomPageListFragment) : (Resource<*>?) -> Unit {
    override fun invoke(resource: Resource<*>?) {
        resource?.let {
            (fragment.binding.let { it as FragmentCustomPageListBinding }).progressBar.visibility = View.GONE
            when (resource) {
                is Resource.Success<*> -> {
                    // The value is cast to CustomPageList; the cast throws ClassCastException if a
                    // success carries another type.
                    val pageList: ArrayList<AMSPageListValue> = resource.value.let { it as CustomPageList }
                        .mapTo(ArrayList()) { model ->
                            AMSPageListValue().run {
                                setItemTitle(model.name)
                                // term_id takes priority over id, e.g. term_id 42 with id 7 gives
                                // "42"; only a null term_id falls back to id.
                                setItemId(if (model.term_id == null) model.id.toString() else model.term_id.toString())
                                // toString on a null parent yields the text "null" rather than
                                // throwing.
                                setParentId(model.parent.toString())
                                setLink(model.link)
                                this
                            }
                        }
                    /**Clearing the Previous Page Values and assigning a new data to the page value*/
                    fragment.pageValues.clear()
                    // pageValues now points at the new list, and the same list is handed to the
                    // view below.
                    fragment.pageValues = pageList
                    fragment.binding.let { it as FragmentCustomPageListBinding }.amsPageListView.createPageList(pageList)
                }
                is Resource.Failure -> {
                    // Only network failures show the timeout; other failures leave the view as it
                    // is.
                    if (resource.isNetworkError) fragment.binding.let { it as FragmentCustomPageListBinding }.amsPageListView.showTimeOut()
                }
                else -> {}
            }
        }
    }
}
