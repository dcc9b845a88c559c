/*
 * Exposes saveDisplayName of a given AccountSettingsViewModel as a no-argument function value that
 * can be handed out as a callback.
 */
package com.gartedor.battleship.ui.screen.account.settings

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SaveDisplayName(viewModel: Any?) : FunctionReferenceImpl(0, viewModel, AccountSettingsViewModel::class.java, "saveDisplayName", "saveDisplayName()V", 0), Function0<Any?> {
  override fun invoke() {
    (receiver as AccountSettingsViewModel).saveDisplayName()
  }
}
