package app.viewmodels

import androidx.lifecycle.ViewModel
import app.remote.ContentRepository2

/** View model of the custom pages. */
class CustomPageViewModel(val repository: ContentRepository2) : ViewModel()
