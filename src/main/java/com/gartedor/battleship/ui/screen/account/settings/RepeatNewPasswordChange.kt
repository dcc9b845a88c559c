/*
 * Exposes onRepeatNewPasswordChange of a given AccountSettingsViewModel as a one-argument function
 * value, passing each string it receives to the view model unchanged.
 */
package com.gartedor.battleship.ui.screen.account.settings

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class RepeatNewPasswordChange(viewModel: Any?) : FunctionReferenceImpl(1, viewModel, AccountSettingsViewModel::class.java, "onRepeatNewPasswordChange", "onRepeatNewPasswordChange(Ljava/lang/String;)V", 0), Function1<String, Any?> {
  override fun invoke(p0: String) {
    (receiver as AccountSettingsViewModel).onRepeatNewPasswordChange(p0)
  }
}
