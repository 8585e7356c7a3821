/*
 * Lists three banner alignment choices: center, inner and outer.
 */
package app.infosystem.config

enum class BannerAlignment {

    CENTER,
    INNER,
    OUTER

}
