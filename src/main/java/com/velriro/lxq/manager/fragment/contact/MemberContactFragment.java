/*
 * Shows a shop's contacts as an alphabetical letter list, loading them with one request whose
 * reply MemberContactCallback handles through handler23. The type argument picks which list is
 * requested and which list the callback reads. onCancel sends the request once, guarded by the
 * inherited loaded flag, and MemberRetryClickListener resets that flag to send it again.
 */
package com.velriro.lxq.manager.fragment.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.utils.EmptyViewHelper;
import com.shop.manager.R;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.Member;
import com.velriro.lxq.manager.exteranal.letterview.LetterListView;
import com.velriro.lxq.manager.exteranal.letterview.MyMemberContactLetterAdapter;
import com.easemob.easeui.widget.WeakHandler;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MemberContactFragment extends BaseFragment2 {
    /**
     * Stays -1 when no arguments are set, which requests type 2 and makes the callback read the
     * merchants list.
     */
    int type = -1;
    private WeakHandler handler23 = new WeakHandler(new MemberContactCallback(this));
    LetterListView letterListView;
    MyMemberContactLetterAdapter memberAdapter;
    EmptyViewHelper refreshHelper;

    List<Member> memberList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With arguments but no "type" key, the value becomes 1.
            type = bundle.getInt("type", 1);
        }
    }

    @Override
    public final void beforeInit() {

    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.contact_letterlistview, container, false);
    }

    @Override
    public final void initView() {
        letterListView = (LetterListView) rootView.findViewById(R.id.letterListView);
        refreshHelper = new EmptyViewHelper(letterListView, context);
    }

    @Override
    public final void initListener() {
        // Dereferences refreshHelper, so initView must have run first.
        refreshHelper.setOnEmptyClickListener(new MemberRetryClickListener(this));
    }

    @Override
    public final void initEvent() {

    }

    @Override
    public final void onCancel() {
        if (loaded == false) {
            // The flag is set before sending, so repeated onCancel calls send nothing until a
            // retry clears it.
            loaded = true;
            List<NameValuePair> params = new LinkedList<>();
            params.add(new BasicNameValuePair("shopId",appContext.getCurrentShopId() + ""));
            params.add(new BasicNameValuePair("pageNo",0 + ""));
            // A single page of 1000 entries lets the whole list arrive in one reply; the callback
            // sorts it locally.
            params.add(new BasicNameValuePair("pageSize",1000 + ""));
            params.add(new BasicNameValuePair("order", 0 + "," + 0));
            if (type == 1) {
                params.add(new BasicNameValuePair("type",1 + ""));
            } else {
                params.add(new BasicNameValuePair("type",2 + ""));
            }
            // 11 is the message code the callback treats as a result reply.
            sessionManager.postByKey("shopapp_contacts", handler23, params, GetResult.class, 11);
        }
    }

}
