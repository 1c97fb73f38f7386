/*
 * Shows a centered dialog built from the dialog_select_card layout with two text options,
 * tvBankcardHeng and tvBankcardShu, and reports a tap on either through CardSelectListener. The
 * constructor inflates the layout, binds both views and attaches one shared click handler before
 * wrapping the root view in BaseDialog, so show and dismiss only toggle an already prepared
 * dialog. The listener receives the tapped View itself, so callers tell the two options apart by
 * its id.
 */
package com.pridatra.mall.auth.bank;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseDialog;

public class BankCardDialog {
   private BaseDialog dialog;
   Activity activity;
   TextView tvBankcardHeng;
   TextView tvBankcardShu;

   /**
    * 银行卡选择监听
    */
   private CardSelectListener selectListener;

   /**
    * constructor
    *
    * @param activity context
    */
   public BankCardDialog(Activity activity) {
      this.activity = activity;
      LayoutInflater inflater = (LayoutInflater) activity
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      View rootView = inflater.inflate(R.layout.dialog_select_card, null);
      // Binding must run before setClickListeners, which dereferences both text views.
      bindViews(rootView);
      setClickListeners();
      dialog = new BaseDialog(activity, rootView, R.style.login_error_dialog_Style, Gravity.CENTER,
            false);
   }

   /**
    * 关联视图
    */
   private void bindViews(View rootView) {
      tvBankcardHeng = (TextView) rootView.findViewById(R.id.tv_bankcard_heng);
      tvBankcardShu = (TextView) rootView.findViewById(R.id.tv_bankcard_shu);
   }

   /**
    * 设置点击监听
    */
   private void setClickListeners() {
      TextView.OnClickListener clickListener = new TextView.OnClickListener() {
         @Override
         public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // selectListener is called without a null check, so setSelectListener has to run
            // before the user can tap an option.
            selectListener.onCardSelected(v);
            NBSActionInstrumentation.onClickEventExit();
         }
      };

      tvBankcardHeng.setOnClickListener(clickListener);
      tvBankcardShu.setOnClickListener(clickListener);
   }

   public void show() {
      dialog.show();
   }

   public void dismiss() {
      // Closing goes through cancel rather than dismiss on the wrapped dialog.
      dialog.cancel();
   }

   public void setSelectListener(CardSelectListener selectListener) {
      this.selectListener = selectListener;
   }

   public interface CardSelectListener {
      void onCardSelected(View v);
   }
}
