/*
 * Names the kinds of position a piece of content can take.
 */
package com.garvolor.colorbynumber.domain.model

enum class ContentPosition {
    New, ContentOrderNewPictures, ContentOrder, Other,

}
