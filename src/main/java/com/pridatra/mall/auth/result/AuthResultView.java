/*
 * Callbacks through which AuthResultPresenter reports audit results, request errors and the need
 * for activation to the screen.
 */
package com.pridatra.mall.auth.result;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.auth.data.AuthAuditResponse;

public abstract interface AuthResultView
  extends ArchitectureView
{
  public abstract void onNeedActive();
  
  public abstract void showAuditResult(String authType, AuthAuditResponse response);
  
  public abstract void showError(BaseBean bean);
}
