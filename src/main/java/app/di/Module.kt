package app.di

/**
 * The bindings of one module: the provider of each bound class.
 */
class Module(definitions: Map<Class<*>, Provider>) : Map<Class<*>, Provider> by definitions
