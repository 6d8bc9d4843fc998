/*
 * Another name for app.exception.ExceptionRepository; both names refer to one type.
 */
package exceptions

typealias ExceptionRepository = app.exception.ExceptionRepository
