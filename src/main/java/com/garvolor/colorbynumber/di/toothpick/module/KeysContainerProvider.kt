/*
 * Builds a KeysContainer that maps every IStringKey entry to an Android string resource id. Each
 * get() builds a new map and a new container, and the provider caches nothing between calls.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.oilpainting.R

import com.garvolor.colorbynumber.domain.data.IStringKey
import com.garvolor.colorbynumber.domain.data.KeysContainer

import javax.inject.Inject
import javax.inject.Provider

class KeysContainerProvider
    @Inject
    constructor() : Provider<KeysContainer> {

        override fun get(): KeysContainer {
            // associateWith keeps the entries' declaration order and gives one value per key. The
            // lambda parameter, named dimen, holds an IStringKey entry. The when has no else, so
            // its 28 branches cover each of the 28 IStringKey entries, and a new entry without a
            // branch stops compilation.
            val map = IStringKey.entries.associateWith { dimen ->
                when (dimen) {
                    // Each branch yields only an Int resource id. No Context or Resources is
                    // touched, so building the map needs no Android context.
                    IStringKey.APP_NAME -> R.string.app_name
                    IStringKey.CALENDAR_TITLE -> R.string.calendar_title
                    IStringKey.GALLERY_TITLE -> R.string.gallery_title
                    // Like the two STATISTICS_*_FORMAT keys, this maps to a format resource. The
                    // map stores only the id, and no arguments are applied here.
                    IStringKey.SETTINGS_ABOUT_TEXT_FORMAT -> R.string.settings_about_text_format
                    IStringKey.SETTINGS_ITEM_SHOW_COLORS -> R.string.settings_item_show_colors
                    IStringKey.SETTINGS_ITEM_HIDE_COMPLETED -> R.string.settings_item_hide_completed
                    IStringKey.SETTINGS_ITEM_REMOVE_COMPLETED -> R.string.settings_item_remove_completed
                    IStringKey.SETTINGS_ITEM_TUTORIAL -> R.string.settings_item_tutorial
                    IStringKey.SETTINGS_ITEM_STATISTICS -> R.string.settings_item_statistics
                    IStringKey.SETTINGS_ITEM_TERMS -> R.string.settings_item_terms
                    IStringKey.SETTINGS_ITEM_PRIVACY -> R.string.settings_item_privacy
                    IStringKey.SETTINGS_ITEM_LEGAL_NOTES -> R.string.settings_item_legal_notes
                    IStringKey.SETTINGS_ITEM_HELP -> R.string.settings_item_help
                    IStringKey.SETTINGS_ITEM_REVOKE_CONSENT -> R.string.settings_item_revoke_consent
                    // The description uses its own key, so the revoke-consent item and its
                    // description resolve to two distinct resources.
                    IStringKey.SETTINGS_ITEM_REVOKE_CONSENT_DESCRIPTION -> R.string.settings_item_revoke_consent_description
                    IStringKey.SETTINGS_RESTART_NOTICE_MESSAGE -> R.string.settings_restart_notice_message
                    IStringKey.SETTINGS_ITEM_PURCHASE -> R.string.settings_item_purchase
                    IStringKey.SETTINGS_ITEM_RESTORE -> R.string.settings_item_restore
                    IStringKey.SETTINGS_ITEM_DISABLE_HINTS -> R.string.settings_item_disable_hints
                    IStringKey.STATISTICS_ROW_PICTURES_COMPLETED_FORMAT -> R.string.statistics_row_pictures_completed_format
                    IStringKey.STATISTICS_ROW_SPENT_TIME_FORMAT -> R.string.statistics_row_spent_time_format
                    IStringKey.SETTINGS_ITEM_MUSIC -> R.string.settings_item_music
                    IStringKey.SETTINGS_ITEM_SOUNDS -> R.string.settings_item_sounds
                    IStringKey.SETTINGS_ITEM_VIBRATION -> R.string.settings_item_vibration
                    IStringKey.SETTINGS_ITEM_COLORING_EFFECT -> R.string.settings_item_coloring_effect
                    IStringKey.SETTINGS_ITEM_AUTO_SELECT_COLOR -> R.string.settings_item_auto_select_color
                    IStringKey.POPUP_ERROR_TITLE -> R.string.popup_error_title
                    IStringKey.SETTINGS_ITEM_HIDE_GAME_SWITCHERS -> R.string.settings_item_hide_game_switchers
                }
            }
            // The container receives the finished map. For example, looking up IStringKey.APP_NAME
            // in this map yields R.string.app_name.
            return KeysContainer(map)
        }
    }
