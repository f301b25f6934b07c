package app.utils

import android.view.View
import java.util.Locale

/** Shows the view when [visible], else takes it out of the layout. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** A number sent as text (e.g. a rating "4.25") in [pattern], e.g. "%.1f" gives "4.3"; not a number counts as 0. */
fun String?.formatDecimal(pattern: String): String =
    String.format(Locale.US, pattern, this?.toDoubleOrNull() ?: 0.0)

/** A rating sent as text as stars for a RatingBar; not a number counts as 0. */
fun String?.toRating(): Float = this?.toFloatOrNull() ?: 0f
