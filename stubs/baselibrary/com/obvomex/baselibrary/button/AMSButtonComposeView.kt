// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.button

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** A button of the library's screens. */
class AMSButtonComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs)
