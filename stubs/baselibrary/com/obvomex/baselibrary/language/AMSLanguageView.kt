// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.language

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.graphics.toArgb
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvomex.baselibrary.internal.RowsAdapter
import com.obvomex.baselibrary.internal.matchWidth
import com.obvomex.baselibrary.internal.textView
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import java.util.Locale

/**
 * The languages that texts can be translated into, the selected one ticked. A pick goes to the
 * [AMSLanguageListener], which confirms it or not.
 */
class AMSLanguageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private class Language(val code: String, val name: String, val title: String)

    private val titleBar = AMSTitleBar(context)
    private var value: AMSLanguageValue? = null
    private var selected = ""
    private val adapter = RowsAdapter<Language>({ textView(it.context).apply { layoutParams = RecyclerView.LayoutParams(-1, -2) } }) { row, language, _ ->
        row as TextView
        row.text = if (language.name == selected) "\u2713 ${language.name} (${language.title})" else "${language.name} (${language.title})"
        row.setOnClickListener { pick(language) }
    }

    init {
        orientation = VERTICAL
        setBackgroundColor(AMSThemeColorUtils.getDefaultBackgroundColor().toArgb())
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        addView(titleBar, matchWidth())
        addView(list, LayoutParams(-1, 0, 1f))
    }

    fun createLanguageView(value: AMSLanguageValue) {
        this.value = value
        selected = value.selectedLanguage ?: ""
        titleBar.setLeftButton(value.titleBarLeftButton ?: AMSTitleBar.LeftButtonType.NONE)
        titleBar.setTitleBarStaticHeading(value.titleHeading ?: "")
        titleBar.visibility = View.VISIBLE
        titleBar.setTitleBarListener(object : AMSTitleBarListener {
            override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
                value.languageListener?.onLeftButtonClicked(leftButton)
            }
        })
        adapter.items = LANGUAGES.map { (code, name) ->
            val locale = Locale.forLanguageTag(code.replace('_', '-'))
            Language(code, name, locale.getDisplayLanguage(locale))
        }
    }

    private fun pick(language: Language) {
        value?.languageListener?.onLanguageSelected(language.name, language.code, language.title, {}) {
            selected = language.name
            adapter.notifyDataSetChanged()
        }
    }

    private companion object {
        // The languages the app offers: system code and name
        val LANGUAGES = listOf("en_GB" to "English (UK)", "en_US" to "English (US)", "ar" to "Arabic",
            "zh-CN" to "Chinese (Simplified)", "nl_NL" to "Dutch", "fr_FR" to "French", "de_DE" to "German",
            "he_IL" to "Hebrew", "hi_IN" to "Hindi", "it_IT" to "Italian", "ja" to "Japanese",
            "pt_BR" to "Portuguese (Brazil)", "ru_RU" to "Russian", "es_ES" to "Spanish", "tr_TR" to "Turkish")
    }
}
