/*
 * Dialog that asks whether to agree to a refund. It reuses the contact dialog layout, gives its
 * two entries new icons and text, sends the choice to PayDialogListener and then closes. Cancel
 * only closes.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.dialog;

import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.shop.manager.R;

import eu.inmite.android.lib.dialogs.BaseDialogFragment;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

public final class PayDialog extends SimpleDialogFragment implements View.OnClickListener {
    public static String TAG = "PayDialog";

    public static PayDialog show(FragmentManager fragmentManager) {
        PayDialog dialog = new PayDialog();
        dialog.show(fragmentManager, TAG);
        return dialog;
    }

    @Override
    protected final BaseDialogFragment.Builder build(BaseDialogFragment.Builder paramBuilder) {
        // The same layout as ContactDialog, so the entries keep their ids tv_phone and tv_message
        // even though their meaning changes here.
        View dialog = LayoutInflater.from(getActivity()).inflate(R.layout.ordermanager_contact_dialog, null);
        TextView tvPhone = (TextView) dialog.findViewById(R.id.tv_phone);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.tv_message);
        // The icon goes in the top slot, above the text; the zeros leave the other sides without a
        // drawable.
        tvPhone.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_dialog_agree, 0, 0);
        tvPhone.setText("同意退款");
        tvMessage.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_dialog_cancel, 0, 0);
        tvMessage.setText("不同意退款");
        tvPhone.setOnClickListener(this);
        tvMessage.setOnClickListener(this);
        paramBuilder.setView(dialog);
        paramBuilder.setNegativeButton("取消", new PayDismissListener(this));
        return paramBuilder;
    }

    /**
     * Assigned by the caller after show returns; while it is null, a choice only closes the
     * dialog.
     */
    public PayDialogListener listener;

    @Override
    public final void onClick(View v) {
        // The tv_phone entry is the agree choice and the tv_message entry is the refuse choice.
        if (v.getId() == R.id.tv_phone) {
            if (listener != null)
                listener.onAgree();
        } else if (v.getId() == R.id.tv_message) {
            if (listener != null)
                listener.onRefuse();
        }
        // The dialog closes after either choice, whether or not a listener is set.
        this.dismiss();
    }

    public interface PayDialogListener {
        void onAgree();

        void onRefuse();
    }
}
