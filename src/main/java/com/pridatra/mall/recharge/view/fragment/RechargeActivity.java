/*
 * Lets the user pick a phone recharge offer and pay for it, with RechargePresenter doing the
 * requests and answering through the RechargeView callbacks below. setData loads the offers,
 * showRechargeInfo stores them, and showGoods fills the grid from the bill or flow list. Tapping
 * an offer checks the number, keeps the offer in chosen and opens a payment type dialog. The
 * wallet path checks the pay password and then confirms the recharge, while the other path fetches
 * a pay URL and opens it in a web page.
 */
package com.pridatra.mall.recharge.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.base.adapter.BaseListAdapter;
import com.pridatra.mall.base.adapter.ViewHolder;
import com.pridatra.mall.me.view.activity.CustomWebViewActivity;
import com.pridatra.mall.model.bean.response.ConfirmOrderResponse;
import com.pridatra.mall.model.bean.response.RechargeResponse;
import com.pridatra.mall.model.bean.response.SegmentResponse;
import com.pridatra.mall.recharge.presenter.RechargePresenter;
import com.pridatra.mall.recharge.view.activity.RechargeStatusActivity;
import com.pridatra.mall.recharge.view.contract.RechargeView;
import com.pridatra.mall.recharge.view.payment.PasswordDialog;
import com.pridatra.mall.recharge.view.payment.PaymentTypeDialog;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机充值：话费 / 流量，输入或从通讯录选号码，选面额后用会员钱包（支付密码）或微信、支付宝支付。
 * 微信、支付宝只打开支付页，不在此确认到账。
 */
@NBSInstrumented
public class RechargeActivity extends BaseActivity implements RechargeView {

    private static final int REQUEST_CONTACT = 2001;

    RadioButton rbBill;
    RadioButton rbFlow;
    RadioGroup rgRecharge;
    EditText etRecharge;
    TextView tvMessage;
    NoScrollGridView gvRecharge;
    ImageView ivClear;
    ImageView ivMailList;

    private RechargePresenter presenter;
    private RechargeResponse offers;
    /**
     * This is the list handed to goodsAdapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    private final List<RechargeResponse.GoodsBean> goods = new ArrayList<>();
    private BaseListAdapter<RechargeResponse.GoodsBean> goodsAdapter;
    /**
     * chosen and password outlive the dialogs: onPasswordVerified and the confirm result callbacks
     * read them after the dialogs have returned.
     */
    private RechargeResponse.GoodsBean chosen;
    private PasswordDialog passwordDialog;
    private String password;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, RechargeActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recharge);
        baseLayout.setTitle("手机充值");
        presenter = new RechargePresenter(this);
        goodsAdapter = new BaseListAdapter<RechargeResponse.GoodsBean>(mBaseContext, R.layout.gv_recharge_item, goods) {
            @Override
            protected void convert(ViewHolder holder, RechargeResponse.GoodsBean item, int position) {
                holder.setText(R.id.tv_face_value, item.name);
                holder.setText(R.id.tv_sale_price, "售价" + item.salePrice + "元");
            }
        };
        gvRecharge.setAdapter(goodsAdapter);
    }

    @Override
    protected BasePresenter[] initPresenters() {
        return new BasePresenter[]{presenter};
    }

    @Override
    public void setListener() {
        rgRecharge.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any change of the checked button rebuilds the grid from the other list; the
                // offer already held in chosen is not cleared.
                showGoods();
            }
        });
        etRecharge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // Each edit clears the previous segment or error text, so the old lookup result
                // does not stay under a changed number.
                tvMessage.setText("");
                // Spaces are stripped first, so "138 0013 8000" counts as eleven characters and
                // triggers the lookup. A lookup fires again on each edit that leaves exactly
                // eleven characters.
                if (getPhone().length() == 11) {
                    presenter.loadSegments(getPhone());
                }
            }
        });
        ivClear.setOnClickListener(this);
        ivMailList.setOnClickListener(this);
        gvRecharge.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                choose(goods.get(position));
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

    @Override
    public void setData() {
        presenter.loadRechargeInfo();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == ivClear) {
            etRecharge.setText("");
        } else if (v == ivMailList) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), REQUEST_CONTACT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CONTACT && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            Cursor cursor = getContentResolver().query(uri, new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Only the first row is used, and every non-digit is removed, so "+86
                    // 138-0013-8000" becomes "8613800138000". That is thirteen digits and does not
                    // trigger the segment lookup.
                    etRecharge.setText(cursor.getString(0).replaceAll("[^0-9]", ""));
                }
                cursor.close();
            }
        }
    }

    private String getPhone() {
        return etRecharge.getText().toString().replace(" ", "");
    }

    private void showGoods() {
        goods.clear();
        if (offers != null) {
            // The flow list is used when rbFlow is checked and the bill list in every other case;
            // a null list leaves the grid empty.
            List<RechargeResponse.GoodsBean> list = rbFlow.isChecked() ? offers.flowList : offers.billList;
            if (list != null) {
                goods.addAll(list);
            }
        }
        goodsAdapter.notifyDataSetChanged();
    }

    /** Price in fen, as the recharge calls take it. */
    private long priceInFen(RechargeResponse.GoodsBean item) {
        // salePrice is a decimal yuan string; multiplying by 100 and rounding absorbs floating
        // point error, so "29.9" gives 2990. A non-numeric string throws NumberFormatException.
        return Math.round(Double.parseDouble(item.salePrice) * 100);
    }

    private void choose(RechargeResponse.GoodsBean item) {
        // The number is checked before any dialog opens, so no payment starts without an
        // eleven-character number.
        if (getPhone().length() != 11) {
            ToastUtils.showShortToast("请输入正确的手机号");
            return;
        }
        chosen = item;
        PaymentTypeDialog dialog = new PaymentTypeDialog(mBaseContext);
        dialog.setOnPaymentTypeListener(new PaymentTypeDialog.OnPaymentTypeSelectedListener() {
            @Override
            public void onTypeSelected(int type, String name) {
                // Type 0 is the wallet path, which needs the pay password. Any other type shows
                // loading and asks for a pay URL; the loading is hidden again in showPayUrl or
                // hideLoading4.
                if (type == 0) {
                    askPassword();
                } else {
                    showLoading();
                    presenter.requestPayUrl(getPhone(), chosen.goodsId, priceInFen(chosen));
                }
            }
        });
        dialog.selectPaymentType(UserManager.getInstance().isWalletDisabled() ? 2 : 0);
    }

    private void askPassword() {
        passwordDialog = new PasswordDialog(mBaseContext);
        passwordDialog.setInputCallback(new PasswordDialog.OnPasswordEnteredListener() {
            @Override
            public void onPasswordEntered(String pwd) {
                // The entered password is kept so onPasswordVerified can pass it on to
                // confirmRecharge once the presenter's check succeeds.
                password = pwd;
                // The presenter's first argument goes to AuthApi.verifyPayPassword's userId.
                presenter.verifyPayPassword(UserManager.getInstance().getUserId(), pwd);
            }
        });
        passwordDialog.show();
    }

    @Override
    public void onPasswordVerified() {
        passwordDialog.dismiss();
        // The fen price is passed twice, once as a long and once cast to int.
        presenter.confirmRecharge(chosen.goodsId, getPhone(), priceInFen(chosen), "", (int) priceInFen(chosen), password, "");
    }

    @Override
    public void showRemainTimes(int remainTimes) {
        // passwordDialog is created only in askPassword, so this callback relies on the wallet
        // path having opened it; the dialog receives the attempts left.
        passwordDialog.startVerification(remainTimes);
    }

    @Override
    public void showConfirmResult(ConfirmOrderResponse data) {
        // A null result still opens the success page, with an empty order number, and this page
        // closes after launching it.
        RechargeStatusActivity.start(mBaseContext, true, getPhone(), chosen.name, data == null ? "" : data.orderNo);
        finish();
    }

    @Override
    public void showConfirmError(String message) {
        // Unlike the success path, this page stays open under the failure page, keeping the number
        // and the chosen offer.
        RechargeStatusActivity.start(mBaseContext, false, getPhone(), chosen.name, message);
    }

    @Override
    public void showRechargeInfo(RechargeResponse data) {
        offers = data;
        showGoods();
    }

    @Override
    public void showSegments(SegmentResponse data) {
        if (data != null) {
            // Shows city and carrier separated by a space; a null response leaves the message as
            // it was.
            tvMessage.setText(data.city + " " + data.isp);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        tvMessage.setText(message);
    }

    @Override
    public void showPayUrl(String payUrl) {
        hideLoading();
        CustomWebViewActivity.start(mBaseContext, payUrl, "支付");
    }

    @Override
    public void hideLoading4() {
        hideLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
