/*
 * Provides the account and password login form. initView looks up the views, initListener wires
 * listeners onto them, so it needs initView to have run first, and initEvent prefills the saved
 * account. Submitting through the button or the keyboard action calls login(), which validates the
 * input, encrypts the password and posts a "login" request whose result goes to LoginCallback. A
 * checkbox toggles password visibility, and requests tagged with this fragment are cancelled on
 * destroy.
 */
package com.shop.manager;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.base.BackClickListener;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.ui.RegisterActivity;
import com.velriro.lxq.manager.utils.EncryptUtils;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.widget.ClearEditText;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LoginInputFragment extends BaseFragment2 implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    /**
     * Package-private so AccountTextWatcher, PasswordEditorActionListener and LoginCallback can
     * reach these views directly.
     */
    ClearEditText accountInput;
    EditText passwordInput;
    Button loginButton;
    private TextView forgetPasswordView;

    /**
     * Set by login() before the request is posted and read by LoginCallback when the result
     * arrives; password holds the encrypted, lower-cased value.
     */
    String account = null;
    String password = null;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.login_input, container, false);
    }

    @Override
    public final void beforeInit() {
        View view = rootView;
        ((TextView) view.findViewById(R.id.common_title)).setText("登录");
        view.findViewById(R.id.common_left_one).setOnClickListener(new BackClickListener(this));
    }

    @Override
    public final void initView() {
        View view = rootView;
        accountInput = (ClearEditText) view.findViewById(R.id.edt_account);
        passwordInput = (EditText) view.findViewById(R.id.edt_password);
        accountInput.setFilters(AppTools.tools.InputFilterEdt());
        passwordInput.setFilters(AppTools.tools.InputFilterEdt());
        forgetPasswordView = (TextView) view.findViewById(R.id.tv_forget_password);
        loginButton = (Button) view.findViewById(R.id.btn_login);

    }

    @Override
    public final void initListener() {
        // A single watcher instance serves both fields, so the button state always reflects the
        // pair.
        AccountTextWatcher textWatcher = new AccountTextWatcher(this);
        passwordInput.setOnEditorActionListener(new PasswordEditorActionListener(this));
        accountInput.addTextChangedListener(textWatcher);
        passwordInput.addTextChangedListener(textWatcher);
        loginButton.setOnClickListener(this);
        forgetPasswordView.setOnClickListener(this);
        ((CheckBox) rootView.findViewById(R.id.cbox_pwd_state)).setOnCheckedChangeListener(this);


    }

    @Override
    public final void initEvent() {
        // Prefills the account that LoginCallback saved; setText also fires the watcher, which
        // keeps the button disabled while the password is empty.
        String account = CacheStore.getInstance().getDefaultPrefs(context).getString("account", "");
        if (!CommonUtils.mUtils.isEmptys(account)) {
            accountInput.setText(account);
        } else {
            accountInput.setText("");
        }

    }

    /**
     * Checks the account first and then the password, showing a toast and returning on the first
     * empty one; the dialog and the request happen only after both pass.
     */
    final void login() {
        String account = accountInput.getText().toString();
        if (CommonUtils.mUtils.isEmptys(account)) {
            ToastUtils.show(context, "请输入帐号！");
            return;
        }
        String password = passwordInput.getText().toString();
        if (CommonUtils.mUtils.isEmptys(password)) {
            ToastUtils.show(context, "请输入密码！");
            return;
        }
        this.account = account;
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.setMessage("登录中......");
        loadingDialog.show();
        // Only this encrypted, default-locale lower-cased form is kept and sent; the typed text is
        // not put in the parameters.
        this.password = EncryptUtils.encrypt(password.toString()).toLowerCase(Locale.getDefault());
        List<OkHttpUtils.Param> params = new ArrayList<>();
        params.add(new OkHttpUtils.Param("phone", account));
        params.add(new OkHttpUtils.Param("password", this.password));
        // Passing this fragment as the tag lets onDestroy cancel the request through
        // OkHttpUtils.cancelTag.
        postRequest("login", params, loginCallback, this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                // The analytics event is recorded even when login() returned early on empty input.
                MobclickAgent.onEvent(context, "LoginUI_LoginClick");
                break;
            case R.id.tv_forget_password:
                Intent forgetPwdIntent = new Intent(context, RegisterActivity.class);
                // The register screen is reused for a forgotten password with type 2; the preview
                // fragment opens it with type 1.
                forgetPwdIntent.putExtra("type", 2);
                startActivity(forgetPwdIntent);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.cbox_pwd_state) {
            if (isChecked) {
                passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            CharSequence charSequence = passwordInput.getText().toString();
            if (!TextUtils.isEmpty(charSequence)) {
                // Places the cursor at the end of the text after the switch, and is skipped when
                // the field is empty.
                passwordInput.setSelection(charSequence.length());
            }
        }
    }

    /**
     * Created with the fragment, so every login() call reuses this same callback bound to it.
     */
    SimpleResultCallback loginCallback = new LoginCallback(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkHttpUtils.cancelTag(this);
    }

}
