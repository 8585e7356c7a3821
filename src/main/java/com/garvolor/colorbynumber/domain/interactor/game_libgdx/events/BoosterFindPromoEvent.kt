package com.garvolor.colorbynumber.domain.interactor.game_libgdx.events

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.booster.PromoState

/** The find booster's promo starts or ends on the scene's button. */
data class BoosterFindPromoEvent(val state: PromoState) : GameEvent
