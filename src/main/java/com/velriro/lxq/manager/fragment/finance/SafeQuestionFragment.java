/*
 * Safety-question screen with two modes taken from the "type" argument. In type 1 the user picks
 * two questions from popups and types answers, which CommitClickListener2 posts along with the
 * password from the "bean" argument. In type 2, initEvent loads the questions already set for the
 * shop and the user only types the answers. The pickers, popup items and commit button all write
 * into the package-private fields here. Every server reply for this screen returns through
 * handler18 to SafeQuestionHandler. initView must run before initListener, which uses
 * commitButton.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.ListPopupWindow;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.shop.manager.AppContext;
import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.CardUseDate;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.easemob.easeui.widget.WeakHandler;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class SafeQuestionFragment extends BaseFragment2 implements ISimpleDialogListener {
    private Button commitButton;
    TextView questionOneView;
    TextView questionTwoView;
    EditText answerOneInput;
    EditText answerTwoInput;
    /**
     * Replaced on each picker tap by the cached list and shared by both pickers.
     */
    List<CardUseDate> questionList = null;
    /**
     * Set by a popup pick or by the server list. CommitClickListener2 treats null as not yet
     * chosen.
     */
    CardUseDate questionOne = null;
    CardUseDate questionTwo = null;
    /**
     * Created on the first tap and then reused, so its rows stay the list that was current at that
     * first tap.
     */
    ListPopupWindow questionOnePopup;
    ListPopupWindow questionTwoPopup;
    /**
     * Read from the "bean" argument and must be a BundleBean, since onCreate casts it. It is null
     * when no bean was passed.
     */
    BundleBean bundleBean;
    /**
     * 1 sets the questions and 2 verifies them. Any other value leaves the commit button with
     * nothing to do.
     */
    int type;

    /**
     * Wraps SafeQuestionHandler. Requests 417, 5001 and 5003 name this handler as their reply
     * target.
     */
    WeakHandler handler18 = new WeakHandler(new SafeQuestionHandler(this));

    /**
     * The bean is optional. When it is omitted, onCreate reads null and type 1 refuses to submit.
     */
    public static Fragment newInstance(int type, BaseBean other) {
        SafeQuestionFragment fragment = new SafeQuestionFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        if (other != null) {
            arguments.putSerializable("bean", other);
        }
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 when the key is absent, a type that neither initView nor the commit
            // listener acts on.
            type = arguments.getInt("type");
            bundleBean = (BundleBean) arguments.getSerializable("bean");
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.cash_saft_question, container, false);
    }

    @Override
    public void beforeInit() {
    }

    @Override
    public void initView() {
        questionOneView = (TextView) rootView.findViewById(R.id.tv_question_one);
        questionTwoView = (TextView) rootView.findViewById(R.id.tv_question_two);

        answerOneInput = (EditText) rootView.findViewById(R.id.edt_result_one);
        answerTwoInput = (EditText) rootView.findViewById(R.id.edt_result_two);

        answerOneInput.setFilters(AppTools.tools.InputFilterEdt());
        answerTwoInput.setFilters(AppTools.tools.InputFilterEdt());

        commitButton = (Button) rootView.findViewById(R.id.btn_commit);
        if (type == 1) {
            commitButton.setText("完成");

            questionOneView.setOnClickListener(new QuestionOneClickListener(this));
            questionTwoView.setOnClickListener(new QuestionTwoClickListener(this));

        } else if (type == 2) {
            commitButton.setText("下一步");

            // Type 2 registers no picker listeners, so the questions stay as the server set them.
            questionOneView.setClickable(false);
            questionTwoView.setClickable(false);
        }
    }

    @Override
    public void initListener() {
        commitButton.setOnClickListener(new CommitClickListener2(this));
    }

    @Override
    public void initEvent() {
        if (type == 2) {
            // This loading dialog is closed by dismissDialog in SafeQuestionHandler, which runs on
            // every reply.
            showLoading(null);

            List<NameValuePair> params = new LinkedList<NameValuePair>();
            params.add(new BasicNameValuePair("shopId", "" + appContext.getCurrentShopId()));
            // Reply code 417 makes the handler fill both questions from the first two list
            // entries.
            sessionManager.getByKey("shopapp_getSafeQuestionList", handler18, params, GetResult.class, 417);
        }
    }

    /**
     * Builds a modal, full-size popup list. Item picks are routed by item (1 or 2) to questionOne
     * or questionTwo, and dismissal clears the view's selected state.
     */
    final ListPopupWindow createPopup(List<CardUseDate> list, TextView view, int item){
        ListPopupWindow popupWindow = new ListPopupWindow(context);
        popupWindow.setModal(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent_aa));
        popupWindow.setAdapter(new QuestionAdapter(this, context, list, list));
        popupWindow.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NOT_NEEDED);
        popupWindow.setDropDownAlwaysVisible(true);
        // -1 is MATCH_PARENT, so the popup fills the available width and height.
        popupWindow.setWidth(-1);
        popupWindow.setHeight(-1);
        popupWindow.setVerticalOffset(DensityUtils.dpToPx(context, 1F));
        popupWindow.setHorizontalOffset(-AppContext.getScreenWidth());

        popupWindow.setOnItemClickListener(new QuestionItemClickListener(this, list, view, popupWindow, item));
        popupWindow.setOnDismissListener(new PopupDismissListener2(this, view));
        return popupWindow;
    }

    /**
     * The 5001 success dialog targets this fragment, so its positive button lands here and closes
     * the activity. The request code is not checked.
     */
    @Override
    public void onPositiveButtonClicked(int requestCode) {
        activity.finish();
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {
    }
}
