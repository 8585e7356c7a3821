package com.garvolor.colorbynumber.data.moshi

import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground

/**
 * The names the remote config gives the highlighted-shapes backgrounds, shared by the single and
 * list adapters so reading and writing use the same spelling.
 */
object BackgroundNames {
    fun getAsString(background: HighlightedShapesBackground): String =
        when (background) {
            HighlightedShapesBackground.GrayWhiteChess -> "gray_white_chess"
            HighlightedShapesBackground.BlueWhiteChess -> "blue_white_chess"
            HighlightedShapesBackground.GrayWhiteChessOld -> "gray_white_chess_old"
            HighlightedShapesBackground.BlueWhiteChessOld -> "blue_white_chess_old"
            HighlightedShapesBackground.White -> "white"
            HighlightedShapesBackground.Gray -> "gray"
            HighlightedShapesBackground.GreenWhiteChess -> "green_white_chess"
            HighlightedShapesBackground.PinkWhiteChess -> "pink_white_chess"
            HighlightedShapesBackground.VioletWhiteChess -> "violet_white_chess"
        }
}
