/*
 * Applies the block to a fresh ModuleBuilder and wraps the built result in a Module.
 */
package app.di

fun module(
    block: ModuleBuilder.() -> Unit,
): Module {
    return Module(ModuleBuilder().apply(block).build())
}
