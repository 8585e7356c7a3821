/*
 * Nine background values. Each rawValue splits the camel-case name with underscores, e.g.
 * GrayWhiteChessOld sends Gray_White_Chess_Old.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

enum class AnalyticsFragmentBackgroundParam(val rawValue: String) {
    GrayWhiteChess("Gray_White_Chess"),
    BlueWhiteChess("Blue_White_Chess"),
    White("White"),
    Gray("Gray"),
    GrayWhiteChessOld("Gray_White_Chess_Old"),
    BlueWhiteChessOld("Blue_White_Chess_Old"),
    GreenWhiteChess("Green_White_Chess"),
    PinkWhiteChess("Pink_White_Chess"),
    VioletWhiteChess("Violet_White_Chess");
}
