/*
 * Declares GalleryConstants, an empty class with no members or state.
 */
package app.gallery

class GalleryConstants
