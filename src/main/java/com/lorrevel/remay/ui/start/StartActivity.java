/*
 * Splash screen that fades in an image and, depending on saved preferences, logs the user in again
 * without input or sends them to onboarding or the login screen. The fade drives the flow. When it
 * starts, any saved password login or third-party login is replayed through UserNetManager. When
 * it ends, redirectTo picks FirstStartActivity or LoginActivity, but only if neither login is
 * saved. A successful login stores host and token, opens MainActivity, then getUploadToken fetches
 * the upload token before the splash finishes. A failed login opens LoginActivity.
 */
package com.lorrevel.remay.ui.start;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrevel.remay.R;
import com.lorrevel.remay.RMApp;
import com.lorrevel.remay.net.base.BaseRequest;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.UserNetManager;
import com.lorrevel.remay.net.model.request.LoginRequest;
import com.lorrevel.remay.net.model.request.ThirdLoginRequest;
import com.lorrevel.remay.net.model.response.LoginResponse;
import com.lorrevel.remay.net.model.response.ThirdLoginResponse;
import com.lorrevel.remay.net.model.response.UploadtokenResponse;
import com.lorrevel.remay.ui.MainActivity;
import com.lorrevel.remay.ui.login.LoginActivity;
import com.lorrevel.remay.util.PrefHelper;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

public class StartActivity extends AppCompatActivity {

    /**
     * Filled by StartActivity$$ViewBinder during ButterKnife.bind, so it is usable only after
     * setContentView and bind have run.
     */
    @Bind(R.id.splash)
    ImageView msplash;
    private boolean firstStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_splash);
        ButterKnife.bind(this);
        // Opened from a push notification click
        XGPushClickedResult click = XGPushManager.onActivityStarted(this);
        // A click on a closed app starts it as usual; while the app runs, this extra splash closes.
        if (click != null && !isTaskRoot()) {
            finish();
        }
        // Unregisters push on every splash start, including starts from a notification click.
        XGPushManager.unregisterPush(this);
        // Fades from 20% to full opacity over 1200 ms; the login requests start with the fade, so
        // they run while it plays.
        AlphaAnimation aa = new AlphaAnimation(0.2f, 1.f);
        aa.setDuration(1200);
        aa.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // Replays the saved account and password. The splash stays open on success until
                // getUploadToken finishes it, so the user does not return here with back.
                if (PrefHelper.getLoginState(RMApp.mContext)) {
                    String mobile = PrefHelper.getLastAccount(RMApp.mContext);
                    String password = PrefHelper.getLastPwd(RMApp.mContext);
                    UserNetManager.Instance.login(new LoginRequest(mobile, password), new CallBack<LoginResponse>(StartActivity.this) {
                        @Override
                        protected void onSuccess(LoginResponse result) {
                            // Host and session token are stored before MainActivity starts, so
                            // they are in preferences when that screen opens.
                            PrefHelper.setHost(RMApp.mContext, result.qiniu_host);
                            PrefHelper.setToken(RMApp.mContext, result.token);
                            startActivity(new Intent(StartActivity.this, MainActivity.class));
                            getUploadToken();
                        }

                        @Override
                        protected void onFailure(int code) {
                            // Any failure code sends the user to manual login and closes the
                            // splash at once.
                            startActivity(new Intent(StartActivity.this, LoginActivity.class));
                            finish();
                        }
                    });
                }
                // Checked on its own, not as an else of the password login, and replays the saved
                // third-party code the same way.
                if(PrefHelper.getThirdLoginState(RMApp.mContext)){
                    String code=PrefHelper.getCode(RMApp.mContext);
                    UserNetManager.Instance.thirdLogin(new ThirdLoginRequest(code,1), new CallBack<ThirdLoginResponse>(StartActivity.this) {
                        @Override
                        protected void onSuccess(ThirdLoginResponse result) {
                            PrefHelper.setHost(RMApp.mContext, result.qiniu_host);
                            PrefHelper.setToken(RMApp.mContext, result.token);
                            startActivity(new Intent(StartActivity.this, MainActivity.class));
                            getUploadToken();
                        }

                        @Override
                        protected void onFailure(int code) {
                            startActivity(new Intent(StartActivity.this, LoginActivity.class));
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Navigation here happens only when no saved login exists; otherwise the login
                // callbacks above decide where to go and when to finish.
                if (!PrefHelper.getThirdLoginState(RMApp.mContext) && !PrefHelper.getLoginState(RMApp.mContext)) {
                    redirectTo();
                }
            }
        });
        msplash.startAnimation(aa);
    }

    private void redirectTo() {
        // The flag reads false until it is first set, so only the first launch shows
        // FirstStartActivity. Setting it to true sends later launches to LoginActivity.
        if (!PrefHelper.getFirstLogin(this)) {
            startActivity(new Intent(this, FirstStartActivity.class));
            PrefHelper.setFirstLogin(this, true);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        // Closing the splash keeps back navigation from returning to it.
        finish();
    }

    /**
     * Stores the upload token and then finishes the splash. On failure no token is stored and the
     * splash is finished as well.
     */
    private void getUploadToken() {
        // Both callbacks finish the splash, so the user reaches MainActivity even if no upload
        // token is stored.
        UserNetManager.Instance.getuploadtoken(new BaseRequest(), new CallBack<UploadtokenResponse>(this) {
            @Override
            protected void onSuccess(UploadtokenResponse result) {
                PrefHelper.setQiNiuToken(RMApp.mContext, result.upload_token);
                finish();
            }

            @Override
            protected void onFailure(int code) {
                finish();
            }
        });
    }
}
