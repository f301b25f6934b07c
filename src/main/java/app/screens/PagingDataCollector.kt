package app.screens

import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import com.obvomex.baselibrary.custompages.AMSPageListValue
import com.obvomex.baselibrary.custompost.AMSPostListValue
import com.obvomex.baselibrary.custompost.AMSRelatedProductsPagingAdapter
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentCustomPageListBinding
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentDetailsBinding
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentPageListComposeBinding
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that routes each emitted value according to its kind: paging data goes to the
 * owner's list view or adapter; any other kind drops the value.
 */
internal class PagingDataCollector: FlowCollector<Any?> {
    private val source: Any?
    private val kind: Int

    /**
     * @param owner Target that receives the emitted value; its type depends on [kind]
     * @param kind 0 = custom page list, 1 = details page, 2 = about adapter, 3 = page list,
     *   4 = related-products adapter
     */
    constructor(owner: Any, kind: Int) {
        // The owner is stored untyped and cast again on every emit.
        this.source = owner
        this.kind = kind

    }

    /**
     * @param value The value emitted by a Flow
     */
    override suspend fun emit(value: Any?) {


        // Kind decides both the owner's expected type and where the value goes; a mismatched owner
        // throws ClassCastException.
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST") val data = value as PagingData<AMSPageListValue>;
                val binding = (source as CustomPageListFragment).binding as FragmentCustomPageListBinding?;
                // A null binding, such as after the view is destroyed, throws here instead of
                // dropping the page.
                binding!!.amsPageListView.updateListView(data)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST") val data = value as PagingData<AMSPostListValue>;
                val binding = (source as PostDetailFragment).binding as FragmentDetailsBinding?;
                binding!!.amsPageView.updateListView(data)
            }
            2 -> {
                @Suppress("UNCHECKED_CAST") val data = value as PagingData<Any?>;
                val adapterRef = (source as AboutFragment).adapter;
                // A missing adapter raises an exception rather than silently discarding the data.
                if (adapterRef == null) {
                    throw UninitializedPropertyAccessException("lateinit property mAdapter has not been initialized");
                }
                @Suppress("UNCHECKED_CAST")
                (adapterRef as PagingDataAdapter<Any?, *>).submitData(data)
            }
            3 -> {
                @Suppress("UNCHECKED_CAST") val data = value as PagingData<AMSPageListValue>;
                val binding = (source as PageListFragment).binding as FragmentPageListComposeBinding?;
                binding!!.amsPageListView.updateListView(data)
            }
            4 -> {
                @Suppress("UNCHECKED_CAST") val data = value as PagingData<AMSPostListValue>;
                (source as AMSRelatedProductsPagingAdapter).submitData(data)
            }
        }
    }

}
