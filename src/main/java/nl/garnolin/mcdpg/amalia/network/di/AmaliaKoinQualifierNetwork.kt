/*
 * Qualifiers that let dependency injection tell apart the three HTTP clients and the
 * apiLenientJson binding.
 */
package nl.garnolin.mcdpg.amalia.network.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier

internal object AmaliaKoinQualifierNetwork : AmaliaKoinQualifier {

    val adHttpClient = name("adHttpClient")
    val mcWorldHttpClient = name("mcWorldHttpClient")
    val omnyHttpClient = name("omnyHttpClient")
    val apiLenientJson = name("apiLenientJson")
}
