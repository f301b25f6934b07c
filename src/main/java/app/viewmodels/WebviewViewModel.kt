package app.viewmodels

import androidx.lifecycle.ViewModel
import app.remote.ContentRepository

/** View model of the web pages. */
class WebviewViewModel(val repository: ContentRepository) : ViewModel()
