package app.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.remote.AccountRepository

/** View model of the login screen. */
class LoginViewModel(val repository: AccountRepository, application: Application) : AndroidViewModel(application)
