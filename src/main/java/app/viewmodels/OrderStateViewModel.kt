package app.viewmodels

/** The custom page list's view model, under the name its paging collector gives it. */
typealias OrderStateViewModel = CustomPageViewModel
