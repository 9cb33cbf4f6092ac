/*
 * Registers a fixed set of components on a builder, keyed by Uri, Int, G_2, Drawable and Bitmap.
 * It then adds one or two more entries that share a single Semaphore, whose permit count comes
 * from t_2.b(options).
 */
@file:JvmName("z_2")

package h6

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import k6.c_2
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.sync.Semaphore
import m6.b_2
import m6.f_2
import m6.g_2
import r6.e_2
import x6.d_2
import y6.k_2

fun a(
    builder: h_2.a_2,
    options: v_2.a_2
): h_2.a_2 {
    builder.k(r6.a_2(), Uri::class)
    builder.k(e_2(), Int::class)

    builder.j(q6.a_2(), G_2::class)
    builder.h(m6.a_2.a_3(), G_2::class)
    builder.h(f_2.a_2(), G_2::class)
    builder.h(m6.m_2.a_2(), G_2::class)
    builder.h(g_2.a_2(), Drawable::class)
    builder.h(b_2.a_2(), Bitmap::class)

    // Both entries below get this one semaphore, so they draw on the same permit count.
    val semaphore = Semaphore(t_2.b(options))

    if (b(options)) {
        builder.g(k6.E_2.a_2(semaphore))
    }
    builder.g(c_2.c_3(semaphore, t_2.a(options)))
    return builder
}

/** True from API 29 on when [t_2.a] gives [k6.o_2.c] or [k6.o_2.d]. */
private fun b(options: v_2.a_2): Boolean {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return false
    val value = t_2.a(options)
    return value == k6.o_2.c || value == k6.o_2.d
}

fun c(request: x6.f_2, deferred: Deferred<*>): d_2 {
    request.y()
    return x6.m_2(deferred)
}

fun d(request: x6.f_2): Boolean {
    request.y()
    val body = request.x()
    // True when the body is a k_2, or when x6.i_2.l returns a non-null result for the request.
    return body is k_2 ||
        x6.i_2.l(request) != null
}
