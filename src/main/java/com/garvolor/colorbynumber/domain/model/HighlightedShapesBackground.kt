/*
 * Lists background styles for highlighted shapes: chessboard patterns in several colors, and plain
 * white or gray.
 */
package com.garvolor.colorbynumber.domain.model

enum class HighlightedShapesBackground {
  GrayWhiteChess,
  BlueWhiteChess,
  GrayWhiteChessOld,
  BlueWhiteChessOld,
  White,
  Gray,

  GreenWhiteChess,
  PinkWhiteChess,
  VioletWhiteChess
}
