/*
 * Base presenter that holds its view until onDestroy clears it, with no-op lifecycle hooks for
 * subclasses to override. An activity drives these hooks by passing a lifecycle method name and
 * its presenters to dispatchEvent.
 */
package com.pridatra.mall.base;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

public abstract class BasePresenter<T extends ArchitectureView> {

    private T view;

    public BasePresenter(T view) {
        this.view = view;
    }

    public T getView() {
        return this.view;
    }

    /**
     * The name is first mapped to a code and the code then selects the hook. For example,
     * "onResume" becomes 1, which calls onResume2(). An unknown name leaves the code at -1, so no
     * hook runs, and null entries in the array are skipped.
     */
    public static void dispatchEvent(String methodName, BasePresenter[] allPresenters) {
        for (BasePresenter presenter : allPresenters) {
            if (null != presenter) {
                int event = -1;
                switch (methodName) {
                    case "onDestroy":
                        event = 4;
                        break;
                    case "onPause":
                        event = 3;
                        break;
                    case "onStart":
                        event = 0;
                        break;
                    case "onStop":
                        event = 2;
                        break;
                    case "onResume":
                        event = 1;
                        break;
                    default:
                        break;
                }

                switch (event) {
                    case 0:
                        presenter.onStart();
                        break;
                    case 1:
                        presenter.onResume2();
                        break;
                    case 2:
                        presenter.onStop();
                        break;
                    case 3:
                        presenter.onPause();
                        break;
                    case 4:
                        presenter.onDestroy();
                }
            }
        }

    }

    protected void onStart() {
    }

    protected void onResume2() {
    }

    protected void onPause() {
    }

    protected void onStop() {
    }

    /**
     * Subclasses that override this need to call super, or the view stays referenced after
     * destruction.
     */
    protected void onDestroy() {
        this.view = null;
    }

    protected void showError(BaseBean baseBean) {
        // After onDestroy the view is null, so errors that arrive late show no toast.
        if (this.getView() != null) {
            CommonLoadingView.showErrorToast(baseBean);
        }

    }
}
