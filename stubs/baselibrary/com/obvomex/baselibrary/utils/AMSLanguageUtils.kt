// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.utils

import android.content.Context

/**
 * Translation of texts into the chosen language. Here, as ML Kit translate can't be had, a language
 * model "downloads" at once and every text comes back as given; callbacks run before the call
 * returns.
 */
object AMSLanguageUtils {
    private var appContext: Context? = null
    private var sourceLanguage = "en"
    private var targetLanguage = "en"
    private val downloaded = mutableSetOf("en")

    /** Called with the text in the target language. */
    interface LanguageController {
        fun onLanguageUpdated(languageJsonModel: String)
    }

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    fun setSourceLanguage(languageCode: String) {
        sourceLanguage = languageCode
    }

    /** Makes [languageCode] the language that texts are translated into. */
    fun setDownloadedLanguage(languageCode: String) {
        targetLanguage = languageCode
        downloaded.add(languageCode)
    }

    fun isLanguageAlreadyDownloaded(languageCode: String, listener: (Boolean) -> Any?) {
        listener(languageCode in downloaded)
    }

    /** Downloads the model of [languageCode] and reports whether it is ready. */
    fun downloadExplicitly(languageCode: String, listener: (Boolean) -> Any?) {
        downloaded.add(languageCode)
        listener(true)
    }

    /** Translates a text of the app's own (static) strings. */
    fun downloadLanguageStaticModel(keyword: String, listener: (String) -> Any?) {
        listener(translate(keyword, sourceLanguage))
    }

    fun downloadLanguageStaticModel(keyword: String, listener: LanguageController) {
        listener.onLanguageUpdated(translate(keyword, sourceLanguage))
    }

    /** Translates a text that came from the server. */
    fun downloadLanguageModel(keyword: String, listener: (String) -> Any?) {
        listener(translate(keyword, sourceLanguage))
    }

    fun downloadLanguageModelWithSourceString(keyword: String, source: String?, listener: (String) -> Any?) {
        listener(translate(keyword, source ?: sourceLanguage))
    }

    /** Downloads the target language's model first when it is not there yet. */
    fun downloadLanguageModelIfNeeded(keyword: String, listener: (String) -> Any?) {
        downloaded.add(targetLanguage)
        listener(translate(keyword, sourceLanguage))
    }

    // No translation engine here: the text stays as it is.
    @Suppress("UNUSED_PARAMETER")
    private fun translate(text: String, from: String): String = text
}
