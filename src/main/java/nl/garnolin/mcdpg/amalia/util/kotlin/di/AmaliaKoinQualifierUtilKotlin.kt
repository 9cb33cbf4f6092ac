/*
 * Holds the two qualifiers that tell the main and IO coroutine dispatchers apart in Koin.
 */
package nl.garnolin.mcdpg.amalia.util.kotlin.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier

object AmaliaKoinQualifierUtilKotlin : AmaliaKoinQualifier {

    val mainDispatcher = name("mainDispatcher")
    val ioDispatcher = name("ioDispatcher")
}
