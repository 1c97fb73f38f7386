/*
 * Defines how the result presenter reports the outcome: either a review still in progress, or a
 * finished review with its result label and credit limit.
 */
package com.pridatra.mall.increase.result;

import android.content.Intent;

import com.pridatra.app.architecture.ArchitectureView;

interface IncreaseResultContract {
	interface ResultView extends ArchitectureView{

		void showAuditing();

		void showFinish(String resultState, double posLimit);
	}

	interface ResultPresenter {
		void loadResult(Intent intent);
	}
}
