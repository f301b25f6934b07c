package app.screens

/** The details page's flow collector, under the name its state collector gives it. */
internal typealias StateCollector = PagingDataCollector
