/*
 * Exposes onNewDisplayNameChange of a given AccountSettingsViewModel as a one-argument function
 * value.
 */
package com.gartedor.battleship.ui.screen.account.settings

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class NewDisplayNameChange(viewModel: Any?) : FunctionReferenceImpl(1, viewModel, AccountSettingsViewModel::class.java, "onNewDisplayNameChange", "onNewDisplayNameChange(Ljava/lang/String;)V", 0), Function1<String, Any?> {
  /**
   * Hands the string to the view model unchanged; a receiver of another type throws
   * ClassCastException.
   */
  override fun invoke(p0: String) {
    (receiver as AccountSettingsViewModel).onNewDisplayNameChange(p0)
  }
}
