package app.viewmodels

import androidx.lifecycle.ViewModel
import app.remote.ApiDataSource

/** View model of the appearance, language, gallery, getting-started and store-chooser screens. */
class AppearanceViewModel(val repository: ApiDataSource) : ViewModel()
