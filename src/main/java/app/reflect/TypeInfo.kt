/*
 * Builds TypeInfo records that pair a Kotlin class with its Java type and an optional Kotlin type,
 * and tests instances against a class.
 */
package app.reflect

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

data class TypeInfo(
    val type: KClass<*>,
    val reifiedType: Type,
    val kotlinType: KType?
)

fun Any.isInstanceOf(type: KClass<*>): Boolean {
    /**
     * javaObjectType maps primitive classes to their boxed form, so a boxed 5 counts as an
     * instance of Int::class.
     */
    return type.javaObjectType.isInstance(this)
}

fun create(
    reifiedType: Type,
    kClass: KClass<*>,
    kotlinType: KType?
): TypeInfo = TypeInfo(
    type = kClass,
    reifiedType = reifiedType,
    kotlinType = kotlinType
)
