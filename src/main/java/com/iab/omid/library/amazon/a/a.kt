/*
 * Holds standalone helpers with no shared state: a check on Retrofit responses, a builder that
 * returns a Retrofit service proxy, and a Poly1305 one-time authenticator. The MAC reads the key
 * and each 16-byte block as little-endian words through zzc, then multiplies and accumulates over
 * five 26-bit limbs. It reduces the result modulo 2^130-5, adds the key's second half, and writes
 * four 32-bit words through zzd.
 */
@file:JvmName("a")

package com.iab.omid.library.amazon.a

import okhttp3.OkHttpClient

import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit

/**
 * True only for a 2xx response whose body is also non-null, so a successful response with a null
 * body counts as not correct.
 */
fun isCorrect(response: Response<*>) = response.isSuccessful() && response.body() != null

/**
 * Builds a new Retrofit instance on every call. A null converterFactory leaves only Retrofit's
 * built-in converters, and Retrofit rejects an apiUrl whose path does not end in '/'.
 */
fun <T> provideRetrofit(
    client: OkHttpClient,
    aClass: Class<T>,
    converterFactory: Converter.Factory?,
    apiUrl: String
): T {
    val retrofitBuilder = Retrofit.Builder().apply {
        baseUrl(apiUrl)
        converterFactory?.let { addConverterFactory(it) }
        client(client)
    }
    return retrofitBuilder.build().create(aClass)
}

// Poly1305 MAC of data under a 32-byte one-time key, computed with 26-bit limbs.
fun zza(key: ByteArray, data: ByteArray): ByteArray {
    // Clamped r split into five 26-bit limbs
    val r0 = zzc(key, 0) shr 0 and 0x3ffffffL
    // Each mask clears the clamped bits after the shift into limb position. r0 needs no extra mask
    // because its clamp bits fall outside bits 0..25.
    val r1 = zzc(key, 3) shr 2 and 0x3ffffffL and 0x3ffff03L
    val r2 = zzc(key, 6) shr 4 and 0x3ffffffL and 0x3ffc0ffL
    val r3 = zzc(key, 9) shr 6 and 0x3ffffffL and 0x3f03fffL
    val r4 = zzc(key, 12) shr 8 and 0x3ffffffL and 0xfffffL
    // Since 2^130 is congruent to 5 modulo 2^130-5, these premultiplied limbs stand in for product
    // terms that wrap past limb 4.
    val s1 = r1 * 5L
    val s2 = r2 * 5L
    val s3 = r3 * 5L
    val s4 = r4 * 5L

    // Holds 16 data bytes plus one pad byte.
    val hBlock = ByteArray(17)
    var h0 = 0L
    var h1 = 0L
    var h2 = 0L
    var h3 = 0L
    var h4 = 0L
    var offset = 0
    while (true) {
        val length = data.size
        if (offset >= length) {
            break
        }
        val readLen = Math.min(16, length - offset)
        System.arraycopy(data, offset, hBlock, 0, readLen)
        // A full block gets 0x01 at index 16, the 2^128 bit. A 5-byte tail instead gets 0x01 at
        // index 5 and zeros in 6..16, so hBlock[16] is 0.
        hBlock[readLen] = 0x01
        if (readLen != 16) {
            hBlock.fill(0, readLen + 1, 17)
        }

        val m0 = h0 + (zzc(hBlock, 0) shr 0 and 0x3ffffffL)
        val m1 = h1 + (zzc(hBlock, 3) shr 2 and 0x3ffffffL)
        val m2 = h2 + (zzc(hBlock, 6) shr 4 and 0x3ffffffL)
        val m3 = h3 + (zzc(hBlock, 9) shr 6 and 0x3ffffffL)
        // Limb 4 starts at bit 104, so shifting hBlock[16] left by 24 puts the pad bit at 2^128.
        val m4 = h4 + ((zzc(hBlock, 12) shr 8 and 0x3ffffffL) or (hBlock[16].toInt() shl 24).toLong())

        // Computes the schoolbook product (h+m)*r. Each d adds the bits above 26 of the previous
        // one.
        val d0 = m4 * s1 + (m3 * s2 + (m2 * s3 + (m1 * s4 + m0 * r0)))
        val d1 = m4 * s2 + (m3 * s3 + (m2 * s4 + (m1 * r0 + m0 * r1))) + (d0 shr 26)
        val d2 = m4 * s3 + (m3 * s4 + (m2 * r0 + (m1 * r1 + m0 * r2))) + (d1 shr 26)
        val d3 = m4 * s4 + (m3 * r0 + (m2 * r1 + (m1 * r2 + m0 * r3))) + (d2 shr 26)
        val d4 = m4 * r0 + (m3 * r1 + (m2 * r2 + (m1 * r3 + m0 * r4))) + (d3 shr 26)
        // Overflow above limb 4 re-enters limb 0 times 5. The carry out of limb 0 goes into h1,
        // which may then exceed 26 bits until the next round or the final carry.
        val carry = (d4 shr 26) * 5L + (d0 and 0x3ffffffL)
        h0 = carry and 0x3ffffffL
        offset += 16
        h4 = d4 and 0x3ffffffL
        h3 = d3 and 0x3ffffffL
        h2 = d2 and 0x3ffffffL
        h1 = (d1 and 0x3ffffffL) + (carry shr 26)
    }

    // Full carry propagation
    val c2 = h2 + (h1 shr 26)
    val f2 = c2 and 0x3ffffffL
    val c3 = h3 + (c2 shr 26)
    val f3 = c3 and 0x3ffffffL
    val c4 = h4 + (c3 shr 26)
    val f4 = c4 and 0x3ffffffL
    val c0 = (c4 shr 26) * 5L + h0
    val f0 = c0 and 0x3ffffffL
    val f1 = (h1 and 0x3ffffffL) + (c0 shr 26)

    // g = h + 5 - 2^130; select h or g depending on the sign of g
    val g0 = f0 + 5L
    val g1 = (g0 shr 26) + f1
    val g2 = f2 + (g1 shr 26)
    val g3 = f3 + (g2 shr 26)
    // -67108864 is -2^26, which at limb 4's offset of 104 bits subtracts 2^130.
    val g4 = f4 + (g3 shr 26) + -67108864L
    // Sign-extends to all ones when g is negative (h is below p, so h is kept) and to zero
    // otherwise, making the selection branch-free.
    val keepH = g4 shr 63
    val keepG = keepH.inv()
    val t1 = (g1 and 0x3ffffffL and keepG) or (f1 and keepH)
    val t2 = (f2 and keepH) or (g2 and 0x3ffffffL and keepG)
    val t3 = (f3 and keepH) or (g3 and 0x3ffffffL and keepG)

    // Add s from the second half of the key
    val w0 = zzc(key, 16) + (((f0 and keepH) or (g0 and 0x3ffffffL and keepG) or (t1 shl 26)) and 0xffffffffL)
    // Repacks the limbs into 32-bit words (26+6, 20+12, 14+18 bits) and adds s, passing each
    // word's carry on through shr 32.
    val w1 = zzc(key, 20) + (((t1 shr 6) or (t2 shl 20)) and 0xffffffffL) + (w0 shr 32)
    val w2 = zzc(key, 24) + (((t3 shl 14) or (t2 shr 12)) and 0xffffffffL) + (w1 shr 32)
    val s3Word = zzc(key, 28)

    val tag = ByteArray(16)
    zzd(tag, w0 and 0xffffffffL, 0)
    zzd(tag, w1 and 0xffffffffL, 4)
    zzd(tag, w2 and 0xffffffffL, 8)
    // The last word is 8 bits of t3 plus 24 of limb 4. Masking it drops the final carry, so the
    // tag is taken mod 2^128.
    zzd(
        tag,
        ((((t3 shr 18) or (((f4 and keepH) or (g4 and keepG)) shl 8)) and 0xffffffffL) + s3Word + (w2 shr 32)) and 0xffffffffL,
        12
    )
    return tag
}

// Reads an unsigned little-endian 32-bit value.
fun zzc(bytes: ByteArray, offset: Int): Long {
    // Masking each byte with 0xff stops sign extension, and the final Long mask keeps a top byte
    // of 0x80 or more positive. For example, bytes ff ff ff ff give 4294967295. offset+3 must be
    // in bounds.
    val low = (bytes[offset].toInt() and 0xff) or
        ((bytes[offset + 1].toInt() and 0xff) shl 8) or
        ((bytes[offset + 2].toInt() and 0xff) shl 16)
    return (((bytes[offset + 3].toInt() and 0xff) shl 24) or low).toLong() and 0xffffffffL
}

// Writes the low 32 bits of value in little-endian order.
fun zzd(output: ByteArray, value: Long, offset: Int) {
    var remaining = value
    var i = 0
    while (i < 4) {
        // Writes exactly bytes offset..offset+3; bits of value above 32 are dropped.
        output[offset + i] = (0xffL and remaining).toInt().toByte()
        i++
        remaining = remaining shr 8
    }
}
