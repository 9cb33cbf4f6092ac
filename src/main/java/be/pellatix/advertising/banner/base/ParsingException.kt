/*
 * Unchecked exception, with no message or cause, that signals a parse failure.
 */
package be.pellatix.advertising.banner.base

class ParsingException : RuntimeException()
