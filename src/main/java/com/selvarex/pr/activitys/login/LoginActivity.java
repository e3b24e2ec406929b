/*
 * Runs a two-tab phone login and account registration screen: the tab listener swaps which input
 * panel is visible and clears every input, and one click handler routes each button by view id.
 * Login checks that phone and password are filled, calls api.toLogin, saves the returned access
 * token under "apptoken", and then either reports a stored pay status of "1" through api.setVip or
 * copies the server's VIP flag into that pay status before finishing. Registration calls
 * api.sendCode, which starts a 120-second countdown on the code button driven by handler messages,
 * and a successful api.toRegister runs the same login sequence with the entered credentials. The
 * views are assigned by LoginActivity_ViewBinding, and onDestroy drops any pending countdown tick.
 */
package com.selvarex.pr.activitys.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.selvarex.lib_base.funinterfaces.IBaseRequestImp;
import com.selvarex.lib_base.net.BaseBack;
import com.selvarex.lib_base.utils.SPUtil;
import com.selvarex.lib_base.utils.ToastUtil;
import com.selvarex.pr.R;
import com.selvarex.pr.activitys.BaseActivity;
import com.selvarex.pr.activitys.ForgetActivity;
import com.selvarex.pr.activitys.PrivacyActivity;
import com.selvarex.pr.beans.LoginBean;
import com.selvarex.pr.beans.MineDataBean;
import com.selvarex.pr.net.Api;

/**
 * 功能:登  录
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.login_phone_edit)
    EditText loginPhoneEdit;
    @BindView(R.id.login_password_edit)
    EditText loginPasswordEdit;
    @BindView(R.id.register_phone_edit)
    EditText registerPhoneEdit;
    @BindView(R.id.register_code_edit)
    EditText registerCodeEdit;
    @BindView(R.id.get_code_click)
    TextView getCodeClick;
    @BindView(R.id.register_password_edit)
    EditText registerPasswordEdit;
    @BindView(R.id.check)
    CheckBox check;
    @BindView(R.id.login_ll)
    LinearLayout loginLl;
    @BindView(R.id.register_ll)
    LinearLayout registerLl;

    /**
     * toLogin fills phone and passWord from the login inputs, and a tab switch resets all three to
     * "" and writes them into every input; getCode and toRegister use local variables of the same
     * names instead.
     */
    private String phone;
    private String passWord;
    private String code;

    /**
     * Seconds left on the code button countdown, read and changed only by handler. Starting at
     * 120, the first tick shows 119 and each later tick comes one second after the previous one,
     * so 0 shows after 119 seconds and the label comes back on the tick after that.
     */
    private int second=120;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the caller pass a non-Activity context, such as the application
     * context.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public Api onApiCreate() {
        return new Api(mContext);
    }

    @Override
    public View getTitleView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_login_layout;
    }

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        ImmersionBar.with(this).init();
        initView();
    }

    private void initView() {
        tablayout.addTab(tablayout.newTab().setText("手机登录"));
        tablayout.addTab(tablayout.newTab().setText("账号注册"));
        // The listener is added after both tabs exist, so it only runs on later tab changes, and
        // the starting visibility of the two panels comes from the layout.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Clearing all five inputs on every switch means a half-typed phone, password or
                // code never carries over to the other panel.
                phone="";
                passWord="";
                code="";

                loginPhoneEdit.setText(phone);
                loginPasswordEdit.setText(passWord);
                registerPhoneEdit.setText(phone);
                registerPasswordEdit.setText(passWord);
                registerCodeEdit.setText(code);

                // Position 0 is the first tab added ("手机登录") and shows the login panel; any other
                // position shows the registration panel.
                if(tab.getPosition()==0){
                    loginLl.setVisibility(View.VISIBLE);
                    registerLl.setVisibility(View.GONE);
                }else {
                    registerLl.setVisibility(View.VISIBLE);
                    loginLl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * LoginActivity_ViewBinding attaches a listener to each of these seven ids that forwards to
     * this method.
     */
    @OnClick({R.id.back_click, R.id.login_click, R.id.forget_click, R.id.get_code_click, R.id.register_click, R.id.policy_click, R.id.agreement_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_click:
                finish();
                break;
            case R.id.login_click:
                toLogin();
                break;
            case R.id.forget_click:
                ForgetActivity.startActivity(mContext);
                break;
            case R.id.get_code_click:
                getCode();
                break;
            case R.id.register_click:
                toRegister();
                break;
            case R.id.policy_click:
                // The policy link passes 1 and the agreement link passes 0; PrivacyActivity
                // decides what each value shows.
                PrivacyActivity.startActivity(mContext, 1);
                break;
            case R.id.agreement_click:
                PrivacyActivity.startActivity(mContext, 0);
                break;
        }
    }

    private void toLogin() {
        phone = loginPhoneEdit.getText().toString();
        passWord = loginPasswordEdit.getText().toString();
        // Phone is checked before password, so only the first empty field gets a toast and no
        // request is sent.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(mContext, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(passWord)) {
            ToastUtil.showShort(mContext, "请输入密码");
            return;
        }
        api.toLogin(phone, passWord, new IBaseRequestImp<LoginBean>() {
            @Override
            public void onRequestSuccess(LoginBean loginBean) {
                // The token is stored before either follow-up request, so setVip or mineData runs
                // after it has been saved.
                SPUtil.save(mContext, "apptoken","apptoken_key",loginBean.getAccess_token());
                String payStatus = SPUtil.getString(mContext, "pay_status", "pay_status_key");
                // If the pay status already saved on this device is "1", the server is told with
                // setVip("1"); otherwise the profile is fetched and its VIP flag is saved as the
                // new pay status. The screen finishes only from these follow-up success callbacks.
                if("1".equals(payStatus)){//支付成功逻辑
                    api.setVip("1", new IBaseRequestImp<BaseBack>() {
                        @Override
                        public void onRequestSuccess(BaseBack baseBack) {
                            ToastUtil.showShort(mContext,"支付成功");
                            finish();
                        }
                    });
                }else {
                    new Api(mContext).mineData(new IBaseRequestImp<MineDataBean>() {
                        @Override
                        public void onRequestSuccess(MineDataBean mineDataBean) {
                            MineDataBean.UserInfoBean userInfo = mineDataBean.getUser_info();
                            // Writes the server's is_vip value over the local pay status, which
                            // the "1" check above reads on the next login.
                            SPUtil.save(mContext,"pay_status","pay_status_key",userInfo.getIs_vip());
                            finish();
                        }
                    });
                }
            }
        });
    }

    /**
     * Only an empty phone is rejected here; the countdown starts only once the send-code request
     * succeeds.
     */
    private void getCode() {
        String phone = registerPhoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(mContext, "请输入手机号");
            return;
        }
        api.sendCode(phone, 1, new IBaseRequestImp<BaseBack>() {
            @Override
            public void onRequestSuccess(BaseBack baseBack) {
                // A message with what == 1 starts the countdown; the handler then reschedules
                // itself once a second.
                handler.sendEmptyMessage(1);
                ToastUtil.showShort(mContext,baseBack.getMsg());
            }
        });

    }

    /**
     * Validates phone, then password, then code, stopping at the first empty one with a toast.
     */
    public void toRegister() {
        String phone = registerPhoneEdit.getText().toString();
        String password = registerPasswordEdit.getText().toString();
        String code = registerCodeEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(mContext, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShort(mContext, "请输入密码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShort(mContext, "请输入验证码");
            return;
        }
        api.toRegister(phone, code, password, new IBaseRequestImp<BaseBack>() {
            @Override
            public void onRequestSuccess(BaseBack baseBack) {
                ToastUtil.showShort(mContext,baseBack.getMsg());

                // After registering, the same phone and password are used to log in, repeating
                // toLogin's token save and pay status handling.
                api.toLogin(phone, password, new IBaseRequestImp<LoginBean>() {
                    @Override
                    public void onRequestSuccess(LoginBean loginBean) {
                        SPUtil.save(mContext, "apptoken","apptoken_key",loginBean.getAccess_token());
                        String payStatus = SPUtil.getString(mContext, "pay_status", "pay_status_key");
                        if("1".equals(payStatus)){//支付成功逻辑
                            api.setVip("1", new IBaseRequestImp<BaseBack>() {
                                @Override
                                public void onRequestSuccess(BaseBack baseBack) {
                                    ToastUtil.showShort(mContext,"支付成功");
                                    finish();
                                }
                            });
                        }else {
                            new Api(mContext).mineData(new IBaseRequestImp<MineDataBean>() {
                                @Override
                                public void onRequestSuccess(MineDataBean mineDataBean) {
                                    MineDataBean.UserInfoBean userInfo = mineDataBean.getUser_info();
                                    SPUtil.save(mContext,"pay_status","pay_status_key",userInfo.getIs_vip());
                                    finish();
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Created with no Looper argument, so it handles messages on the thread that builds the
     * activity, which lets handleMessage update views directly.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Each tick turns off clicks on the code button, shows the remaining seconds and
            // queues the next tick one second later; when second reaches 0 it restores 120, the
            // label and clickability instead of queuing another.
            if (msg.what == 1) {
                getCodeClick.setClickable(false);
                if (second > 0) {
                    second--;
                    getCodeClick.setText(String.valueOf(second));
                    Message msgs = handler.obtainMessage(1);
                    handler.sendMessageDelayed(msgs, 1000);
                } else {
                    second = 120;
                    getCodeClick.setText("获取验证码");
                    getCodeClick.setClickable(true);
                }
            }

        }

    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any queued tick so the countdown stops changing views once the activity is
        // destroyed.
        handler.removeMessages(1);
    }
}
