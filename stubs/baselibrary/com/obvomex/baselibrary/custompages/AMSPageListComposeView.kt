// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.custompages

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvomex.baselibrary.internal.PagingRowsAdapter
import com.obvomex.baselibrary.internal.RowsAdapter
import com.obvomex.baselibrary.internal.dp
import com.obvomex.baselibrary.internal.matchWidth
import com.obvomex.baselibrary.internal.textView
import com.obvomex.baselibrary.tagsCat.AMSCategoryValue
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils

/**
 * A list screen of pages or categories: title bar, ad slots above and below, and the rows, which
 * come as a whole list or page by page. A row with child rows shows an arrow when asked to.
 */
class AMSPageListComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val topAdView = LinearLayout(context).apply { orientation = VERTICAL }
    val bottomAdView = LinearLayout(context).apply { orientation = VERTICAL }
    private var listener: AMSPageListComposeListener? = null
    private val titleBar = AMSTitleBar(context)
    private val recyclerView = RecyclerView(context)
    private val progressBar = ProgressBar(context)
    private val message = textView(context)
    private var showArrows = false
    private var uiValue: AMSPageUIValue? = null
    private val listAdapter = RowsAdapter<AMSPageListValue>(::createRow, ::bindRow)
    private val pagingAdapter = PagingRowsAdapter<AMSPageListValue>(::createRow, ::bindRow)

    init {
        orientation = VERTICAL
        setBackgroundColor(AMSThemeColorUtils.getDefaultBackgroundColor().toArgb())
        titleBar.visibility = View.GONE
        titleBar.setTitleBarListener(object : AMSTitleBarListener {
            override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
                listener?.onLeftButtonClick(leftButton)
            }

            override fun onRightButtonClick(rightButton: AMSTitleBar.RightButtonType?) {
                if (rightButton != null) listener?.onRightButtonClick(rightButton)
            }
        })
        recyclerView.layoutManager = LinearLayoutManager(context)
        pagingAdapter.addLoadStateListener {
            when (it.refresh) {
                is LoadState.NotLoading -> listener?.onItemLoaded()
                is LoadState.Error -> listener?.onErrorReceived()
                else -> {}
            }
        }
        progressBar.visibility = View.GONE
        message.visibility = View.GONE
        val content = FrameLayout(context)
        content.addView(recyclerView, FrameLayout.LayoutParams(-1, -1))
        content.addView(progressBar, FrameLayout.LayoutParams(-2, -2, android.view.Gravity.CENTER))
        content.addView(message, FrameLayout.LayoutParams(-1, -2, android.view.Gravity.CENTER))
        addView(titleBar, matchWidth())
        addView(topAdView, matchWidth())
        addView(content, LayoutParams(-1, 0, 1f))
        addView(bottomAdView, matchWidth())
    }

    fun setPageListener(listener: AMSPageListComposeListener) {
        this.listener = listener
    }

    fun setTitleHeading(heading: String) {
        titleBar.visibility = View.VISIBLE
        titleBar.setTitleBarHeading(heading)
    }

    fun setLeftButton(type: AMSTitleBar.LeftButtonType) {
        titleBar.visibility = View.VISIBLE
        titleBar.setLeftButton(type)
    }

    fun setRightButton(buttons: List<AMSTitleBar.RightButtonType>) {
        titleBar.visibility = View.VISIBLE
        titleBar.setRightButton(buttons)
    }

    /** Shows [list]; with [showSubListArrow], rows with child rows get an arrow. */
    fun createPageList(list: List<AMSPageListValue>, showSubListArrow: Boolean = false) {
        showArrows = showSubListArrow
        showList(recyclerView.adapter !== listAdapter)
        recyclerView.adapter = listAdapter
        listAdapter.items = list
        listener?.onItemLoaded()
    }

    fun createPageList(list: List<AMSPageListValue>, categoryValue: AMSCategoryValue) {
        if (categoryValue.hasBackground) setBackgroundColor(AMSThemeColorUtils.getHomeBlockColor().toArgb())
        createPageList(list, true)
    }

    /** Takes the rows page by page. */
    suspend fun submitData(pagingData: PagingData<AMSPageListValue>) {
        usePaging()
        pagingAdapter.submitData(pagingData)
    }

    fun updateListView(pagingData: PagingData<AMSPageListValue>) {
        usePaging()
        val owner = findViewTreeLifecycleOwner() ?: context as LifecycleOwner
        pagingAdapter.submitData(owner.lifecycle, pagingData)
    }

    /** Shows the rows of [pageList], loading the next page on reaching the end. */
    @Composable
    fun createPagePagingList(pageList: LazyPagingItems<AMSPageListValue>, uiValue: AMSPageUIValue? = null) {
        val refresh = pageList.loadState.refresh
        LaunchedEffect(refresh) {
            if (refresh is LoadState.NotLoading) listener?.onItemLoaded()
            else if (refresh is LoadState.Error) listener?.onErrorReceived()
        }
        val text = AMSThemeColorUtils.parseColor(uiValue?.textColor?.hex) ?: AMSThemeColorUtils.getDefaultPrimaryColor()
        val tile = AMSThemeColorUtils.parseColor(uiValue?.tileBackColor?.colorList?.firstOrNull()?.hex) ?: Color.Transparent
        LazyColumn {
            items(pageList.itemCount) { index ->
                val item = pageList[index] ?: return@items
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp).background(tile)
                        .clickable { listener?.onItemClick(item) }.padding(12.dp)
                ) {
                    Text(item.itemTitle ?: "", color = text)
                }
            }
        }
    }

    fun showProgressBar(uiValue: AMSPageUIValue? = null) {
        if (uiValue != null) {
            this.uiValue = uiValue
            AMSThemeColorUtils.parseColor(uiValue.backgroundColor?.colorList?.firstOrNull()?.hex)
                ?.let { setBackgroundColor(it.toArgb()) }
        }
        message.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
    }

    fun hideProgressBar() {
        progressBar.visibility = View.GONE
    }

    /** Empties the list. */
    fun clearUI() {
        listAdapter.items = emptyList()
        recyclerView.adapter = listAdapter
        message.visibility = View.GONE
    }

    /** Redraws the rows. */
    fun updateData() {
        recyclerView.adapter?.notifyDataSetChanged()
    }

    /** A time-out screen whose button calls onTimeOutClicked. */
    fun showTimeOut(isNetworkError: Boolean = true) {
        showMessage(
            if (isNetworkError) "The connection timed out. Tap to try again."
            else "Could not load this list. Tap to try again."
        ) { listener?.onTimeOutClicked() }
    }

    /** A no-internet screen whose button calls onRefreshButtonClick. */
    fun showNoInternetScreen() {
        showMessage("No internet connection. Tap to refresh.") { listener?.onRefreshButtonClick() }
    }

    private fun showMessage(text: String, onClick: () -> Unit) {
        progressBar.visibility = View.GONE
        recyclerView.visibility = View.GONE
        AMSLanguageUtils.downloadLanguageStaticModel(text) { message.text = it }
        message.setOnClickListener { onClick() }
        message.visibility = View.VISIBLE
    }

    private fun showList(changed: Boolean) {
        message.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
        if (changed) recyclerView.scrollToPosition(0)
    }

    private fun usePaging() {
        showList(false)
        if (recyclerView.adapter !== pagingAdapter) recyclerView.adapter = pagingAdapter
    }

    private fun createRow(parent: ViewGroup): View = LinearLayout(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(-1, -2)
        addView(textView(context), LayoutParams(0, -2, 1f))
        addView(textView(context, "\u203A", 20f))
    }

    private fun bindRow(row: View, item: AMSPageListValue, position: Int) {
        row as LinearLayout
        val title = row.getChildAt(0) as android.widget.TextView
        val arrow = row.getChildAt(1)
        AMSLanguageUtils.downloadLanguageModel(item.itemTitle ?: "") { title.text = it }
        uiValue?.let { ui ->
            AMSThemeColorUtils.parseColor(ui.textColor.hex)?.let { title.setTextColor(it.toArgb()) }
            AMSThemeColorUtils.parseColor(ui.tileBackColor?.colorList?.firstOrNull()?.hex)
                ?.let { row.setBackgroundColor(it.toArgb()) }
        }
        row.setPadding(0, 0, row.context.dp(8), 0)
        row.setOnClickListener { listener?.onItemClick(item) }
        arrow.visibility = if (showArrows && !item.pageSubList.isNullOrEmpty()) View.VISIBLE else View.GONE
        arrow.setOnClickListener { listener?.onArrowClicked(item) }
    }
}
