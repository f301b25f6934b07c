// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.myapp

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.graphics.toArgb
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvomex.baselibrary.internal.RowsAdapter
import com.obvomex.baselibrary.internal.matchWidth
import com.obvomex.baselibrary.internal.textView
import com.obvomex.baselibrary.utils.AMSThemeColorUtils

/**
 * The apps of the account, as a list or a grid, with search, create, log-out and skip buttons;
 * each of them goes to the [AMSMyAppListener], a click on an app to loadApp.
 */
class AMSMyAppView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var listener: AMSMyAppListener? = null
    private val search = EditText(context)
    private val apps = RecyclerView(context)
    private val adapter = RowsAdapter<AMSAllAppValue>({ textView(it.context).apply { layoutParams = RecyclerView.LayoutParams(-1, -2) } }) { row, app, _ ->
        (row as TextView).text = app.app_name
        row.setOnClickListener { listener?.loadApp(app) }
    }

    init {
        orientation = VERTICAL
        setBackgroundColor(AMSThemeColorUtils.getDefaultBackgroundColor().toArgb())
        search.hint = "Search"
        val searchRow = LinearLayout(context)
        searchRow.addView(search, LayoutParams(0, -2, 1f))
        searchRow.addView(button("Search") { listener?.onSearchClicked(search.text.toString()) })
        searchRow.addView(button("Close") {
            search.setText("")
            listener?.onCloseSearch()
        })
        val buttons = LinearLayout(context)
        buttons.addView(button("List") {
            apps.layoutManager = LinearLayoutManager(context)
            listener?.setupListView()
        })
        buttons.addView(button("Grid") {
            apps.layoutManager = GridLayoutManager(context, 2)
            listener?.setupGridView()
        })
        buttons.addView(button("Create app") { listener?.onCreateButtonClicked() })
        // a second row, so that every button has room for its text
        val moreButtons = LinearLayout(context)
        moreButtons.addView(button("Log out") { listener?.onLogoutClicked() })
        moreButtons.addView(button("Skip") { listener?.onSkipButtonClicked() })
        apps.layoutManager = LinearLayoutManager(context)
        apps.adapter = adapter
        addView(searchRow, matchWidth())
        addView(buttons, matchWidth())
        addView(moreButtons, matchWidth())
        addView(apps, LayoutParams(-1, 0, 1f))
    }

    fun setListener(listener: AMSMyAppListener) {
        this.listener = listener
    }

    /** Shows [list] in place of the apps shown so far. */
    fun updateAppList(list: List<AMSAllAppValue>) {
        adapter.items = list
    }

    private fun button(text: String, onClick: () -> Unit) = Button(context).apply {
        this.text = text
        setOnClickListener { onClick() }
    }
}
