package app.screens

/** The product reviews screen, under the name some callers give it. */
typealias HostFragment = ReviewRatingComposables
