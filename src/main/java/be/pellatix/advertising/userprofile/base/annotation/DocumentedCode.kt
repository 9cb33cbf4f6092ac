package be.pellatix.advertising.userprofile.base.annotation

/** The type of code the annotation was placed upon. */
internal enum class DocumentedCode {
  CONSTRUCTOR,
  CLASS_NAME,
  METHOD_NAME,
  METHOD_PARAMETERS,
  ENUM_CONSTANTS,
  FIELD_NAME,
}
