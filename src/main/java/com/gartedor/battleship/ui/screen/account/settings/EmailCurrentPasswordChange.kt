/*
 * Wraps an AccountSettingsViewModel as a one-argument function: each String passed to invoke goes
 * to that view model's onCurrentPasswordChange.
 */
package com.gartedor.battleship.ui.screen.account.settings

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class EmailCurrentPasswordChange(viewModel: Any?) : FunctionReferenceImpl(1, viewModel, AccountSettingsViewModel::class.java, "onCurrentPasswordChange", "onCurrentPasswordChange(Ljava/lang/String;)V", 0), Function1<String, Any?> {
  /**
   * The constructor's viewModel becomes the receiver, so it must be an AccountSettingsViewModel,
   * or this cast throws.
   */
  override fun invoke(p0: String) {
    (receiver as AccountSettingsViewModel).onCurrentPasswordChange(p0)
  }
}
