/*
 * Abstract base that adds nothing to ImageLoaderHolder; subclasses supply requestFactory.
 */
package image.loader

abstract class BaseImageLoader : ImageLoaderHolder {
}
