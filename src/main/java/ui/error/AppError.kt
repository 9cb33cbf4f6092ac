/*
 * The cases hold no fields, so a screen can tell them apart only by their type.
 */
package ui.error

/**
 * Error a screen shows; ErrorMapper picks it from the exception and showError draws the matching
 * error screen.
 */
sealed class AppError {
    class NoInternet : AppError()

    class NoData : AppError()

    class Common : AppError()
}
