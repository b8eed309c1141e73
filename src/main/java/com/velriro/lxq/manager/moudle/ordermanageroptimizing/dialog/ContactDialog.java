/*
 * Dialog with two choices, which report through ContactListener, and a cancel button. Tapping
 * either choice notifies the listener, if one is set, and then closes the dialog.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.dialog;

import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.shop.manager.R;

import eu.inmite.android.lib.dialogs.BaseDialogFragment;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

public final class ContactDialog extends SimpleDialogFragment implements View.OnClickListener {
    public static String TAG = "ContactDialogTA";
    /**
     * Not set by show; callers assign it on the returned dialog, and a null value means a choice
     * only closes the dialog.
     */
    public ContactListener listener;

    /**
     * Creates and shows a new dialog under TAG each time; a call does not reuse a dialog that is
     * already open.
     */
    public static ContactDialog show(FragmentManager fragmentManager) {
        ContactDialog dialog = new ContactDialog();
        dialog.show(fragmentManager, TAG);
        return dialog;
    }

    @Override
    protected final BaseDialogFragment.Builder build(BaseDialogFragment.Builder paramBuilder) {
        // The layout must contain tv_phone and tv_message. PayDialog inflates the same layout.
        View dialog = LayoutInflater.from(getActivity()).inflate(R.layout.ordermanager_contact_dialog, null);
        TextView tvPhone = (TextView) dialog.findViewById(R.id.tv_phone);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.tv_message);
        tvPhone.setOnClickListener(this);
        tvMessage.setOnClickListener(this);
        paramBuilder.setView(dialog);
        // Cancel only closes the dialog and never calls the listener.
        paramBuilder.setNegativeButton("取消", new ContactDismissListener(this));
        return paramBuilder;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.tv_phone) {
            if (listener != null)
                listener.onPhoneClick();
        } else if (v.getId() == R.id.tv_message) {
            if (listener != null)
                listener.onMessageClick();
        }
        // The dialog closes after any click routed here, whether or not a listener is set.
        this.dismiss();
    }

    public interface ContactListener {
        void onPhoneClick();

        void onMessageClick();
    }
}
