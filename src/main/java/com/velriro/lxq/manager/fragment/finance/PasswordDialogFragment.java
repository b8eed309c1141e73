/*
 * Shows a titled dialog with one password field limited to six characters and hands the result to
 * a ResultListener. show attaches the dialog to a target fragment with request code 888.
 * getCallback resolves the receiver: the target fragment when one is set, otherwise the activity.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.annotation.TargetApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
import android.widget.EditText;

import com.shop.manager.R;
import com.velriro.lxq.manager.exteranal.timedialog.TimeOneDialog.ResultListener;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.DensityUtils;

import eu.inmite.android.lib.dialogs.BaseDialogFragment;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

/**
 * 账户支付密码
 */
public final class PasswordDialogFragment extends SimpleDialogFragment {
    /**
     * The fragment-manager tag under which show adds the dialog.
     */
    public static String tag = "Dailog";

    public static PasswordDialogFragment show(FragmentActivity activity, Fragment fragment) {
        PasswordDialogFragment instace = new PasswordDialogFragment();
        // CashWithdrawFragment.onResult reacts only to this request code 888.
        instace.setTargetFragment(fragment, 888);
        instace.show(activity.getSupportFragmentManager(), tag);
        return instace;
    }

    @Override
    @TargetApi(11)
    protected final BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
        EditText editPassword = new EditText(getActivity());
        // The length filter stops input at six characters; further typing is dropped.
        editPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        editPassword.setInputType(18);
        editPassword.setHint("请输入6位数字密码");
        editPassword.setTextSize(2, 16.0f);
        editPassword.setTextColor(getResources().getColor(R.color.black));
        editPassword.setHintTextColor(getResources().getColor(R.color.gray));
        editPassword.setBackgroundResource(R.drawable.btn_shap_border_r_black_sel);
        editPassword.setGravity(16);
        // A 10 dp padding inside the field and a 16 dp margin around it are converted to pixels
        // for the current screen.
        int pading = DensityUtils.dpToPx(getActivity(), 10.0f);
        int margin = DensityUtils.dpToPx(getActivity(), 16.0f);
        editPassword.setPadding(pading, pading, pading, pading);
        builder.setView(editPassword, margin, margin, margin, margin);
        builder.setTitle("提现密码");
        builder.setPositiveButton("确定", new PasswordConfirmListener(this, editPassword));
        builder.setNegativeButton("取消", new ConfirmClickListener(this));
        AppTools.tools.inputEditText(editPassword);
        return builder;
    }

    protected final ResultListener getCallback() {
        Fragment mFragment = getTargetFragment();
        // A target that is not a ResultListener yields null; the activity is consulted only when
        // there is no target at all.
        if (mFragment != null) {
            if (mFragment instanceof ResultListener) {
                return (ResultListener) mFragment;
            }
        } else if (getActivity() instanceof ResultListener) {
            return (ResultListener) getActivity();
        }
        return null;
    }
}
