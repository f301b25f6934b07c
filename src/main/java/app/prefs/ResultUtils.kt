package app.prefs

import android.content.Context
import androidx.core.content.edit

/** The app's own preferences file, which the screens read directly as well. */
private fun Context.appPrefs() = getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)

fun Context.saveString(key: String, value: String) = appPrefs().edit { putString(key, value) }

fun Context.saveBoolean(key: String, value: Boolean) = appPrefs().edit { putBoolean(key, value) }

fun Context.removeValue(key: String) = appPrefs().edit { remove(key) }

/** The same stored values for callers that pass the context. */
object ResultUtils {
    fun saveBoolean(context: Context, key: String, value: Boolean) = context.saveBoolean(key, value)

    fun removeValue(context: Context, key: String) = context.removeValue(key)
}
