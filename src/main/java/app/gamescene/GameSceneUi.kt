/*
 * Joins the scene view contract and the coloring callbacks into one type.
 */
package app.gamescene

import app.gamescene.interactor.ColoringSceneCallbacks

interface GameSceneUi : GameSceneView, ColoringSceneCallbacks
