// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.changePassword

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.compose.ui.graphics.toArgb
import com.obvomex.baselibrary.internal.matchWidth
import com.obvomex.baselibrary.internal.textView
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils

/**
 * The change-password form: current, new and repeated new password. The continue button checks
 * them (first failing check shown) and hands them to performChangePassword.
 */
class AMSChangePasswordView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var value: AMSChangePasswordValue? = null
    private val titleBar = AMSTitleBar(context)
    private val oldPassword = passwordField()
    private val newPassword = passwordField()
    private val reenterPassword = passwordField()
    private val error = textView(context)
    private val result = textView(context)
    private val offline = textView(context)
    private val continueButton = Button(context)

    init {
        orientation = VERTICAL
        setBackgroundColor(AMSThemeColorUtils.getDefaultBackgroundColor().toArgb())
        error.setTextColor(android.graphics.Color.RED)
        for (view in listOf(error, result, offline)) view.visibility = View.GONE
        AMSLanguageUtils.downloadLanguageStaticModel("No internet connection") { offline.text = it }
        continueButton.setOnClickListener { submit() }
        titleBar.setLeftButton(AMSTitleBar.LeftButtonType.BACK)
        titleBar.setTitleBarListener(object : AMSTitleBarListener {
            override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
                value?.listener?.onTitleBarLeftButtonClick(leftButton)
            }
        })
        for (view in listOf(titleBar, offline, oldPassword, newPassword, reenterPassword, error, continueButton, result)) {
            addView(view, matchWidth())
        }
    }

    fun createChangePasswordScreen(value: AMSChangePasswordValue) {
        this.value = value
        titleBar.setTitleBarStaticHeading(value.titleBarHeading ?: "")
        oldPassword.hint = value.oldPasswordLabel
        newPassword.hint = value.newPasswordLabel
        reenterPassword.hint = value.reenterNewPasswordLabel
        continueButton.text = value.continueBtnText
        if (value.passwordCharacterLimit > 0) {
            for (field in listOf(oldPassword, newPassword, reenterPassword)) {
                field.filters = arrayOf(InputFilter.LengthFilter(value.passwordCharacterLimit))
            }
        }
    }

    /** Offline, the form can't be sent and says so. */
    fun observeInternetConnectivity(isConnected: Boolean) {
        offline.visibility = if (isConnected) View.GONE else View.VISIBLE
        continueButton.isEnabled = isConnected
    }

    /** Tells how the change went; after a success the form is emptied. */
    fun hideSuccessErrorView(isSuccess: Boolean) {
        val text = if (isSuccess) "Your password has been changed." else "Your password could not be changed."
        AMSLanguageUtils.downloadLanguageStaticModel(text) { result.text = it }
        result.visibility = View.VISIBLE
        if (isSuccess) for (field in listOf(oldPassword, newPassword, reenterPassword)) field.setText("")
    }

    private fun submit() {
        val value = value ?: return
        val old = oldPassword.text.toString()
        val new = newPassword.text.toString()
        val again = reenterPassword.text.toString()
        val message = when {
            old.isEmpty() -> value.oldPasswordError
            new.isEmpty() -> value.newPasswordEmptyError
            new.length < MIN_LENGTH -> value.invalidPasswordLength
            new == old -> value.sameCurrentNewPasswordError
            again.isEmpty() -> value.reenterNewPasswordEmptyError
            again != new -> value.passwordNotMatchingError
            else -> null
        }
        result.visibility = View.GONE
        error.text = message
        error.visibility = if (message == null) View.GONE else View.VISIBLE
        if (message == null) value.listener?.performChangePassword(old, new, again)
    }

    private fun passwordField() = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }

    private companion object {
        const val MIN_LENGTH = 8
    }
}
