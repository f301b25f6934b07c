package app.screens

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.galrerel.cherokee.index.citizen.co.za.R

/**
 * The login form of the login screen: the email first (the screen checks whether it has an account),
 * then the password to log in, or the names and a password to register.
 */
class LoginView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface Listener {
        fun onVerifyEmail(email: String)
        fun onLogin(email: String, password: String)
        fun onRegister(email: String, password: String, firstName: String, lastName: String)
        fun onForgotPassword()
        fun onSkip()
    }

    var listener: Listener? = null
    val error = TextView(context)
    val email = field(R.string.email_address, InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
    val firstName = field(R.string.first_name, InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
    val lastName = field(R.string.last_name, InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
    val password = field(R.string.password, InputType.TYPE_TEXT_VARIATION_PASSWORD)
    val actionButton = Button(context)
    val forgotPassword = Button(context).apply { setText(R.string.forgot_password) }
    val skip = Button(context).apply { setText(R.string.skip) }

    /** null: the email is not checked yet; true: a new user registers; false: the user logs in. */
    private var newUser: Boolean? = null

    init {
        orientation = VERTICAL
        error.setTextColor(android.graphics.Color.RED)
        for (v in listOf(error, email, firstName, lastName, password, actionButton, forgotPassword, skip)) addView(v)
        actionButton.setOnClickListener { submit() }
        forgotPassword.setOnClickListener { listener?.onForgotPassword() }
        skip.setOnClickListener { listener?.onSkip() }
        show(null)
    }

    private fun field(hint: Int, variation: Int) = EditText(context).apply {
        setHint(hint)
        inputType = InputType.TYPE_CLASS_TEXT or variation
    }

    private fun show(newUser: Boolean?) {
        this.newUser = newUser
        error.visibility = View.GONE
        email.isEnabled = newUser == null
        password.visibility = if (newUser == null) View.GONE else View.VISIBLE
        firstName.visibility = if (newUser == true) View.VISIBLE else View.GONE
        lastName.visibility = firstName.visibility
        actionButton.setText(
            when (newUser) { null -> R.string.continue_text; true -> R.string.register; false -> R.string.login }
        )
    }

    private fun submit() {
        val mail = email.text.toString().trim()
        when {
            mail.isEmpty() -> showError(context.getString(R.string.please_enter_email))
            newUser == null -> listener?.onVerifyEmail(mail)
            password.text.isEmpty() -> showError(context.getString(R.string.please_enter_password))
            newUser == true -> listener?.onRegister(mail, password.text.toString(),
                firstName.text.toString().trim(), lastName.text.toString().trim())
            else -> listener?.onLogin(mail, password.text.toString())
        }
    }

    /** The email was checked: true when it has no account yet (register), false when it has one (log in). */
    fun onEmailVerified(isNewUser: Boolean) = show(isNewUser)

    /** The email check failed. */
    fun onErrorDisplay() = showError(context.getString(R.string.something_went_wrong))

    fun showError(message: String) {
        error.text = message
        error.visibility = View.VISIBLE
    }

    fun setSkipVisible(visible: Boolean) {
        skip.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
