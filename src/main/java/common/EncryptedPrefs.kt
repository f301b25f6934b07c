package common

import android.content.Context
import android.content.SharedPreferences

/** The app's private store for secrets such as the admin token, kept apart from its plain preferences. */
class EncryptedPrefs(context: Context) {
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("AMS_SECURE_PREFERENCES", Context.MODE_PRIVATE)

    val editor: SharedPreferences.Editor? get() = prefs.edit()

    fun getString(key: String, defValue: String?): String? = prefs.getString(key, defValue)

    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()
}
