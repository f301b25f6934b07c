package app.viewmodels

import androidx.lifecycle.ViewModel
import app.remote.ChangePasswordViewModel

/** View model of the password, profile-edit and delete-account screens. */
class ChangePasswordState(val repository: ChangePasswordViewModel) : ViewModel()
