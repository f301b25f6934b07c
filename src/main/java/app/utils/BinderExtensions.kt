package app.utils

import android.view.View
import com.obvomex.baselibrary.utils.AMSViewUtils

// Helpers of the list-row binders (ListItemBinder), under the names they call.

/** Store dates for rows: the shop's WordPress date format as a pattern, and a date shown in it (AppUtils). */
object DateUtils {
    fun toDatePattern(format: String?): String = AppUtils.convertDateFormat(format ?: "F j, Y")

    fun convertDate(date: String?, pattern: String): String = AppUtils.formatDate(date, pattern)
}

/** A number sent as text in [pattern], e.g. format("4.25", "%.1f") gives "4.3". */
fun format(value: String?, pattern: String): String = value.formatDecimal(pattern)

fun View.gone() = setVisible(false)

fun View.visibleIf(visible: Boolean) = setVisible(visible)

fun Collection<*>?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

/** Review text as shown: HTML entities and tags resolved, outer spaces cut. */
fun normalize(text: String): String = AMSViewUtils.asHtmlString2(text).trim()
