/*
 * Parses the stream with svgParser, builds an entity with path and name, calls
 * setCompleted(entity, false), and returns the parsed image.
 */
package app.domain.repository

import app.svg.parse.ParsedImage
import java.io.InputStream

internal suspend fun ImageRepositoryImpl.parseImage(
    id: Long,
    name: String,
    path: String,
    inputStream: InputStream
): ParsedImage {
    val parsedImage = svgParser.parse(id, inputStream)
    val imageEntity = parseImageToEntity(parsedImage, path, name)
    imageDbDataSource.setCompleted(imageEntity, false)
    return parsedImage
}
