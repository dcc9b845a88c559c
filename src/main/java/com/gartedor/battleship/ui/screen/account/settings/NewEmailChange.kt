/*
 * Exposes onNewEmailChange of a given AccountSettingsViewModel as a one-argument function value,
 * passing each string it receives to the view model.
 */
package com.gartedor.battleship.ui.screen.account.settings

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class NewEmailChange(viewModel: Any?) : FunctionReferenceImpl(1, viewModel, AccountSettingsViewModel::class.java, "onNewEmailChange", "onNewEmailChange(Ljava/lang/String;)V", 0), Function1<String, Any?> {
  override fun invoke(p0: String) {
    (receiver as AccountSettingsViewModel).onNewEmailChange(p0)
  }
}
