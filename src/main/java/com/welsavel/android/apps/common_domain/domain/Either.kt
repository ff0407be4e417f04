package com.welsavel.android.apps.common_domain.domain

/**
 * Each side fixes the other type to Nothing, so Left and Right fit any Either.
 */
sealed class Either<out L, out R> {
    data class Left<out L>(val a: L) : Either<L, Nothing>()
    data class Right<out R>(val b: R) : Either<Nothing, R>()

    /** Type-safe when */
    fun <T> foldTyped(f: (L) -> T, g: (R) -> T): T = when (this) {
        is Left  -> f(this.a)   // no cast needed
        is Right -> g(this.b)   // no cast needed
    }
}
