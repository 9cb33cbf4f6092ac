/*
 * Named Koin qualifiers for platform bindings, built with name() reached through
 * AmaliaKoinQualifier; the strings act as lookup keys.
 */
package nl.garnolin.mcdpg.amalia.util.platform.di

import org.koin.core.qualifier.StringQualifier
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier

public object AmaliaKoinQualifierUtilPlatform : AmaliaKoinQualifier {

    public val appProcessLifecyleOwner: StringQualifier = name("appProcessLifecyleOwner")

    public val mainLooper: StringQualifier = name("mainLooper")
}
