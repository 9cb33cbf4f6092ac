package nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider

import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale

/**
 * Default Preview Parameter Provider for locale.
 *
 * Use with @PreviewParameter(provider = LocalePreviewProvider::class).
 */
class LocalePreviewProvider : EnumPreviewParameterProvider<AmaliaSdkLocale>(AmaliaSdkLocale::class)
