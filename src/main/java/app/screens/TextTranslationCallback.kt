package app.screens

import android.widget.TextView

/** A translated text for a list row's TextView (kind tells the row's texts apart): shown as TextViewSetter shows it. */
class TextTranslationCallback(textView: TextView, val kind: Int) : (String) -> Unit by TextViewSetter(textView)
