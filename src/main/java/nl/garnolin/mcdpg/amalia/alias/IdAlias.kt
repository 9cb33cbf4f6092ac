package nl.garnolin.mcdpg.amalia.alias

/**
 * Type alias for the identifier.
 *
 * It is `String` but let's you be sure you are putting in an identifier if inputting
 * an `IdAlias` type.
 */
internal typealias IdAlias = String
