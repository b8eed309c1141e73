/*
 * Shows a merchant information form prefilled from a Member passed through newInstance. onCreate
 * reads type and the member from the arguments. beforeInit sets the title and wires the back
 * button to BackClickListener, and initView binds five ClearEditText fields, filling address,
 * phone, contact and email when they are non-empty. The commit button goes to
 * MerchantInfoClickListener, which receives this fragment and so can reach its package-visible
 * fields and member.
 */
package com.velriro.lxq.manager.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.Member;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.ClearEditText;
import com.velriro.lxq.manager.widget.LoadingDialog;

@Deprecated
public final class PersonMessageFragment extends BaseFragment2{
    private Button commitButton;
    /**
     * Bound in initView but never prefilled from member.
     */
    ClearEditText accountEdit;
    ClearEditText contactEdit;
    ClearEditText phoneEdit;
    ClearEditText addressEdit;
    ClearEditText emailEdit;
    private int type;
    /**
     * Must be set from the arguments before initView runs, because initView reads from it without
     * a null check.
     */
    Member member;

    /**
     * initView needs a non-null bean, and it must be a Member because onCreate casts it back to
     * one.
     */
    public static Fragment newInstance(int type, BaseBean bean){
        Fragment fragment=new PersonMessageFragment();
        Bundle args=new Bundle();
        args.putInt("type",type);
        if (bean!=null)
            args.putSerializable("bean",bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle=getArguments();
        if (bundle!=null){
            // type defaults to 0 here when the key is absent.
            type=bundle.getInt("type",0);
            member= (Member) bundle.getSerializable("bean");
        }
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.person_message,parent,false);
    }

    @Override
    public final void beforeInit() {
        TextView titleText= (TextView) rootView.findViewById(R.id.common_title);
        titleText.setText("信息登记");

        // BackClickListener resolves navigation through this fragment's context.
        rootView.findViewById(R.id.common_left_one).setOnClickListener(new BackClickListener(this));
    }

    @Override
    public final void initView() {
        // Stored in the inherited loadingDialog field.
        loadingDialog=new LoadingDialog(activity);
        commitButton= (Button) rootView.findViewById(R.id.btn_commit);

        accountEdit = (ClearEditText) rootView.findViewById(R.id.edt_account);
        contactEdit = (ClearEditText) rootView.findViewById(R.id.edt_contact);
        phoneEdit = (ClearEditText) rootView.findViewById(R.id.edt_phone);
        addressEdit = (ClearEditText) rootView.findViewById(R.id.edt_address);
        emailEdit = (ClearEditText) rootView.findViewById(R.id.edt_email);

        // Each field is filled only when isEmptys rejects the value, so a blank member value
        // leaves the field as inflated.
        String add=member.getAddress();
        if (!CommonUtils.mUtils.isEmptys(add))
            addressEdit.setText(add);
        String pho=member.getPhone();
        if (!CommonUtils.mUtils.isEmptys(pho))
            phoneEdit.setText(pho);
        String cone=member.getPeople();
        // The contact field shows the member's people value.
        if (!CommonUtils.mUtils.isEmptys(cone))
            contactEdit.setText(cone);
        String ema=member.getEmail();
        if (!CommonUtils.mUtils.isEmptys(ema))
            emailEdit.setText(ema);
    }

    @Override
    public final void initListener() {
        commitButton.setOnClickListener(new MerchantInfoClickListener(this));
    }

    @Override
    public final void initEvent() {
    }
}
