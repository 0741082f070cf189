/*
 * Signs a sales officer in and remembers the result. On creation it reads a saved login flag and,
 * when that flag is set, goes straight to MainActivity. Otherwise a button click checks that both
 * fields are non-blank, shows a progress dialog and starts a worker thread that sends the name and
 * PIN through ConnApi.getAuthenticateUser. When the body's status is "200", the response handler
 * writes the user id, sales code and login flag to shared preferences, opens MainActivity and
 * closes this screen. Any other outcome shows a Snackbar and stays, and every outcome dismisses
 * the progress dialog.
 */
package com.example.yasinhosain.paywellaccountopening.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.yasinhosain.paywellaccountopening.R;
import com.example.yasinhosain.paywellaccountopening.network.ConnApi;
import com.example.yasinhosain.paywellaccountopening.network.MyNetwork;
import com.example.yasinhosain.paywellaccountopening.pojo.LoginResponsePojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogInActivity extends Activity {

    private EditText etUserName;
    private EditText etPinCode;
    private Button buttonLogin;
    private ProgressDialog progressDialog;

    /**
     * Assigned in initViews, and onCreate reads it right after, so initViews must run first.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Holds the latest worker thread; each callback interrupts whatever thread this field holds
     * when it runs.
     */
    private Thread getDataThread;

    /**
     * Names the private preferences file; the three keys below are written there after a
     * successful login.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String userId = "userIdKey";
    public static final String logIn = "logInKey";
    public static final String salesCode = "salesCode";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();
        // A stored true flag means a past login succeeded, so the form is skipped; finish removes
        // this screen from the back stack.
        if (sharedPreferences.getBoolean(logIn, false)) {
            Intent i = new Intent(LogInActivity.this, MainActivity.class);
            startActivity(i);
            finish();
        }

    }


    private void initViews() {
        etUserName = (EditText) findViewById(R.id.etUserName);
        etPinCode = (EditText) findViewById(R.id.etPassword);
        buttonLogin = (Button) findViewById(R.id.btnLogin);
        sharedPreferences = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);
        progressDialog = new ProgressDialog(LogInActivity.this);
        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The blank checks use trimmed text, but the values sent below are untrimmed, so
                // leading or trailing spaces reach the server.
                if (etUserName.getText().toString().trim().length() == 0) {
                    etUserName.setError("Please fill");
                } else if (etPinCode.getText().toString().trim().length() == 0) {
                    etPinCode.setError("Please fill");
                } else {
                    final String userName = etUserName.getText().toString();
                    final String pass = etPinCode.getText().toString();
                    Log.d("Enu_test", userName);
                    // The dialog stays up until a response or failure callback dismisses it.
                    progressDialog.show();
                    getDataThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            sendUserDataToServer(userName, pass);
                        }
                    });
                    getDataThread.start();
                }
            }
        });
    }

    private void sendUserDataToServer(final String userName, final String pass) {
        // Builds the call from MyNetwork's sales-officer client and enqueues it; the result
        // arrives in one of the two callbacks below.
        Call<LoginResponsePojo> callLogin = MyNetwork.getSalesOfficerRetrofit().create(ConnApi.class).getAuthenticateUser(userName, pass);
        callLogin.enqueue(new Callback<LoginResponsePojo>() {
            @Override
            public void onResponse(Call<LoginResponsePojo> call, Response<LoginResponsePojo> response) {

                // Non-2xx responses show the same message as a failed connection.
                if (response.isSuccessful()) {
                    LoginResponsePojo repose = response.body();
                    // Success is decided by the status string in the body, not by the HTTP code. A
                    // 2xx reply with any status other than "200" shows the server's message and
                    // stays on this screen.
                    if (repose.getStatus().equals("200")) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString(userId, repose.getUser().getId());
                        editor.putBoolean(logIn, true);
                        editor.putString(salesCode, response.body().getUser().getSalesCode());
                        // commit writes synchronously, so the flag is stored before MainActivity
                        // starts and before a later launch reads it in onCreate.
                        editor.commit();
                        Snackbar.make(findViewById(R.id.loginLinearLayout), repose.getMessage(), Snackbar.LENGTH_SHORT).show();
                        Intent intent = new Intent(LogInActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                        progressDialog.dismiss();
                        getDataThread.interrupt();
                    } else {
                        Snackbar.make(findViewById(R.id.loginLinearLayout), repose.getMessage(), Snackbar.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                        getDataThread.interrupt();
                    }
                } else {
                    Snackbar.make(findViewById(R.id.loginLinearLayout), "Something occurred wrong!!!!", Snackbar.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                    getDataThread.interrupt();
                }
            }

            @Override
            public void onFailure(Call<LoginResponsePojo> call, Throwable t) {
                // Network and parsing failures land here, and only this path logs the throwable.
                Log.d("LoginConError", t.toString());
                Snackbar.make(findViewById(R.id.loginLinearLayout), "Something occurred wrong!!!!", Snackbar.LENGTH_SHORT).show();
                progressDialog.dismiss();
                getDataThread.interrupt();
            }
        });
    }


}
