/*
 * Callbacks a countdown presenter uses to report remaining seconds and the countdown's end.
 */
package com.pridatra.mall.checkout.ivc;

import com.pridatra.app.architecture.ArchitectureView;

/**
 * 验证码
 */
public interface VerificationCodeView extends ArchitectureView {

  void updateCountdown(int seconds);

  void onCountdownFinished();
}
