/*
 * Shows the photos of one gallery in a swipeable pager, fetching the photo list from the server
 * for a gallery passed in the launching intent. onCreate binds the layout, wires the buttons
 * through initView, reads the gallery, and marks it as a favorite when a matching local row exists
 * for the logged-in user. It then calls loadPhotoInfo, whose response builds the pager adapter and
 * fills the title, description and page counter. The pager adapter reports page changes, taps and
 * photo clicks through three listener fields. The bottom bar opens comments, opens the share
 * dialog, or toggles the favorite in the local database and on the server; saving a photo first
 * checks storage permission.
 */
package com.mitano.mobile.chinamilitary.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import androidx.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GetJsonObjectRequest;
import com.mitano.share.ShareHelper;
import com.mitano.share.model.ShareContent;
import com.mitano.mobile.chinamilitary.AppController;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.constant.ApiUrls;
import com.mitano.mobile.chinamilitary.constant.AppConstants;
import com.mitano.mobile.chinamilitary.databinding.ActivityPhotoExplorerBinding;
import com.mitano.mobile.chinamilitary.entity.FavoriteEntity;
import com.mitano.mobile.chinamilitary.entity.GalleryEntity;
import com.mitano.mobile.chinamilitary.entity.PhotoEntity;
import com.mitano.mobile.chinamilitary.listener.OnClickEventListener;
import com.mitano.mobile.chinamilitary.ui.login.activity.LoginActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.CommentActivity;
import com.mitano.mobile.chinamilitary.ui.BaseSwipeBackActivity;
import com.mitano.mobile.chinamilitary.ui.adapter.PhotoPagerAdapter;
import com.mitano.mobile.chinamilitary.ui.adapter.PhotoPagerAdapter.OnViewTap;
import com.mitano.mobile.chinamilitary.ui.dialog.OnShareListener;
import com.mitano.mobile.chinamilitary.ui.dialog.ShareDialog;
import com.mitano.mobile.chinamilitary.util.DatabaseUtil;
import com.mitano.mobile.chinamilitary.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhotoExplorerActivity extends BaseSwipeBackActivity implements
        View.OnClickListener, OnShareListener {
    /**
     * Assigned in onCreate before anything else, so every listener and callback below can reach
     * views through it.
     */
    ActivityPhotoExplorerBinding binding;
    /**
     * Null until onCreate reads the "Gallery" extra; without that extra it stays null and no
     * photos are requested.
     */
    GalleryEntity gallery;
    PhotoPagerAdapter photoPagerAdapter;
    /**
     * Null until a successful server response is parsed; the pager listeners index into it, so it
     * must match the adapter's list.
     */
    List<PhotoEntity> photoList;
    /**
     * Mirrors the favorite icon: set to true together with the checked image, and flipped together
     * with it on each toggle.
     */
    private boolean isFavorite = false;
    private ShareHelper shareHelper;
    private ShareDialog shareDialog;

    /**
     * Checked as a group by checkPermissions and passed unchanged to the permission request, so
     * both use the same list.
     */
    static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Request code passed to ActivityCompat.requestPermissions so the system's reply can be
     * matched to this request.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 2341;

    // Tapping a photo toggles the toolbar and the bottom panel with a fade
    OnViewTap onViewTap = new OnViewTap() {
        @Override
        public void onTap() {
            // The toolbar's visibility alone decides the direction; the bottom layout is always
            // set to the same state, so the two stay in step.
            if (binding.toolbar.getVisibility() == View.VISIBLE) {
                // One animation instance is attached to both views, so they fade together.
                Animation fadeOut = AnimationUtils.loadAnimation(PhotoExplorerActivity.this, android.R.anim.fade_out);
                binding.toolbar.clearAnimation();
                binding.toolbar.setAnimation(fadeOut);
                binding.toolbar.setVisibility(View.GONE);

                binding.bottomLayout.clearAnimation();
                binding.bottomLayout.setAnimation(fadeOut);
                binding.bottomLayout.setVisibility(View.GONE);

            } else {
                Animation fadeIn = AnimationUtils.loadAnimation(PhotoExplorerActivity.this, android.R.anim.fade_in);
                binding.toolbar.clearAnimation();
                binding.toolbar.setAnimation(fadeIn);
                binding.toolbar.setVisibility(View.VISIBLE);

                binding.bottomLayout.clearAnimation();
                binding.bottomLayout.setAnimation(fadeIn);
                binding.bottomLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Called by the pager adapter when a photo is clicked; position indexes photoList.
     */
    OnClickEventListener onClickEvent = new OnClickEventListener() {
        @Override
        public void onClick(View view, int position) {
            // Without write access to storage, the user first sees an explanation; OK asks the
            // system for the permission, and Cancel only shows a notice, so no image is saved on
            // either path.
            if (!checkPermissions(STORAGE_PERMISSIONS)) {
                new AlertDialog.Builder(PhotoExplorerActivity.this)
                        .setMessage(R.string.message_request_storage_permission)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(PhotoExplorerActivity.this,
                                        STORAGE_PERMISSIONS,
                                        REQUEST_STORAGE_PERMISSION);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Snackbar.make(binding.getRoot(), R.string.message_no_permission_accessible_storage,
                                        Snackbar.LENGTH_SHORT)
                                        .show();
                                dialog.dismiss();
                            }
                        })
                        .show();

            } else {
                // A photo with an empty URL is ignored silently, with no dialog.
                final String url = photoList.get(position).getPicUrl();
                if (!TextUtils.isEmpty(url)) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(PhotoExplorerActivity.this);
                    dialog.setTitle(R.string.app_name);
                    dialog.setMessage(R.string.dialog_message_save_image);
                    dialog.setPositiveButton(R.string.positive_button_text, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Picasso downloads the image through the application context, and
                            // SaveImageTarget receives the loaded bitmap to store it.
                            Picasso.with(AppController.getApp())
                                    .load(url)
                                    .into(new SaveImageTarget(PhotoExplorerActivity.this));
                            dialog.dismiss();
                        }
                    });
                    dialog.setNegativeButton(R.string.negative_button_text, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        }
    };

    /**
     * Only onPageSelected does work; it keeps the text panel in step with the visible photo.
     */
    OnPageChangeListener pageChangeListener = new OnPageChangeListener() {


        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            binding.tvTitle.setText(StringUtil.formatTitle(photoList.get(position).getTitle()));
            // The description HTML is prefixed with an inline style so it shows in small
            // light-grey text on the transparent WebView set up in initView.
            binding.wvDescription.loadDataWithBaseURL("", "<style type=\"text/css\">body{font-size:80%;color:#cccccc;line-height:150%;}</style>" + photoList.get(position).getContent(), "text/html", "utf-8", null);
            // Page counter is one-based: position 2 in a list of 10 shows "3/10".
            binding.tvPage.setText((position + 1) + "/" + photoList.size());
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_photo_explorer);
        setSupportActionBar(binding.toolbar);
        // Swipe-back is turned off, presumably so horizontal swipes reach the photo pager instead
        // of closing the screen.
        setSwipeBackEnabled(false);
        // Listeners and the share helper are set up before the gallery is read, so the buttons
        // respond even while photos are still loading.
        initView();
        if (getIntent().getSerializableExtra("Gallery") != null) {
            gallery = (GalleryEntity) getIntent().getSerializableExtra("Gallery");
            // The favorite lookup runs only for a logged-in user: the gallery is tagged with the
            // username, and the local table is searched for a row with both this newsId and that
            // userId.
            if (AppController.getApp().getTempData().isLogin()) {
                gallery.setUserId(AppController.getApp().getTempData().getUsername());
                if (!TextUtils.isEmpty(gallery.getUserId()) && DatabaseUtil.getInstance()
                        .exists(FavoriteEntity.class,
                                "newsId",
                                "=",
                                gallery.getNewsId(),
                                "userId",
                                "=",
                                gallery.getUserId())) {
                    binding.ivFavorite.setImageResource(R.mipmap.ic_favorite_checked);
                    isFavorite = true;
                }
            }

            // Photos are requested only when a gallery was passed; the result arrives
            // asynchronously in loadPhotoInfo's listener.
            loadPhotoInfo();
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_count:
                // Opens the comment screen with request code 1; onActivityResult matches that code
                // to update the count label afterwards.
                Intent intent = new Intent(this, CommentActivity.class);
                intent.putExtra("newsId", gallery.getNewsId());
                intent.putExtra("title", gallery.getTitle());
                intent.putExtra("url", gallery.getLinkUrl());
                intent.putExtra("type", "2");
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_share:
                shareDialog.show();
                break;
            case R.id.iv_favorite:
                // Without a login, tapping the favorite icon opens the login screen instead.
                if (gallery != null && AppController.getApp().getTempData().isLogin()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("picUrl", gallery.getLinkUrl());
                    if (AppController.getApp().getTempData().isLogin()) {
                        map.put("sessionId", AppController.getApp().getTempData().getSession());
                    } else {
                        map.put("sessionId", "1");
                    }
                    // The local table and the icon change at once; the server request below is
                    // sent afterwards and its response is ignored, so the local state does not
                    // wait for or depend on the server.
                    if (isFavorite) {
                        // Removes rows matching the gallery's newsId only; no userId condition is
                        // passed here.
                        DatabaseUtil.getInstance().delete(FavoriteEntity.class,
                                "newsId",
                                "=",
                                gallery.getNewsId());
                        binding.ivFavorite.setImageResource(R.mipmap.ic_favorite_normal);
                        isFavorite = false;
                        map.put("processID", "delFavorite");
                        Snackbar.make(binding.getRoot(),
                                R.string.message_failed_added_favorite,
                                Snackbar.LENGTH_SHORT)
                                .show();
                    } else {
                        FavoriteEntity entity = new FavoriteEntity();
                        entity.setNewsId(gallery.getNewsId());
                        entity.setFavoriteDate(System.currentTimeMillis());
                        // gallery.getPicUrl() may have been filled from the first photo in
                        // loadPhotoInfo when the intent's gallery had none.
                        entity.setPicUrl(gallery.getPicUrl());
                        entity.setTitle(gallery.getTitle());
                        entity.setLinkUrl(gallery.getLinkUrl());
                        entity.setUserId(AppController.getApp().getTempData().getUsername());
                        // Type 3 is the type value stored for gallery favorites created here.
                        entity.setType(3);
                        DatabaseUtil.getInstance().save(entity);
                        binding.ivFavorite.setImageResource(R.mipmap.ic_favorite_checked);
                        isFavorite = true;
                        map.put("processID", "addFavorite");
                        Snackbar.make(binding.getRoot(),
                                R.string.message_successful_added_favorite,
                                Snackbar.LENGTH_SHORT)
                                .show();
                    }
                    // The server request carries the session, the gallery link as picUrl, and
                    // processID set to addFavorite or delFavorite by the branch above.
                    AppController.getApp().getQueueManager().addToRequestQueue(new GetJsonObjectRequest(Request.Method.POST,
                            ApiUrls.SERVER_URL,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {


                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {

                                }
                            }, map));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }

    private void initView() {
        binding.tvCount.setOnClickListener(this);
        // A transparent WebView background lets the overlay layout show through behind the
        // description text.
        binding.wvDescription.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        binding.ivShare.setOnClickListener(this);
        binding.ivFavorite.setOnClickListener(this);

        shareDialog = new ShareDialog(this);
        shareDialog.setOnShareListener(this);

        // The share helper is built once with the WeChat app id from resources; onShare sets the
        // key for each platform before each share.
        shareHelper = new ShareHelper(this, getString(R.string.wx_app_id));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the comment screen's result (request code 1) with RESULT_OK counts; a missing
        // "count" extra adds 1.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            updateCommentCount(data.getIntExtra("count", 1));
        }
    }

    // Adds n to the number shown in the comment count label
    private void updateCommentCount(int n) {
        try {
            // Strips every non-digit from the label and adds n to the rest: "12条评论" with n = 1
            // becomes "13条评论". An empty or unparsable remainder throws inside the try, so the
            // label stays as it was.
            Pattern pattern = Pattern.compile("[^0-9]");
            Matcher matcher = pattern.matcher(binding.tvCount.getText().toString());
            String value = matcher.replaceAll("");
            // The rebuilt label uses a literal suffix rather than the R.string.comment text that
            // loadPhotoInfo appends.
            binding.tvCount.setText(Integer.parseInt(value.trim()) + n + "条评论");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadPhotoInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("processID", "getPicInfo");
        // Anonymous users are sent sessionId "1" in place of a real session.
        if (AppController.getApp().getTempData().isLogin()) {
            params.put("sessionId", AppController.getApp().getTempData().getSession());
        } else {
            params.put("sessionId", "1");
        }
        params.put("newsId", gallery.getNewsId());
        params.put("linkUrl", gallery.getLinkUrl());
        AppController.getApp().getQueueManager().addToRequestQueue(new GetJsonObjectRequest(Request.Method.POST,
                ApiUrls.SERVER_URL,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The spinner is hidden first, so it disappears on every response path,
                        // including a parse failure caught below.
                        binding.progressBar.setVisibility(View.GONE);
                        try {
                            if ("success".equals(response.optString("status"))) {
                                Type type = new TypeToken<List<PhotoEntity>>() {
                                }.getType();
                                // The count label is set before the photo list is parsed, so it
                                // shows even when the list turns out empty.
                                binding.tvCount.setText(response.optString("CommentNum") + getString(R.string.comment));
                                // Gson turns the "data" string into a PhotoEntity list; a missing
                                // or empty field leaves photoList null or empty, and the pager
                                // then stays without an adapter.
                                photoList = new Gson().fromJson(response.optString("data"), type);
                                if (photoList != null && photoList.size() > 0) {
                                    photoPagerAdapter = new PhotoPagerAdapter(photoList);
                                    photoPagerAdapter.setOnViewTap(onViewTap);
                                    photoPagerAdapter.setOnClickEvent(onClickEvent);
                                    binding.viewPager.setAdapter(photoPagerAdapter);
                                    // The listener is attached after the adapter, and the first
                                    // page's text is filled in by hand below, because the listener
                                    // only runs on later page changes.
                                    binding.viewPager.setOnPageChangeListener(pageChangeListener);
                                    binding.tvTitle.setText(StringUtil.formatTitle(photoList.get(0).getTitle()));
                                    binding.wvDescription.loadDataWithBaseURL("", "<style type=\"text/css\">body{font-size:80%;color:#cccccc;line-height:150%;}</style>" + photoList.get(0).getContent(), "text/html", "utf-8", null);
                                    // Fills in a gallery thumbnail from the first photo when the
                                    // intent gave none, so a later favorite or share has an image
                                    // URL.
                                    if (TextUtils.isEmpty(gallery.getPicUrl())) {
                                        gallery.setPicUrl(photoList.get(0).getPicUrl());
                                    }
                                    // Starts the counter at the first page; onPageSelected keeps
                                    // it current after that.
                                    binding.tvPage.setText("1/" + photoList.size());
                                }
                            } else {
                                binding.progressBar.setVisibility(View.GONE);
                                Snackbar.make(binding.getRoot(),
                                        R.string.error_canot_connected_server,
                                        Snackbar.LENGTH_SHORT)
                                        .show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP failures hide the spinner and show a load error;
                        // photoList stays null.
                        binding.progressBar.setVisibility(View.GONE);
                        Snackbar.make(binding.getRoot(),
                                R.string.load_website_failed,
                                Snackbar.LENGTH_SHORT)
                                .show();
                    }
                }, params));
    }

    @Override
    public void onShare(int position) {
        ShareContent shareContent = new ShareContent();
        if (getResources().getDrawable(R.mipmap.ic_launcher) != null) {
            // The launcher icon is cast to BitmapDrawable and attached as the share bitmap.
            shareContent.setBitmap(((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap());
        }
        shareContent.setTitle(gallery.getTitle());
        shareContent.setUrl(gallery.getLinkUrl());
        shareContent.setDescription("");
        // Once photos are loaded, the first photo's URL is shared, whatever page is showing.
        if (photoList != null && !photoList.isEmpty()) {
            shareContent.setImageUrl(photoList.get(0).getPicUrl());
        }
        switch (position) {
            case 0:
                shareHelper.setWeiboAppKey(AppConstants.WEIBO_KEY);
                shareHelper.shareToWeibo(shareContent);
                break;
            case 1:
                shareHelper.setWechatAppId(AppConstants.WECHAT_KEY);
                shareHelper.shareToWechat(shareContent, true);
                break;
            case 2:
                shareHelper.setWechatAppId(AppConstants.WECHAT_KEY);
                shareHelper.shareToWechat(shareContent, false);
                break;
            case 3:
                shareHelper.setQqAppId(AppConstants.QQ_KEY);
                shareHelper.shareToQq(shareContent);
                break;
            case 4:
                shareHelper.setQqAppId(AppConstants.QQ_KEY);
                shareHelper.shareToQzone(shareContent);
                break;
        }
    }

    /**
     * Returns false at the first permission not granted; an empty array returns true.
     */
    final boolean checkPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
