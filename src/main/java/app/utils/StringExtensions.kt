package app.utils

import java.util.Locale
import kotlin.math.ceil
import kotlin.math.floor

/** This number written with [format] (e.g. "%.2f") and read back, so equal texts compare equal. */
fun String.formattedString(format: String): Double = String.format(Locale.US, format, trim().toDouble()).toDouble()

/** [points] rounded the way this setting of the points plugin says: "ceil", "floor" or else to nearest. */
fun String?.roundPoints(points: Double): Double = when (this) {
    "ceil" -> ceil(points)
    "floor" -> floor(points)
    else -> Math.round(points).toDouble()
}
