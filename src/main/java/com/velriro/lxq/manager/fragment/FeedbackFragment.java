/*
 * Shows a feedback form with content and contact fields and a commit button. initView creates the
 * loading dialog, binds the fields and applies the shared input filter. initListener attaches
 * FeedbackCommitClickListener, which validates the form and posts it with callback.
 * FeedbackRequestCallback thanks the user and clears both fields, and teardown hides the keyboard
 * and disables the inputs.
 */
package com.velriro.lxq.manager.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.widget.LoadingDialog;

public final class FeedbackFragment extends BaseFragment2 {

    /**
     * Package-visible so the click listener and the request callback can read and clear it.
     */
    EditText contentEdit;
    EditText contactEdit;
    private Button commitButton;

    /**
     * Created along with the fragment and reused for every submission.
     */
    SimpleResultCallback callback = new FeedbackRequestCallback(this);

    @Override
    public final View createView(LayoutInflater inflater,
                                 ViewGroup viewGroup) {
        return inflater.inflate(R.layout.lay_person_feedback,
                viewGroup, false);
    }

    @Override
    public final void beforeInit() {
    }

    @Override
    public final void initView() {
        // Stored in the inherited loadingDialog field, which FeedbackCommitClickListener shows on
        // submit.
        loadingDialog = new LoadingDialog(activity);

        contentEdit = (EditText) rootView.findViewById(R.id.edt_content);
        contactEdit = (EditText) rootView.findViewById(R.id.edt_contact);
        // Both fields receive the same filter array from AppTools.
        contentEdit.setFilters(AppTools.tools.InputFilterEdt());
        contactEdit.setFilters(AppTools.tools.InputFilterEdt());

        commitButton = (Button) rootView.findViewById(R.id.btn_commit);
    }

    @Override
    public final void initListener() {
        commitButton.setOnClickListener(new FeedbackCommitClickListener(this));

    }

    @Override
    public final void initEvent() {

    }


    /**
     * Runs while the view is still attached, before super.onDestroyView. The keyboard is hidden
     * through each field's own window token, whichever of them holds it.
     */
    @Override
    public final void onDestroyView() {
        //输入框隐藏键盘
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).
                hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).
                hideSoftInputFromWindow(contactEdit.getWindowToken(), 0);
        super.onDestroyView();
    }

    /**
     * Runs after super.onDestroy. Both inputs are disabled and made unfocusable.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        contentEdit.setEnabled(false);
        contentEdit.setFocusable(false);
        contentEdit.setFocusableInTouchMode(false);
        contactEdit.setEnabled(false);
        contactEdit.setFocusable(false);
        contactEdit.setFocusableInTouchMode(false);
    }
}
