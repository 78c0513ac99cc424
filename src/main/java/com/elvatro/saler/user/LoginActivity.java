/*
 * Reads the trimmed account and password, rejects either one when empty with an error message, and
 * passes valid input to the injected LoginPresenter, which reports back through loginSuccess.
 */
package com.elvatro.saler.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.elvatro.saler.MainActivity;
import com.elvatro.saler.ManagerActivity;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpActivity;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.MyTool;

/**
 * Login: account and password are posted; the returned user is saved as "User" and routed to
 * its home screen as WelcomeActivity routes.
 */
@CreatePresenter(presenter = {LoginPresenter.class})
public class LoginActivity extends BaseMvpActivity implements LoginView {

    // Filled by PresenterProviders.inject, which matches this field's type against the
    // @CreatePresenter classes.
    @PresenterVariable
    private LoginPresenter loginPresenter;

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    public void init() {
        aq.id(R.id.btn_login).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = ((EditText) findViewById(R.id.et_account)).getText().toString().trim();
                String password = ((EditText) findViewById(R.id.et_password)).getText().toString().trim();
                // The account is checked first, so with both empty only the account message shows;
                // input of only spaces counts as empty after trim.
                if (TextUtils.isEmpty(account)) {
                    showError("请输入账号");
                } else if (TextUtils.isEmpty(password)) {
                    showError("请输入密码");
                } else {
                    loginPresenter.login(account, password);
                }
            }
        });
    }

    @Override
    public void loginSuccess(User model) {
        // The current id and token are copied into the old slots before saving, so the stored User
        // keeps them alongside the live ones.
        model.setOldid(model.getId());
        model.setOldtoken(model.getToken());
        MyTool.save(model, getBaseContext(), "User");
        // Only the exact string "1" routes to ManagerActivity; null, empty or any other value,
        // such as "0", goes to MainActivity, and the isEmpty check keeps equals off null.
        if (!TextUtils.isEmpty(model.getIs_manager()) && model.getIs_manager().equals("1")) {
            startActivity(new Intent(this, ManagerActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        // finish closes this screen after the new activity starts, so Back from the home screen
        // does not return to login.
        finish();
    }

    // Empty: this screen does nothing with the user id callback.
    @Override
    public void onSuccessGetUserID(User model, int result) {
    }
}
