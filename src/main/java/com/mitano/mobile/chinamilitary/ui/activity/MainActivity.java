/*
 * Hosts the app's main screen: a data-bound layout with a toolbar, a content container holding a
 * MainFragment and a drawer holding a NavFragment. onCreate restores the shared Temp data and the
 * selected tab from saved state, builds the fragments, starts or stops push delivery and loads the
 * set of read article ids from the database. Fragments can then query and extend that set through
 * isRead and markAsRead. Drawer selections arrive through navListener and open other screens, most
 * of them gated on the login flag in the shared Temp object. Each onResume revalidates a logged-in
 * session with the server, and the back key either closes the drawer or needs a second press
 * within two seconds to quit.
 */
package com.mitano.mobile.chinamilitary.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.view.GravityCompat;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AlertDialog;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.android.pushservice.PushManager;
import com.mitano.lib_userplatform.bean.UserInfo;
import com.mitano.lib_userplatform.bean.UserInfoResponseCode;
import com.mitano.lib_userplatform.bean.ValidatorSessionResponseCode;
import com.mitano.lib_userplatform.request.UserInfoRequest;
import com.mitano.lib_userplatform.request.ValidateSessionRequest;
import com.mitano.mobile.chinamilitary.AppController;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.constant.AppConstants;
import com.mitano.mobile.chinamilitary.databinding.MainBinding;
import com.mitano.mobile.chinamilitary.entity.CachedEntity;
import com.mitano.mobile.chinamilitary.entity.NewsEntity;
import com.mitano.mobile.chinamilitary.listener.NavListener;
import com.mitano.mobile.chinamilitary.ui.BaseActivity;
import com.mitano.mobile.chinamilitary.ui.fragment.MainFragment;
import com.mitano.mobile.chinamilitary.ui.fragment.NavFragment;
import com.mitano.mobile.chinamilitary.ui.login.activity.LoginActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.SettingActivity;
import com.mitano.mobile.chinamilitary.util.AppUtil;
import com.mitano.mobile.chinamilitary.util.DatabaseUtil;
import com.mitano.mobile.chinamilitary.util.PreferenceUtil;
import com.mitano.mobile.chinamilitary.util.Temp;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity {
    private MainFragment mainFragment;

    MainBinding binding;
    NavFragment navFragment;

    /**
     * Ids of articles already opened, used only as a key set (values are always true); it is null
     * until loadReadRecords runs in onCreate, so isRead and markAsRead must not be called before
     * then.
     */
    private Map<String, Boolean> readRecords;
    /**
     * Time in milliseconds of the last back press that showed the quit prompt; starting at 0 makes
     * the first press always show the prompt.
     */
    private long lastBackPressTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (MainBinding) DataBindingUtil.setContentView(this, R.layout.main);

        AppController.getApp().getTempData().setMainRunning(true);

        setSupportActionBar(binding.toolbar);
        int currentPos = 0;
        // On a fresh launch savedInstanceState is null and position 0 is used; after recreation,
        // such as the night-mode switch below, the saved Temp replaces the app's shared one and
        // the previous tab position comes back.
        if (savedInstanceState != null) {
            Temp temp = (Temp) savedInstanceState.getSerializable("temp");
            if (temp != null)
                AppController.getApp().setTempData(temp);
            currentPos = savedInstanceState.getInt("currentPos");
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
        }

        initFragments(currentPos);

        initPush();
        loadReadRecords();
    }

    private void initFragments(int currentPos) {
        mainFragment = MainFragment.newInstance(currentPos);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace rather than add, so any MainFragment the system re-created in the container is
        // swapped for a new one built with the restored position.
        transaction.replace(R.id.container, mainFragment).commit();

        // The drawer fragment is looked up, not created, so the layout must declare a NavFragment
        // with id nav_fragment or the calls below throw NullPointerException.
        navFragment = (NavFragment) fm.findFragmentById(R.id.nav_fragment);
        binding.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.drawerLayout.openDrawer(GravityCompat.START);
            }
        });

        // Masking uiMode keeps only the night bits; the result equals UI_MODE_NIGHT_YES only when
        // the current configuration is in night mode, and that boolean is what updateLoginState
        // receives.
        int code = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        navFragment.updateLoginState(code == Configuration.UI_MODE_NIGHT_YES);

        navFragment.setListener(navListener);
    }

    /**
     * Maps drawer item ids 0 to 8 to actions: 0 and 1 both open ProfileActivity when logged in and
     * LoginActivity otherwise; 2, 3, 4 and 8 show a login prompt snackbar instead when logged out;
     * 5 and 7 open with no login check; 6 toggles night mode. Any other id does nothing.
     */
    private NavListener navListener = new NavListener() {
        @Override
        public void onItemSelected(int id) {
            switch (id) {
                case 0:
                case 1:
                    if (AppController.getApp().getTempData().isLogin()) {
                        Intent intent = new Intent(MainActivity.this, ProfileActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                    break;
                case 2:
                    if (AppController.getApp().getTempData().isLogin()) {
                        Intent intent = new Intent(MainActivity.this, FavoriteActivity.class);
                        startActivity(intent);
                    } else {
                        Snackbar.make(binding.getRoot(), R.string.login_prompt, Snackbar.LENGTH_SHORT).show();
                    }
                    break;
                case 3:
                    if (AppController.getApp().getTempData().isLogin()) {
                        Intent intent = new Intent(MainActivity.this, MyReadActivity.class);
                        startActivity(intent);
                    } else {
                        Snackbar.make(binding.getRoot(), R.string.login_prompt, Snackbar.LENGTH_SHORT).show();
                    }
                    break;
                case 4:
                    if (AppController.getApp().getTempData().isLogin()) {
                        Intent intent = new Intent(MainActivity.this, MyCommentActivity.class);
                        startActivity(intent);
                    } else {
                        Snackbar.make(binding.getRoot(), R.string.login_prompt, Snackbar.LENGTH_SHORT).show();
                    }
                    break;
                case 5:
                    // This intent variable is scoped to the whole switch block, so cases 7 and 8
                    // assign it again instead of declaring their own; it is always assigned before
                    // use.
                    Intent intent = new Intent(MainActivity.this, FeedbackActivity.class);
                    startActivity(intent);
                    break;
                case 6:
                    // Toggle between day and night mode
                    int code = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                    // Going from night to day writes 1 to the night-mode preference, and day to
                    // night writes 2, before setting the app-wide default mode. The fade animation
                    // is set before recreate(), which rebuilds the activity under the new theme
                    // and saves state through onSaveInstanceState first.
                    if (code == Configuration.UI_MODE_NIGHT_YES) {
                        getWindow().setWindowAnimations(R.style.WindowAnimationFadeInOut);
                        PreferenceUtil.putInt(MainActivity.this, AppConstants.KEY_NIGHT_MODE, 1);
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                        navFragment.updateLoginState(false);
                        recreate();
                    } else {
                        getWindow().setWindowAnimations(R.style.WindowAnimationFadeInOut);
                        PreferenceUtil.putInt(MainActivity.this, AppConstants.KEY_NIGHT_MODE, 2);
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                        navFragment.updateLoginState(true);
                        recreate();
                    }
                    break;
                case 7:
                    intent = new Intent(MainActivity.this, SettingActivity.class);
                    startActivity(intent);
                    break;
                case 8:
                    if (AppController.getApp().getTempData().isLogin()) {
                        intent = new Intent(MainActivity.this, MissionActivity.class);
                        startActivity(intent);
                    } else {
                        Snackbar.make(binding.getRoot(), R.string.login_prompt, Snackbar.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Handles a news extra delivered to an already running instance; unlike the launch path in
        // initPush it also sets the type extra to 1. An intent without a news extra is ignored.
        NewsEntity entity = (NewsEntity) intent.getSerializableExtra("news");
        if (entity != null) {
            Intent newsIntent = new Intent(this, NewsContentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("news", entity);
            newsIntent.putExtras(bundle);
            newsIntent.putExtra("type1", 1);
            newsIntent.putExtra("type", 1);
            startActivity(newsIntent);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Temp is stored so onCreate can reinstall it as the app's shared data after recreation,
        // and currentPos is read from the fragment so the same tab reopens.
        if (AppController.getApp().getTempData() != null) {
            outState.putSerializable("temp", AppController.getApp().getTempData());
        }
        if (mainFragment != null) {
            outState.putInt("currentPos", mainFragment.getCurrentPosition());
        }
    }

    private void initPush() {
        // Push is on by default when the preference has never been written; the key passed to
        // startWork comes from AppUtil.getMetaData under the name api_key.
        if (PreferenceUtil.getBoolean(this, AppConstants.KEY_PUSH_ENABLED, true)) {
            PushManager.startWork(AppController.getApp(), 0, AppUtil.getMetaData(this, "api_key"));
        } else {
            PushManager.stopWork(AppController.getApp());
        }

        // A news extra on the launching intent opens that article immediately, with type1 set to
        // 1.
        NewsEntity entity = (NewsEntity) getIntent().getSerializableExtra("news");
        if (entity != null) {
            Intent newsIntent = new Intent(this, NewsContentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("news", entity);
            newsIntent.putExtras(bundle);
            newsIntent.putExtra("type1", 1);
            startActivity(newsIntent);
        }
    }

    /**
     * Builds readRecords from every CachedEntity row; a null or empty result leaves an empty map.
     */
    private void loadReadRecords() {
        List records = DatabaseUtil.getDb().findAll(CachedEntity.class);
        readRecords = new HashMap<>();
        if (records != null && records.size() > 0) {
            Iterator it = records.iterator();
            while (it.hasNext()) {
                CachedEntity record = (CachedEntity) it.next();
                readRecords.put(record.getId(), true);
            }

            // Clear the stored records once they grow past 500 entries
            if (records.size() > 500) {
                DatabaseUtil.getDb().deleteAll(CachedEntity.class);
            }
        }
    }

    /**
     * Records the id in memory and persists a new CachedEntity so it still counts as read after a
     * restart; a repeated id leaves the map unchanged.
     */
    public void markAsRead(String id) {
        readRecords.put(id, true);
        CachedEntity cached = new CachedEntity();
        cached.setId(id);
        DatabaseUtil.getDb().save(cached);
    }

    public boolean isRead(String id) {
        return readRecords.containsKey(id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only logged-in sessions are checked. A validation state of "0" triggers a
        // UserInfoRequest with the same session, whose state "0" refreshes nickname, head icon URL
        // and username while keeping the session, and any other state logs out. A non-"0"
        // validation shows the server message in a session-expired dialog, logs out and calls
        // navFragment.onResume() directly so the drawer can update. A failed request leaves the
        // login state unchanged.
        if (AppController.getApp().getTempData().isLogin()) {
            try {
                new ValidateSessionRequest().send(MainActivity.this, AppConstants.APP_ID, AppController.getApp().getTempData().getSession(), new Response.Listener<ValidatorSessionResponseCode>() {
                    @Override
                    public void onResponse(ValidatorSessionResponseCode response) {
                        if ("0".equals(response.getState())) {
                            UserInfoRequest m = new UserInfoRequest();
                            try {
                                m.send(MainActivity.this, AppConstants.APP_ID, AppController.getApp().getTempData().getSession(), new Response.Listener<UserInfoResponseCode>() {
                                    @Override
                                    public void onResponse(UserInfoResponseCode response) {
                                        if (response.getState().equals("0")) {
                                            UserInfo userInfo = response.getUserInfo();
                                            AppController.getApp().getTempData().login(AppController.getApp().getTempData().getSession(), userInfo.getNickname(), userInfo.getHeadiconURL(), userInfo.getUsername());
                                        } else {
                                            AppController.getApp().getTempData().logout();
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                            builder.setTitle(R.string.session_expired);
                            builder.setMessage(response.getMessage());
                            builder.setPositiveButton(R.string.session_expired_ensure, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.show();
                            AppController.getApp().getTempData().logout();
                            navFragment.onResume();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer consumes the press, so the quit timer is neither checked nor reset.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // Example: a press at 10000 ms with lastBackPressTime 0 shows the prompt and stores
            // 10000; a second press at 11500 is 1500 ms later, not over 2000, so the activity
            // finishes and the process exits, while a press at 12500 would instead prompt again
            // and store 12500.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Snackbar.make(binding.getRoot(), R.string.quit_prompt, Snackbar.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
        }
    }
}
