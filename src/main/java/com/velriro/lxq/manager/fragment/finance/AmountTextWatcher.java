/*
 * Keeps the withdrawal amount field in a money shape and updates the fee line as the user types.
 * onTextChanged rewrites the field through setText, which fires the watcher again.
 * afterTextChanged then reads the settled field text. It uses the fragment's fee rate and
 * multiplier, set from the limits response, to compute the fee and the subsidy.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

final class AmountTextWatcher implements TextWatcher {
    final CashWithdrawFragment fragment;
    final EditText amountInput;

    AmountTextWatcher(CashWithdrawFragment cashWithdrawFragment, EditText editText) {
        this.fragment = cashWithdrawFragment;
        this.amountInput = editText;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!s.equals("")) {
            // Cuts anything past two decimals, so "12.345" becomes "12.34".
            if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                amountInput.setText(s);
                amountInput.setSelection(s.length());
            }
            String sub = s.toString().trim().substring(0);
            // A lone "." becomes "0." with the cursor placed after the dot.
            if (sub.equals(".")) {
                s = "0" + s;
                amountInput.setText(s);
                amountInput.setSelection(2);
            }
            // A leading zero not followed by a dot collapses the field to "0", so "05" becomes
            // "0".
            if (s.toString().startsWith("0") && s.toString().trim().length() > 1
                    && !s.toString().substring(1, 2).equals(".")) {
                amountInput.setText(s.subSequence(0, 1));
                amountInput.setSelection(1);
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String amountText = amountInput.getText().toString();
        if (!TextUtils.isEmpty(amountText)) {
            double amount = Double.parseDouble(amountText);
            // With 100 entered, a rate of 0.006 and a multiplier of 0.5, the fee is 0.6 and the
            // subsidy 0.3.
            double poundage = amount * fragment.poundageRate;
            double subsidy = fragment.multiplier * poundage;
            StringBuilder htmlText = new StringBuilder();
            htmlText.append("本次提现将产生手续费<font color=\"#FF9966\">"
                    + fragment.moneyFormat.format(poundage) + "</font>元，"
                    + "系统补助费<font color=\"#FF9966\">"
                    + fragment.moneyFormat.format(subsidy) + "</font>元");
            fragment.poundageText.setText(Html.fromHtml(htmlText.toString()));
        }
    }
}
