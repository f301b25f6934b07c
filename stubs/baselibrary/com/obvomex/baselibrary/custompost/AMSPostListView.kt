// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.custompost

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvomex.baselibrary.internal.RowHolder
import com.obvomex.baselibrary.internal.matchWidth
import com.obvomex.baselibrary.internal.textView
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.baselibrary.utils.AMSLanguageUtils

/** What happens on an [AMSPostListView]. */
interface AMSPostListListener {
    fun onItemClick(item: AMSPostListValue)
    /** The bookmark mark of a row. */
    fun onBookmarkClick(item: AMSPostListValue) {}
    fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {}
    /** The button of the time-out screen. */
    fun onRefreshButtonClick() {}
}

/** Posts page by page; rows whose bookmark is shown carry a mark that can be tapped. */
class AMSPostListAdapter(private val listener: () -> AMSPostListListener?) :
    PagingDataAdapter<AMSPostListValue, RowHolder>(object : DiffUtil.ItemCallback<AMSPostListValue>() {
        override fun areItemsTheSame(oldItem: AMSPostListValue, newItem: AMSPostListValue) = oldItem.itemId == newItem.itemId
        override fun areContentsTheSame(oldItem: AMSPostListValue, newItem: AMSPostListValue) = oldItem === newItem
    }) {
    /** Ids of the rows picked (by their bookmark mark) and not yet dealt with. */
    val selection = LinkedHashSet<String>()

    fun clearSelection() {
        selection.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder = RowHolder(LinearLayout(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(-1, -2)
        addView(textView(context), LinearLayout.LayoutParams(0, -2, 1f))
        addView(textView(context, null, 20f))
    })

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = getItem(position) ?: return
        val row = holder.itemView as LinearLayout
        val title = row.getChildAt(0) as TextView
        val mark = row.getChildAt(1) as TextView
        AMSLanguageUtils.downloadLanguageModel(item.itemTitle ?: "") { title.text = it }
        row.setOnClickListener { listener()?.onItemClick(item) }
        mark.visibility = if (item.showBookMark) View.VISIBLE else View.GONE
        mark.text = if (item.bookMarkStatus && item.itemId !in selection) "\u2605" else "\u2606"
        mark.setOnClickListener { listener()?.onBookmarkClick(item) }
    }
}

/** A list screen of posts: title bar and the rows, which come page by page. */
class AMSPostListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private var listener: AMSPostListListener? = null
    private val titleBar = AMSTitleBar(context)
    private val recyclerView = RecyclerView(context)
    private val message = textView(context)
    val adapter = AMSPostListAdapter { listener }

    init {
        orientation = VERTICAL
        titleBar.setTitleBarListener(object : AMSTitleBarListener {
            override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
                listener?.onLeftButtonClick(leftButton)
            }

            override fun onRightButtonClick(rightButton: AMSTitleBar.RightButtonType?) {}
        })
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        message.visibility = View.GONE
        adapter.addLoadStateListener {
            if (it.refresh is LoadState.Error) showTimeOut()
            else if (it.refresh is LoadState.NotLoading && adapter.itemCount == 0) showMessage("No posts found.")
            else if (it.refresh is LoadState.NotLoading) message.visibility = View.GONE
        }
        val content = FrameLayout(context)
        content.addView(recyclerView, FrameLayout.LayoutParams(-1, -1))
        content.addView(message, FrameLayout.LayoutParams(-1, -2))
        addView(titleBar, matchWidth())
        addView(content, LayoutParams(-1, 0, 1f))
    }

    fun setPostListener(listener: AMSPostListListener) {
        this.listener = listener
    }

    fun setTitleHeading(heading: String) = titleBar.setTitleBarHeading(heading)

    fun setLeftButton(type: AMSTitleBar.LeftButtonType) = titleBar.setLeftButton(type)

    fun updateListView(pagingData: PagingData<AMSPostListValue>) {
        val owner = findViewTreeLifecycleOwner() ?: context as LifecycleOwner
        adapter.submitData(owner.lifecycle, pagingData)
    }

    /** A time-out screen whose button calls onRefreshButtonClick. */
    fun showTimeOut() = showMessage("The connection timed out. Tap to try again.")

    private fun showMessage(text: String) {
        AMSLanguageUtils.downloadLanguageStaticModel(text) { message.text = it }
        message.setOnClickListener { listener?.onRefreshButtonClick() }
        message.visibility = View.VISIBLE
    }
}
