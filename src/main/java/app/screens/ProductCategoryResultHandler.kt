/*
 * Observer callback for a category request. On success it converts each ProductCategoryResponse
 * into an AMSPageListValue, lets the fragment convert the nested children, and appends the result
 * to the fragment's pageList. It then renders the whole list in custAllPagesView with a fixed
 * AMSCategoryValue layout and stops loading. On failure it sets loadFailed, stops loading and
 * shows the view's timeout state, and null or other resource kinds are ignored.
 */
package app.screens

import android.text.Html
import com.obvomex.baselibrary.custompages.AMSPageListValue
import com.obvomex.baselibrary.tagsCat.AMSCategoryValue
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentProductCategoryBinding
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.productCategory.ProductCategoryResponse

class ProductCategoryResultHandler(
    val fragment: CategoryListFragment,
) : Function1<Resource<*>?, Unit> {
    override fun invoke(resource: Resource<*>?) {
        if (resource is Resource.Success<*>) {
            (resource.value as List<*>).let { list ->
                val count = list.size
                for (i in 0 until count step 1) {
                    val response = list[i] as ProductCategoryResponse
                    val amsPageListValue = AMSPageListValue()
                    // The name is HTML-decoded, so text such as &amp; is shown as &.
                    amsPageListValue.setItemTitle(Html.fromHtml(response.name.toString(), 0).toString())
                    amsPageListValue.setItemId(response.term_id.toString())
                    amsPageListValue.setParentId(response.parent.toString())
                    // count can arrive as several types: numbers are cut to whole values, so 12.0
                    // becomes "12", strings pass through unchanged and anything else becomes an
                    // empty string.
                    amsPageListValue.setCount(
                        when (val v = response.count) {
                            is Int -> v.toString()
                            is Double -> v.toInt().toString()
                            is Float -> v.toInt().toString()
                            is String -> v
                            else -> ""
                        }
                    )
                    // Each category must have a non-null children list, because the !! throws
                    // otherwise and leaves the earlier items already added to pageList.
                    val children = response.children!!
                    val subList = fragment.toPageSubList(children)
                    amsPageListValue.setPageSubList(subList)
                    // Items are appended rather than replacing the list, so pageList keeps
                    // whatever it already held.
                    fragment.pageList.add(amsPageListValue)
                }
                val amsCategoryValue = AMSCategoryValue()
                amsCategoryValue.setUiType(0)
                amsCategoryValue.setUiLayout(1)
                amsCategoryValue.setHasBackground(false)
                amsCategoryValue.setShowImage(false)
                amsCategoryValue.setShowRefresh(true)
                val f = fragment
                (f.getBinding() as FragmentProductCategoryBinding).custAllPagesView.createPageList(f.pageList, amsCategoryValue)
                f.stopLoading()
            }
        } else if (resource is Resource.Failure) {
            // The flag is set before loading stops and the timeout view is shown.
            fragment.loadFailed = true
            fragment.stopLoading()
            (fragment.getBinding() as FragmentProductCategoryBinding).custAllPagesView.showTimeOut()
        }
    }
}
