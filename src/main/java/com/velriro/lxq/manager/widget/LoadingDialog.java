/*
 * Wraps a second Dialog built with the dialogstyle theme and the small loading layout. show,
 * dismiss and isShowing act on that inner dialog, not on this one. The inner dialog ignores
 * touches outside it but can still be cancelled, and setMessage changes its text line.
 */
package com.velriro.lxq.manager.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.progressbar.ProgressWheel;

public final class LoadingDialog extends Dialog
{

    public LoadingDialog(Context context)
    {
        super(context);
        this.context = context;
        dialog = new Dialog(context, R.style.dialogstyle);
        View view = LayoutInflater.from(this.context).inflate(R.layout.loading_dialog_small, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        progressWheel = (ProgressWheel)view.findViewById(R.id.bar);
        messageView = (TextView)view.findViewById(R.id.tv_msg);
    }

    public final void setMessage(String s)
    {
        messageView.setText(s);
    }

    @Override
    public final synchronized void dismiss()
    {
        dialog.dismiss();
    }

    @Override
    public final synchronized void show()
    {
        // Checking isShowing first makes repeated show calls harmless.
        if(!dialog.isShowing())
        {
            dialog.show();
        }
    }

    @Override
    public final boolean isShowing()
    {
        return dialog.isShowing();
    }

    private Context context;
    public Dialog dialog;
    private TextView messageView;
    private ProgressWheel progressWheel;
}
