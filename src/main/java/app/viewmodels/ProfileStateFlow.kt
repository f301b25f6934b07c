package app.viewmodels

/** The post and page details' view model, under the name its flow collector gives it. */
typealias ProfileStateFlow = DetailsViewModel
