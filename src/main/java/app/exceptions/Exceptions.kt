package app.exceptions

/** A page could not be loaded because the store was not reachable. */
class NetworkErrorException(val errorCode: Int = 0) : Exception("No internet connection")

/** A request ended in a state its caller does not handle. */
class UnexpectedResourceException : Exception("Unexpected resource")
