package nl.garnolin.mcdpg.amalia.util.platform.di

import Wi.c_2
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier

public object AmaliaKoinQualifierUtilPlatform : AmaliaKoinQualifier {

    /**
     * The qualifier names are lookup keys, so renaming one breaks every binding that uses the old
     * string.
     */
    public val appProcessLifecyleOwner: c_2 = name("appProcessLifecyleOwner")

    public val mainLooper: c_2 = name("mainLooper")
}
