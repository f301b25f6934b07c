package app.states

/** The post and page details' view model, under the name its state collector gives it. */
typealias ViewModelState = app.viewmodels.DetailsViewModel
