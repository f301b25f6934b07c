package app.viewmodels

import androidx.lifecycle.ViewModel
import app.remote.AccountRepository

/** View model of the forgot-password screen. */
class ForgotPasswordViewModel(val repository: AccountRepository) : ViewModel()
