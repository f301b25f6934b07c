package app.viewmodels

import androidx.lifecycle.ViewModel
import app.remote.UserProfileService

/** View model of the field editor. */
class FieldEditorViewModel(val repository: UserProfileService) : ViewModel()
