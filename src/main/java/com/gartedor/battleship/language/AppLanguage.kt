package com.gartedor.battleship.language

import java.util.Locale

enum class AppLanguage(val code: String) {
    EN("en"),
    HU("hu");

    companion object {
        /**
         * Unknown or empty codes fall back to EN, so a stored or device value always maps.
         */
        fun fromCode(code: String): AppLanguage =
            entries.find { it.code == code } ?: EN

        /**
         * Auto-detects from the device's locale.
         * Returns HU if the device language is Hungarian, EN otherwise.
         */
        fun fromDeviceDefault(): AppLanguage {
            val deviceCode = Locale.getDefault().language  // e.g. "hu", "en", "de"
            return entries.find { it.code == deviceCode } ?: EN
        }
    }

    /**
     * Only two languages exist, so toggling always flips between them.
     */
    fun toggle(): AppLanguage = when (this) {
        EN -> HU
        HU -> EN
    }
}
