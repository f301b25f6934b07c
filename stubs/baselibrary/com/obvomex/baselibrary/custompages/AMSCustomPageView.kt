// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.custompages

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvomex.baselibrary.custompost.AMSPostListValue
import com.obvomex.baselibrary.internal.PagingRowsAdapter
import com.obvomex.baselibrary.internal.dp
import com.obvomex.baselibrary.internal.matchWidth
import com.obvomex.baselibrary.internal.textView
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils

/**
 * A custom page (or post): the sections of an [AMSCustomPageAdapter], and below them a list of
 * related posts when one is handed over.
 */
class AMSCustomPageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val sections = RecyclerView(context)
    private val related = RecyclerView(context)
    private val message = textView(context)
    private val relatedAdapter = PagingRowsAdapter<AMSPostListValue>({ textView(it.context) }) { row, post, _ ->
        (row as android.widget.TextView).text = post.itemTitle
    }

    init {
        orientation = VERTICAL
        setBackgroundColor(AMSThemeColorUtils.getDefaultBackgroundColor().toArgb())
        sections.layoutManager = LinearLayoutManager(context)
        related.layoutManager = LinearLayoutManager(context)
        related.adapter = relatedAdapter
        related.visibility = View.GONE
        message.visibility = View.GONE
        addView(sections, LayoutParams(-1, 0, 1f))
        addView(related, matchWidth())
        addView(message, matchWidth())
    }

    fun setViewAdapter(adapter: AMSCustomPageAdapter) {
        sections.adapter = adapter
    }

    /** Margins around the sections, in dp. */
    fun updateSectionPadding(left: Int, right: Int, top: Int, bottom: Int) {
        sections.setPadding(context.dp(left), context.dp(top), context.dp(right), context.dp(bottom))
    }

    /** Shows the sections; with [scrollToTop] from the first one. */
    fun createPageView(scrollToTop: Boolean) {
        message.visibility = View.GONE
        sections.visibility = View.VISIBLE
        if (scrollToTop) sections.scrollToPosition(0)
    }

    fun refreshAdapter() {
        sections.adapter?.notifyDataSetChanged()
    }

    fun updateListView(pagingData: PagingData<AMSPostListValue>) {
        related.visibility = View.VISIBLE
        val owner = findViewTreeLifecycleOwner() ?: context as LifecycleOwner
        relatedAdapter.submitData(owner.lifecycle, pagingData)
    }

    fun showTimeOut(isNetworkError: Boolean = true) {
        sections.visibility = View.GONE
        AMSLanguageUtils.downloadLanguageStaticModel(
            if (isNetworkError) "The connection timed out." else "Could not load this page."
        ) { message.text = it }
        message.visibility = View.VISIBLE
    }
}
