package app.core

import java.security.MessageDigest

class IdGenerator {

    fun generateId(): String {
        val sb =
            StringBuilder().apply {
                // The alphabet omits lowercase l and uppercase I. Ids are nine random characters
                // plus one check character.
                repeat(9) { append("abcdefghijkmnopqrstuvwxyzABCDEFGHJKLMNOPQRSTUVWXYZ0123456789".random()) }
                // Check character: first hex digit of the MD5 of the random part, upper-cased.
                val md5 = MessageDigest.getInstance("MD5").digest(toString().toByteArray())
                // There is no zero padding, so byte 0x0A gives "a" and the check character is 'A'.
                val ver = Integer.toHexString(md5[0].toInt() and 0xFF)
                append(ver[0].uppercaseChar())
            }
        return sb.toString()
    }
}
