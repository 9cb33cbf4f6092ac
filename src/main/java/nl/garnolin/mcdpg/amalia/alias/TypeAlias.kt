package nl.garnolin.mcdpg.amalia.alias

/**
 * Type alias for type fields as in our backends.
 *
 * It is `String` but let's you be sure you are putting in a type if inputting
 * a `TypeAlias` type.
 */
internal typealias TypeAlias = String
