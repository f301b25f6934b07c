package app.viewmodels

import androidx.lifecycle.ViewModel
import app.remote.PostRepository

/** View model of the post and page details. */
class DetailsViewModel(val repository: PostRepository) : ViewModel()
