/*
 * Lists the four account changes offered in settings, each paired with the string resource that
 * labels it.
 */
package com.gartedor.battleship.ui.screen.account.settings

import androidx.annotation.StringRes
import com.gartedor.battleship.R

enum class AccountAction(@StringRes val labelRes: Int) {
  DISPLAY_NAME(R.string.change_username),
  EMAIL(R.string.change_email),
  PASSWORD(R.string.change_password),
  DELETE(R.string.delete_account)
}
