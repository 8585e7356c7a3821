package app.crypto.impl

class KeyGenerator {

    // Reverses the name, drops the listed characters and replaces each non-letter with a running counter's first digit
    fun deriveKey(name: String): String {
        var digitCounter = 0

        return name
            .reversed()
            .filterNot { it in "acmeinc" }
            .map { ch ->
                if (ch.isLetter()) {
                    ch
                } else {
                    digitCounter += 1
                    digitCounter.toString().firstOrNull() ?: '0'
                }
            }
            .joinToString("") { it.toString() }
    }
}
