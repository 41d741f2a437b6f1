package com.qihoo360.replugin.sdk.log

/**
 * Shifts every character of the string down by [key].
 */
fun String.decode2(key: Int): String {
    val chars = this.toCharArray()
    val cLen = chars.size
    // Codes below key wrap within 16 bits: 'A' minus 66 gives U+FFFF.
    for (i in 0..cLen - 1){ chars[i] -= key }
    return String(chars)
}
