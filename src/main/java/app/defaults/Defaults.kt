/*
 * Declares an empty Defaults class that has no members or behavior.
 */
package app.defaults

class Defaults
