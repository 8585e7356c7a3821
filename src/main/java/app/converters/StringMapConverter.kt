/*
 * Parses a JSON object string into a map using the Moshi from MoshiHolderSecond. It returns null
 * for null input or when parsing fails.
 */
package app.converters

class StringMapConverter : MoshiHolderSecond<Map<String, String>>() {

    fun parseMap(json: String?): Map<String, String>? {
        // The final cast to Map<String, String>? is unchecked, so the types of the values are not
        // verified here.
        return if (json == null) null else try {
            moshi
                .value
                .adapter(Map::class.java)
                .fromJson(json)
        } catch (ex: Exception) {
            // Any exception, including one from malformed JSON, is printed and then turned into a
            // null result.
            ex.printStackTrace()
            null
        } as Map<String, String>?

    }
}
