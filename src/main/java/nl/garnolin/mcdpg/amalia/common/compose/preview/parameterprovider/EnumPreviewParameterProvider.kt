package nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider

import androidx.compose.ui.tooling.preview.datasource.CollectionPreviewParameterProvider
import java.util.EnumSet
import kotlin.reflect.KClass

/**
 * Default Preview Parameter Provider for a specific Enum implementation.
 */
open class EnumPreviewParameterProvider<T>(kClass: KClass<T>) :
    CollectionPreviewParameterProvider<T>(EnumSet.allOf(kClass.java))
        where T : Enum<T>
