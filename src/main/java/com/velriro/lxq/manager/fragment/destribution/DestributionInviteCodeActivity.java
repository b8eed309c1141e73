/*
 * Shows a distribution invite code and lets the user share it. It reads three extras: "type"
 * (default 1), "Code" and "id". With type 1 the title is "添加成功", the code from the extra is shown,
 * and two links lead to adding another member or to the manager; each link closes this screen.
 * With type 2 the links are hidden, and if the id is not empty, afterInit requests
 * getBranchInviteCode with inviteCallback. The share button opens a ShareDialog that reports to
 * InviteShareListener.
 */
package com.velriro.lxq.manager.fragment.destribution;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseActivity3;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.fragment.destribution.share.ShareDialog;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class DestributionInviteCodeActivity extends BaseActivity3 implements View.OnClickListener {

    protected TextView title;
    protected ImageButton backButton;
    String code;
    SimpleResultCallback inviteCallback = new InviteCodeCallback(this);
    private TextView codeView;
    private Button shareButton;
    private TextView addMemberView;
    private TextView managerView;
    private int type;
    private String memberId;

    @Override
    public final void beforeInit() {
        setContentView(R.layout.destribution_invite_code);
    }

    @Override
    public final void initView() {
        // When the extra is missing, type is 1, the screen shown after a member is added.
        type = getIntent().getIntExtra("type", 1);
        code = getIntent().getStringExtra("Code");
        memberId = getIntent().getStringExtra("id");
        title = (TextView) findViewById(R.id.common_title);
        title.setText(type == 1 ? "添加成功" : "邀请码");
        backButton = (ImageButton) findViewById(R.id.common_left_one);
        backButton.setOnClickListener(new InviteCodeCloseListener(this));

    }

    @Override
    public final void initListener() {
        // sharePopup is created here, before the share button gets its click listener in
        // initData.
        sharePopup = new ShareDialog();
        sharePopup.setShareListener(new InviteShareListener(this));
        codeView = (TextView) findViewById(R.id.tv_invite_code);
        // codeView has to be found before this call, which writes the code from the extra or an
        // empty string into it.
        showInviteCode(code);
        shareButton = (Button) findViewById(R.id.btn_share);
        addMemberView = (TextView) findViewById(R.id.tv_add);
        managerView = (TextView) findViewById(R.id.tv_toManager);
        // Type 2 hides both follow-up links, so only sharing is left.
        if (type == 2) {
            addMemberView.setVisibility(View.GONE);
            managerView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void initData() {
        addMemberView.setOnClickListener(this);
        managerView.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    @Override
    public final void afterInit() {
        // Only type 2 fetches the code from the server; type 1 uses the code passed in the extra.
        if (type == 2) {
            if (!CommonUtils.mUtils.isEmptys(memberId)) {
                showLoading(null);
                List<OkHttpUtils.Param> params = new ArrayList<>();
                params.add(new OkHttpUtils.Param("id", memberId));
                getModel("getBranchInviteCode", params, inviteCallback, this);
            } else {
                // inlined log call; the message is built but not written anywhere
                Logger logger = this.toastUtil;
                if (logger.enabled && Logger.level <= 6) {
                    String tag = logger.getCallerInfo();
                    if (tag == null) {
                        "memberId--is not null".toString();
                    } else {
                        new StringBuilder().append(tag).append(" - ").append((Object) "memberId--is not null");
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_share:
                View parent = getWindow().getDecorView();
                // Opens the share dialog set up in initListener, with this activity as its host.
                sharePopup.show(this);
                break;
            case R.id.tv_add:
                openActivity(DestributionMemberEdtActivity.class);
                // finish() follows the launch, so going back from the new screen skips this one.
                finish();
                break;
            case R.id.tv_toManager:
                openActivity(DestributionManagerActivity.class);
                finish();
                break;
        }
    }

    final void showInviteCode(String code) {
        if (CommonUtils.mUtils.isEmptys(code)) {
            codeView.setText("");
        } else {
            // For example, the code "ABC" is shown as "邀请码 ABC".
            codeView.setText(String.format("邀请码 %1$s", code));
        }
    }

    @Override
    public void onDestroy() {
        // Cancels requests that carry this activity before the base class tears down.
        OkHttpUtils.cancelTag(this);
        super.onDestroy();
    }
}
