/*
 * Registers a new account from a phone number, an SMS-style verification code, a password and an
 * optional invite code, then logs the user in. The get-code button sends a verify request and
 * starts a two-minute countdown when the state is "0". The sign-up button checks the fields and
 * sends a register request. On success it calls loginWithSession and, if an invite code was typed,
 * loginWithCode with the same session; the two requests run independently. A successful user-info
 * lookup stores the session and profile in the app's temp data, sends a "login" mission request
 * and closes the screen.
 */
package com.mitano.mobile.chinamilitary.ui.activity;

import androidx.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GetJsonObjectRequest;
import com.mitano.lib_userplatform.bean.RegisterResponseCode;
import com.mitano.lib_userplatform.bean.UserInfoResponseCode;
import com.mitano.lib_userplatform.bean.VerifyResponseResponseCode;
import com.mitano.lib_userplatform.request.RegisterRequest;
import com.mitano.lib_userplatform.request.UserInfoRequest;
import com.mitano.lib_userplatform.request.VerifyRequest;
import com.mitano.mobile.chinamilitary.AppController;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.constant.ApiUrls;
import com.mitano.mobile.chinamilitary.constant.AppConstants;
import com.mitano.mobile.chinamilitary.databinding.SignUpActivityBinding;
import com.mitano.mobile.chinamilitary.ui.BaseSwipeBackActivity;
import com.mitano.mobile.chinamilitary.util.AppUtil;
import com.mitano.mobile.chinamilitary.util.PreferenceUtil;
import com.mitano.security.SecurityUtil;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * 注册
 */
public class SignUpActivity extends BaseSwipeBackActivity implements View.OnClickListener{

    /**
     * Assigned in onCreate; every handler and callback reads the input fields and the Snackbar
     * root through it.
     */
    SignUpActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before bindListeners runs, because that method dereferences the
        // buttons on it.
        binding = DataBindingUtil.setContentView(this, R.layout.sign_up_activity);
        setupToolbar(binding.toolbar);
        setSwipeBackEnabled(false);
        bindListeners();
    }

    private void bindListeners() {
        binding.btnSignUp.setOnClickListener(this);
        binding.btnGetCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // One listener (this activity) serves both buttons, so the dispatch compares view identity
        // against the bound buttons.
        if (view == binding.btnSignUp) {
            register();
        } else if (view == binding.btnGetCode) {
            sendVerifyCode();
        }
    }

    /**
     * 获取验证码
     */
    private void sendVerifyCode() {
        AppUtil.hideKeyboard(this);
        String phoneNo = binding.etPhone.getText().toString();
        // Only emptiness is checked; any non-empty text is sent as the phone number.
        if (TextUtils.isEmpty(phoneNo)) {
            Snackbar.make(binding.getRoot(), R.string.input_phone_no, Snackbar.LENGTH_SHORT).show();
        } else {
            try {
                VerifyRequest request = new VerifyRequest();
                // The listener is a raw Response.Listener, so the response arrives as Object and
                // is cast; a different response type would throw ClassCastException inside the
                // callback.
                request.send(this, AppConstants.USER_PLATFORM_APP_KEY, phoneNo, "1", new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        onVerifyCodeResult((VerifyResponseResponseCode) response);
                    }

                    public void onVerifyCodeResult(VerifyResponseResponseCode response) {
                        // Any state other than "0" is ignored here, so no message is shown for a
                        // refused request.
                        if ("0".equals(response.getState())) {
                            // Total 2 × 60 × 1000 = 120000 ms with 1000 ms ticks, so 120 ticks;
                            // each successful request creates and starts a new timer.
                            new VerifyCodeTimer(SignUpActivity.this, 2 * 60 * 1000L, 1000L).start();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                });
            } catch (Exception e) {
                // Exceptions thrown while building or sending the request are only logged, and the
                // user sees no feedback.
                e.printStackTrace();
            }
        }
    }

    /**
     * 注册
     */
    private void register() {
        AppUtil.hideKeyboard(this);
        final String phoneNo = binding.etPhone.getText().toString();
        final String verifyCode = binding.etVerifyCode.getText().toString();
        final String password = binding.etPassword.getText().toString();

        // Fields are checked in the order phone, code, password, and only the first empty one is
        // reported; with all three empty only the phone prompt appears.
        if (TextUtils.isEmpty(phoneNo)) {
            Snackbar.make(binding.getRoot(), R.string.input_phone_no, Snackbar.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(verifyCode)) {
            Snackbar.make(binding.getRoot(), R.string.input_verify_code, Snackbar.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(password)) {
            Snackbar.make(binding.getRoot(), R.string.input_password, Snackbar.LENGTH_SHORT).show();
        } else {
            RegisterRequest request = new RegisterRequest();
            try {
                request.send(this, AppConstants.USER_PLATFORM_APP_KEY, phoneNo, verifyCode, password, new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        onRegisterResult((RegisterResponseCode) response);
                    }

                    public void onRegisterResult(RegisterResponseCode response) {
                        // State "0" is success; the session from the response feeds both follow-up
                        // requests, which are started back to back without waiting for each other.
                        if ("0".equals(response.getState())) {
                            loginWithSession(response.getSession());
                            // The invite code is read when the register response arrives, not when
                            // the button was tapped, so text edited while the request was in
                            // flight is what gets sent.
                            String code = binding.etInviteCode.getText().toString();
                            if (!TextUtils.isEmpty(code)) {
                                loginWithCode(response.getSession(), code);
                            }

                        } else {
                            // On a non-"0" state the server's own message is shown as is.
                            Snackbar.make(binding.getRoot(), response.getMessage(), Snackbar.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Snackbar.make(binding.getRoot(), volleyError.getMessage(), Snackbar.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Submits the invite code. The signature is computed over the same four values that are
     * written into the query string, so the map and the URL must be changed together.
     */
    final void loginWithCode(String session, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionId", session);
        params.put("code", code);
        params.put("app", "chinamilitary");
        // The stored "serviceTime" value is preferred; when it is missing or empty, the device's
        // current date is used as an eight-digit year-month-day string.
        String date = PreferenceUtil.getString(this, "serviceTime");
        if (TextUtils.isEmpty(date)) {
            date = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(System.currentTimeMillis());
        }
        params.put("date", date);
        // Session and code are URI-encoded in the URL while the map holds the raw values that were
        // signed; the sign parameter is appended last.
        String url = ApiUrls.SUBMIT_CODE_URL + "?sessionId=" + Uri.encode(session) + "&code=" + Uri.encode(code)
                + "&app=chinamilitary&date=" + date + "&sign=" + SecurityUtil.signParamsAlt(this, params);
        // The final argument is null where SpecialActivity passes its params map, so every value
        // here travels in the URL of the POST.
        AppController.getApp().getQueueManager().addToRequestQueue(new GetJsonObjectRequest(Request.Method.POST, url,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // optString yields an empty string when "msg" is absent, so an empty toast
                        // can appear.
                        Toast.makeText(SignUpActivity.this, response.optString("msg"), Toast.LENGTH_SHORT).show();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }, null));
    }

    /**
     * Looks up the user profile for a session. Only when the state is "0" does it record the login
     * and close the screen; any other state returns silently and leaves the user on this screen.
     */
    final void loginWithSession(final String session) {
        UserInfoRequest request = new UserInfoRequest();
        try {
            request.send(SignUpActivity.this, AppConstants.USER_PLATFORM_APP_KEY, session, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    onLoginResult((UserInfoResponseCode) response);
                }

                public void onLoginResult(UserInfoResponseCode response) {
                    if (!"0".equals(response.getState())) {
                        return;
                    }
                    AppController.getApp().getTempData().login(
                            session,
                            response.getUserInfo().getNickname(),
                            response.getUserInfo().getHeadiconURL(),
                            response.getUserInfo().getUsername());
                    // The session must be stored in temp data first, because the mission request
                    // is sent after the login has been recorded.
                    AppController.getApp().sendMissionRequest(SignUpActivity.this, false, "login");
                    // This closes only this activity; the independent invite-code request may
                    // still finish afterwards and show its toast.
                    finish();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Snackbar.make(binding.getRoot(), volleyError.getMessage(), Snackbar.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
