/*
 * Exposes AccountSettingsViewModel.onActionSelected on a given view model as a one-argument
 * function value, so it can be passed as a callback.
 */
package com.gartedor.battleship.ui.screen.account.settings

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ActionSelected(viewModel: Any?) : FunctionReferenceImpl(1, viewModel, AccountSettingsViewModel::class.java, "onActionSelected", "onActionSelected(Lcom/gartedor/battleship/ui/screen/account/settings/AccountAction;)V", 0), Function1<AccountAction, Any?> {
  /**
   * Forwards the chosen action; a receiver of any other type makes this cast throw
   * ClassCastException.
   */
  override fun invoke(p0: AccountAction) {
    (receiver as AccountSettingsViewModel).onActionSelected(p0)
  }
}
