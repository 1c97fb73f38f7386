package com.pridatra.mall.auth.personInfo;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.pridatra.mall.index.view.dialog.LoopPickerDialog;

import java.util.List;

/**
 * Wheel picker for the option lists of the cash-loan personal info (industry, income, house...),
 * one per screen: getInstance keeps it until reset.
 */
public class BankSelectDialog extends LoopPickerDialog<BankSelectDialog.BankItem> {

    private static BankSelectDialog instance;

    private OnBankSelectedListener listener;
    private List<BankItem> items;
    private TextView target;

    private BankSelectDialog(FragmentActivity activity) {
        super(activity);
        setOnItemConfirmListener(new OnItemConfirmListener() {
            @Override
            public void onItemConfirmed(int index) {
                if (listener != null && items != null && index < items.size()) {
                    listener.onBankSelected(target, items.get(index));
                }
            }
        });
    }

    public static BankSelectDialog getInstance(FragmentActivity activity) {
        if (instance == null) {
            instance = new BankSelectDialog(activity);
        }
        return instance;
    }

    public static void reset() {
        instance = null;
    }

    public void setListener(OnBankSelectedListener listener) {
        this.listener = listener;
    }

    public BankItem createItem(String bankCode, String bankName) {
        BankItem item = new BankItem();
        item.bankCode = bankCode;
        item.bankName = bankName;
        return item;
    }

    /**
     * Shows the items; the chosen one is reported with the view it is for.
     */
    public void showItems(List<BankItem> items, TextView target) {
        this.items = items;
        this.target = target;
        populateItems(items);
        show();
    }

    @Override
    protected void fillItem(List<String> dataList, BankItem item) {
        dataList.add(item.bankName);
    }

    public static class BankItem {
        public String bankCode;
        public String bankName;
    }

    public interface OnBankSelectedListener {
        void onBankSelected(TextView textView, BankItem bankItem);
    }
}
