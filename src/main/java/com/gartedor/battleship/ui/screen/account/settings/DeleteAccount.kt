/*
 * Exposes AccountSettingsViewModel.deleteAccount on a given view model as a no-argument function
 * value, so it can serve as a callback.
 */
package com.gartedor.battleship.ui.screen.account.settings

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class DeleteAccount(viewModel: Any?) : FunctionReferenceImpl(0, viewModel, AccountSettingsViewModel::class.java, "deleteAccount", "deleteAccount()V", 0), Function0<Any?> {
  override fun invoke() {
    (receiver as AccountSettingsViewModel).deleteAccount()
  }
}
