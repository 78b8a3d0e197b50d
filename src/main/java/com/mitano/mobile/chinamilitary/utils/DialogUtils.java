/*
 * Builds and configures the app's dialogs and returns them to the caller, who must call show()
 * because no method here does. createProgressDialog keeps one progress Dialog and the Context it
 * was made for in static fields, and reuses it until dismissProgressDialog clears both, so these
 * two must be called in pairs. Most other factories fill one template: title, message, up to two
 * buttons with optional divider, then a DialogInterface.OnClickListener that receives -1
 * (BUTTON_POSITIVE) or -2 (BUTTON_NEGATIVE). The update dialogs can stop UpdateService. The
 * text-size and update-prompt dialogs write their choices into SpUtils. readBytes is a stream
 * helper that uses no dialog state.
 */
package com.mitano.mobile.chinamilitary.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.service.UpdateService;
import com.mitano.mobile.chinamilitary.theme.ThemeManager;
import com.mitano.mobile.chinamilitary.ui.main.activity.FeedbackActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.SettingActivity;
import com.mitano.mobile.chinamilitary.ui.main.adapter.InstructionAdapter;
import com.mitano.mobile.chinamilitary.ui.main.bean.AnswerEntity;
import com.mitano.mobile.chinamilitary.ui.main.view.LoadingDialog;
import com.mitano.mobile.chinamilitary.view.CenterDialog;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * describe:对话框工具类
 */
public class DialogUtils {
    /**
     * Display modes for createToastDialog. TYPE_TEXT shows only the text, TYPE_SUCCESS adds the
     * right-hand image, and TYPE_LOADING adds the progress bar.
     */
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_SUCCESS = 2;
    public static final int TYPE_LOADING = 3;
    /**
     * The Context that the cached loadingDialog was built for. createProgressDialog compares it by
     * toString() to decide whether to reuse the dialog. dismissProgressDialog resets it to null,
     * which forces the next call to build a new dialog.
     */
    private static  Context sharedContext;
    /**
     * The single shared progress dialog. It is static, so it keeps its Context reachable until
     * dismissProgressDialog sets it back to null.
     */
    private static Dialog loadingDialog;
    /**
     * One-method callback used only by createWarningDialog. It fires when the confirm label is
     * tapped.
     */
    public interface DialogCallback {
        void onConfirm();
    }

    /**
     * The method is synchronized because it reads and writes the two static fields. A fresh view
     * is inflated on every call, even when the Dialog object is reused. Example: two calls with
     * the same Activity return the same Dialog with a new content view. A later call with a
     * different Activity builds a new Dialog and drops the old one without dismissing it.
     */
    public static synchronized Dialog createProgressDialog(Context context) {
        View customProgressDialogView = LayoutInflater.from(context).inflate(R.layout.progress, null);
        // Reuse needs a non-null sharedContext whose toString() matches the new context. The first
        // call, or any call after dismissProgressDialog, falls into this branch.
        if (sharedContext == null || !sharedContext.toString().equals(context.toString())) {
            loadingDialog = new Dialog(context, R.style.loading_dialog);
        }
        // Record the context only after the dialog for it exists. The next call then compares
        // against the context that actually owns loadingDialog.
        sharedContext = context;
        //Set the touch screen cannot cancel
        loadingDialog.setCanceledOnTouchOutside(false);
        //Set cancelable to be pressed
        loadingDialog.setCancelable(true);
        //Set the content of the custom layout
        loadingDialog.setContentView(customProgressDialogView, new LinearLayout.LayoutParams(CommonUtils.dpToPxFloat(context, 115.0F), CommonUtils.dpToPxFloat(context, 86.0F)));
        // The caller gets the shared instance. Closing it through dismissProgressDialog, not
        // dismiss() alone, also clears the cache.
        return loadingDialog;
    }
    /**
     * Builds a small toast-style dialog, new on each call. type picks which of the icon and the
     * progress bar stay visible. A type other than 1, 2 or 3 changes neither view, so both keep
     * the visibility set in the layout.
     */
    public static Dialog createToastDialog(final Context context, String toastText, int type) {
        View customProgressDialogView = LayoutInflater.from(context).inflate(R.layout.my_toast, null);
        TextView tv = customProgressDialogView.findViewById(R.id.tv);
        ImageView ivRight = customProgressDialogView.findViewById(R.id.iv_right);
        ProgressBar pb = customProgressDialogView.findViewById(R.id.pb);
        tv.setText(toastText);
        // Example: type 1 (TYPE_TEXT) hides both ivRight and pb. Type 2 hides only pb, and type 3
        // hides only ivRight.
        if (type == TYPE_TEXT) {
            ivRight.setVisibility(View.GONE);
            pb.setVisibility(View.GONE);
        } else if (type == TYPE_SUCCESS) {
            pb.setVisibility(View.GONE);
        } else if (type == TYPE_LOADING) {
            ivRight.setVisibility(View.GONE);
        }
        // This local shadows the static field of the same name. The toast dialog is never cached,
        // so dismissProgressDialog cannot close it; the caller must hold it and dismiss it.
        final Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
        //Set the touch screen cannot cancel
        loadingDialog.setCanceledOnTouchOutside(false);
        //Set cancelable to be pressed
        loadingDialog.setCancelable(true);
        //Set the content of the custom layout
        loadingDialog.setContentView(customProgressDialogView, new LinearLayout.LayoutParams(CommonUtils.dpToPxFloat(context, 150.0F), CommonUtils.dpToPxFloat(context, 80.0F)));
        return loadingDialog;
    }
    /**
     * 创建提示对话框
     */
    public static Dialog createWarningDialog(Context context, String firstLine, String secondLine, String confirmText, DialogCallback callback) {
        // Builds a warning dialog 250 dp wide whose height wraps its content. firstLine is always
        // shown. secondLine is optional.
        View rootView = View.inflate(context, R.layout.dialog_warning, null);
        // CenterDialog receives the width in pixels, WRAP_CONTENT for height, and the inflated
        // view. The view references below stay valid after construction because they belong to
        // rootView.
        final CenterDialog centerDialog = new CenterDialog(context, CommonUtils.dpToPxFloat(context, 250.0F), ViewGroup.LayoutParams.WRAP_CONTENT, rootView,
                R.style.lock_dialog);
        TextView tv_know = (TextView) rootView.findViewById(R.id.tv_know);
        TextView tv_info1 = (TextView) rootView.findViewById(R.id.tv_info1);
        TextView tv_info2 = (TextView) rootView.findViewById(R.id.tv_info2);
        tv_info1.setText(firstLine);
        // A null or empty secondLine hides the second line entirely, so the dialog then shows one
        // line of text above the confirm label.
        if(StringUtils.isEmpty(secondLine)) {
            tv_info2.setVisibility(View.GONE);
        }else{
            tv_info2.setText(secondLine);
        }
        tv_know.setText(confirmText);
        // The tap only calls the callback and does not dismiss the dialog. The callback, or
        // whoever holds the returned dialog, must close it.
        tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               callback.onConfirm();
            }
        });
        // Touching outside does not close it. Cancelable is left at the Dialog default, so the
        // back key can still cancel it.
        centerDialog.setCanceledOnTouchOutside(false);
        return centerDialog;
    }

    /**
     * Closes the cached progress dialog if there is one, then clears it. sharedContext is reset
     * first and unconditionally, so calling this with nothing cached only resets the context. The
     * next createProgressDialog call then builds a new Dialog.
     */
    public static void dismissProgressDialog() {
        sharedContext=null;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Copies everything remaining in inputStream into a byte array, reading up to 100 bytes at a
     * time. The stream is not closed here, so the caller still owns it. IOExceptions from read
     * propagate unchanged.
     */
    public static final byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] bytes = new byte[100];
        int number;
        // The loop ends when read returns -1 at end of stream, and also on a return of 0. Example:
        // a 250-byte stream reads 100, 100 and 50 bytes, then -1, so the result has 250 bytes.
        // Only the count read in each pass is written, so stale bytes left in the buffer are never
        // copied.
        while ((number = inputStream.read(bytes, 0, bytes.length)) > 0) {
            byteArrayOutputStream.write(bytes, 0, number);
        }
        // An empty stream gives a zero-length array, not null.
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * 跳转微信公众号
     */
    public static Dialog createWechatDialog(final Context context) {
        // 首先得到整个View
        final Dialog dialog = new Dialog(context, R.style.NoFrameDialog);
        // Builds the WeChat prompt on a frameless Dialog style. The content view is attached only
        // at the end, after the listeners and image are set.
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.dialog_wechat, null);
        TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
        ImageView iv_image = (ImageView) layout.findViewById(R.id.iv_image);
        TextView btn_cancel = (TextView) layout.findViewById(R.id.btn_cancel);
        TextView btn_confirm = (TextView) layout.findViewById(R.id.btn_confirm);
        // Cancel simply cancels the dialog and opens nothing.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // Confirm cancels first, then checks for WeChat. If it is installed, WeChatUtils opens it.
        // If not, a short toast reports that it is missing. Either way the dialog is already gone.
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (WeChatUtils.isWeChatInstalled(context)) {
                    WeChatUtils.openWeChat(context);
                } else {
                    ToastUtils.showShortToast("未安装微信应用程序");
                }
            }
        });
        // The image is fixed to the app icon resource. tv_title keeps the text from its layout.
        iv_image.setImageResource(R.drawable.ic_icon);
        dialog.setContentView(layout);
        return dialog;
    }

    //创建升级对话框
    public static LoadingDialog createUpdateDialog(final Context context) {
        // Builds the update-download dialog from dialog_new_updata and runs the inflated tree
        // through ScreenAdapterTools. The adapted padding values below also come from that tool.
        View rootView = View.inflate(context, R.layout.dialog_new_updata, null);
        ScreenAdapterTools.getInstance().loadView(rootView);
        View divider=rootView.findViewById(R.id.divider);
        Button bt_confirm = (Button) rootView.findViewById(R.id.bt_confirm);
        ProgressBar pb_load = (ProgressBar) rootView.findViewById(R.id.pb_load);
        Button bt_cancle = (Button) rootView.findViewById(R.id.bt_cancle);
        TextView tv_dialog_title = (TextView) rootView.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_details = (TextView) rootView.findViewById(R.id.tv_dialog_details);
        // LoadingDialog is built with size 0,0 plus the layout's progress bar and details text.
        // The window size is set explicitly further down.
        final LoadingDialog dialog = new LoadingDialog(context, 0, 0, rootView,
               R.style.dialog,pb_load,tv_dialog_details);
        // Neither the back key nor an outside touch closes it, so the two buttons are the only way
        // out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The buttons differ. bt_cancle only cancels the dialog, while bt_confirm cancels it and
        // also stops UpdateService.
        bt_cancle.setOnClickListener(v -> cancelUpdate(dialog, v));
        bt_confirm.setOnClickListener(v -> cancelUpdateAndStopService(dialog, context, v));
        // The window must exist before getWindow() is used here, which it does once the Dialog is
        // constructed. Full width with WRAP_CONTENT height lets the decor padding act as side
        // margins.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Side padding is asymmetric: the adapted value of 108 on the left and 102 on the right.
        dialog.getWindow().getDecorView().setPadding(ScreenAdapterTools.getInstance().loadCustomAttrValue(108), 0, ScreenAdapterTools.getInstance().loadCustomAttrValue(102), 0);
        return dialog;
    }

    /**
     * 点击取消
     */
    private static void cancelUpdate(LoadingDialog dialog, View v) {
        // Cancels only. UpdateService is not touched, so any download the service is running
        // continues.
        dialog.cancel();
    }

    private static void cancelUpdateAndStopService(LoadingDialog dialog, Context context, View v) {
        // Cancels, then asks the system to stop UpdateService by an explicit Intent for that
        // class. Stopping a service that is not running does not throw; stopService just returns
        // false.
        dialog.cancel();
        Intent stopIntent = new Intent(context, UpdateService.class);
        context.stopService(stopIntent);
    }

    public static Dialog createWxPublicDialog(Context context, final String title, final String message, String confirmText, String cancelText,
                                              DialogInterface.OnClickListener clickListener) {
        // Generic two-button dialog on dialog_wx_public. Several other factories repeat this exact
        // sequence with a different layout or padding. Buttons with empty labels are hidden. Each
        // button cancels the dialog and then reports its code to clickListener, and a null
        // listener is allowed.
        View rootView = View.inflate(context, R.layout.dialog_wx_public, null);
        ScreenAdapterTools.getInstance().loadView(rootView);
        View divider=rootView.findViewById(R.id.divider);
        // The divider shows only when both labels are non-empty. Example: confirmText "OK" with
        // cancelText "" shows one button and no divider.
        divider.setVisibility(!TextUtils.isEmpty(confirmText)&& !TextUtils.isEmpty(cancelText)?View.VISIBLE:View.GONE);
        final Button bt_confirm = (Button) rootView.findViewById(R.id.bt_confirm);
        Button bt_cancle = (Button) rootView.findViewById(R.id.bt_cancle);
        TextView tv_dialog_title = (TextView) rootView.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_details = (TextView) rootView.findViewById(R.id.tv_dialog_details);
        tv_dialog_title.setText(title);
        tv_dialog_details.setText(message);
        // The 0,0 size is overridden by the setLayout call below.
        final CenterDialog dialog = new CenterDialog(context, 0, 0, rootView,
                R.style.dialog);
        // Back and outside touches are both disabled, so the visible buttons are the only way to
        // close. With both labels empty, nothing on screen can close the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        bt_confirm.setVisibility(TextUtils.isEmpty(confirmText) ? View.GONE : View.VISIBLE);
        // An empty or null label is replaced by "" and the button is hidden, so a missing confirmText
        // never shows a blank button.
        bt_confirm.setText(TextUtils.isEmpty(confirmText) ? "" : confirmText);
        // Same rule as the confirm button, applied to the cancel label.
        bt_cancle.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
        bt_cancle.setText(TextUtils.isEmpty(cancelText) ? "" : cancelText);
        // dialog.cancel() runs before the listener. Any OnCancelListener the caller set fires
        // first, and the listener then gets a dialog that is already cancelled, along with -2.
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (clickListener != null) {
                    clickListener.onClick(dialog, -2);
                }
            }
        });
        // Reports -1 after cancelling, mirroring the cancel path.
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (clickListener != null) {
                    clickListener.onClick(dialog, -1);
                }
            }
        });
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 150 margin on each side is passed through ScreenAdapterTools.loadCustomAttrValue, so
        // it scales with the screen.
        dialog.getWindow().getDecorView().setPadding(ScreenAdapterTools.getInstance().loadCustomAttrValue(150), 0, ScreenAdapterTools.getInstance().loadCustomAttrValue(150), 0);
        return dialog;
    }
    /**
     * 创建公共对话框
     */
    public static Dialog createPublicDialog(Context context, final String title, final String message, String confirmText, String cancelText,
                                               DialogInterface.OnClickListener clickListener) {
        // Same behaviour as createWxPublicDialog, but with the dialog_public layout. The view is
        // not run through ScreenAdapterTools, and the padding is a fixed pixel value.
        View rootView = View.inflate(context, R.layout.dialog_public, null);
        View divider=rootView.findViewById(R.id.divider);
        divider.setVisibility(!TextUtils.isEmpty(confirmText)&& !TextUtils.isEmpty(cancelText)?View.VISIBLE:View.GONE);
        final Button bt_confirm = (Button) rootView.findViewById(R.id.bt_confirm);
        Button bt_cancle = (Button) rootView.findViewById(R.id.bt_cancle);
        TextView tv_dialog_title = (TextView) rootView.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_details = (TextView) rootView.findViewById(R.id.tv_dialog_details);
        tv_dialog_title.setText(title);
        tv_dialog_details.setText(message);
        final CenterDialog dialog = new CenterDialog(context, 0, 0, rootView,
                R.style.dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        bt_confirm.setVisibility(TextUtils.isEmpty(confirmText) ? View.GONE : View.VISIBLE);
        bt_confirm.setText(TextUtils.isEmpty(confirmText) ? "" : confirmText);
        bt_cancle.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
        bt_cancle.setText(TextUtils.isEmpty(cancelText) ? "" : cancelText);
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (clickListener != null) {
                    clickListener.onClick(dialog, -2);
                }
            }
        });
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (clickListener != null) {
                    clickListener.onClick(dialog, -1);
                }
            }
        });
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 100 here is raw pixels, not adapted or dp, so the margin takes up a smaller share of a
        // wider screen.
        dialog.getWindow().getDecorView().setPadding(100, 0, 100, 0);
        return dialog;
    }


    /**
     * 小助手拉起弹窗
     */
    public static Dialog createBackAnswerDialog(Context context, final String title, final String message, String confirmText, String cancelText,
                                                DialogInterface.OnClickListener clickListener) {
        // Same two-button pattern as createWxPublicDialog, with the dialog_back_answer layout.
        View rootView = View.inflate(context, R.layout.dialog_back_answer, null);
        ScreenAdapterTools.getInstance().loadView(rootView);
        View divider=rootView.findViewById(R.id.divider);
        divider.setVisibility(!TextUtils.isEmpty(confirmText)&& !TextUtils.isEmpty(cancelText)?View.VISIBLE:View.GONE);
        final Button bt_confirm = (Button) rootView.findViewById(R.id.bt_confirm);
        Button bt_cancle = (Button) rootView.findViewById(R.id.bt_cancle);
        TextView tv_dialog_title = (TextView) rootView.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_details = (TextView) rootView.findViewById(R.id.tv_dialog_details);
        tv_dialog_title.setText(title);
        tv_dialog_details.setText(message);
        final CenterDialog dialog = new CenterDialog(context, 0, 0, rootView,
                R.style.dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        bt_confirm.setVisibility(TextUtils.isEmpty(confirmText) ? View.GONE : View.VISIBLE);
        bt_confirm.setText(TextUtils.isEmpty(confirmText) ? "" : confirmText);
        bt_cancle.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
        bt_cancle.setText(TextUtils.isEmpty(cancelText) ? "" : cancelText);
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (clickListener != null) {
                    clickListener.onClick(dialog, -2);
                }
            }
        });
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (clickListener != null) {
                    clickListener.onClick(dialog, -1);
                }
            }
        });
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This factory also adds bottom padding. The adapted 550 at the bottom, with zero at the
        // top, shifts the content upward inside the full-width window.
        dialog.getWindow().getDecorView().setPadding(ScreenAdapterTools.getInstance().loadCustomAttrValue(150), 0, ScreenAdapterTools.getInstance().loadCustomAttrValue(150), ScreenAdapterTools.getInstance().loadCustomAttrValue(550));
        return dialog;
    }



    /**
     * 清缓存弹窗
     */

    public static Dialog createCleanDialog(Context context, final String title, final String message, String confirmText, String cancelText,
                                           DialogInterface.OnClickListener clickListener) {
        // Same two-button pattern as createPublicDialog, with the dialog_clean layout and fixed
        // 100-pixel side padding.
        View rootView = View.inflate(context, R.layout.dialog_clean, null);
        View divider=rootView.findViewById(R.id.divider);
        divider.setVisibility(!TextUtils.isEmpty(confirmText)&& !TextUtils.isEmpty(cancelText)?View.VISIBLE:View.GONE);
        final Button bt_confirm = (Button) rootView.findViewById(R.id.bt_confirm);
        Button bt_cancle = (Button) rootView.findViewById(R.id.bt_cancle);
        TextView tv_dialog_title = (TextView) rootView.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_details = (TextView) rootView.findViewById(R.id.tv_dialog_details);
        tv_dialog_title.setText(title);
        tv_dialog_details.setText(message);
        final CenterDialog dialog = new CenterDialog(context, 0, 0, rootView,
                R.style.dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        bt_confirm.setVisibility(TextUtils.isEmpty(confirmText) ? View.GONE : View.VISIBLE);
        bt_confirm.setText(TextUtils.isEmpty(confirmText) ? "" : confirmText);
        bt_cancle.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
        bt_cancle.setText(TextUtils.isEmpty(cancelText) ? "" : cancelText);
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (clickListener != null) {
                    clickListener.onClick(dialog, -2);
                }
            }
        });
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (clickListener != null) {
                    clickListener.onClick(dialog, -1);
                }
            }
        });
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().getDecorView().setPadding(100, 0, 100, 0);
        return dialog;
    }
    /**
     * 引导长按图片
     */
    public static Dialog createImageHoldDialog(Context context, final String title, final String message, String confirmText, String cancelText,
                                               DialogInterface.OnClickListener clickListener) {
        // Bottom-anchored sheet on dialog_image_hold, styled for day or night mode through
        // ThemeManager. Unlike the other templates, the two buttons get labels and visibility, but
        // the tappable areas are the title and details text.
        View rootView = View.inflate(context, R.layout.dialog_image_hold, null);
        ScreenAdapterTools.getInstance().loadView(rootView);
        View divider=rootView.findViewById(R.id.divider);
        // The divider still follows the shared rule, based on both labels being non-empty.
        divider.setVisibility(!TextUtils.isEmpty(confirmText)&& !TextUtils.isEmpty(cancelText)?View.VISIBLE:View.GONE);
        final Button bt_confirm = (Button) rootView.findViewById(R.id.bt_confirm);
        LinearLayout ll_dialog_show=(LinearLayout) rootView.findViewById(R.id.ll_dialog_show);
        View vv_dialog_line=rootView.findViewById(R.id.vv_dialog_line);
        Button bt_cancle = (Button) rootView.findViewById(R.id.bt_cancle);
        TextView tv_dialog_title = (TextView) rootView.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_details = (TextView) rootView.findViewById(R.id.tv_dialog_details);
        tv_dialog_title.setText(title);
        tv_dialog_details.setText(message);
        final CenterDialog dialog = new CenterDialog(context, 0, 0, rootView,
                R.style.dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Colours are chosen when the dialog is built. A theme change while it is open does not
        // restyle it.
        if (!ThemeManager.getInstance().isNightMode()) {
            ll_dialog_show.setBackgroundResource(R.color.toast_white);
            vv_dialog_line.setBackgroundResource(R.color.divider);
            tv_dialog_title.setTextColor(rootView.getResources().getColor(R.color.x1));
            tv_dialog_details.setTextColor(rootView.getResources().getColor(R.color.x10));
        } else {
            tv_dialog_details.setTextColor(rootView.getResources().getColor(R.color.x1_night));
            tv_dialog_title.setTextColor(rootView.getResources().getColor(R.color.x1_night));
            ll_dialog_show.setBackgroundResource(R.color.toast_white_night);
            vv_dialog_line.setBackgroundResource(R.color.image_night);
        }
        bt_confirm.setVisibility(TextUtils.isEmpty(confirmText) ? View.GONE : View.VISIBLE);
        bt_confirm.setText(TextUtils.isEmpty(confirmText) ? "" : confirmText);
        bt_cancle.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
        bt_cancle.setText(TextUtils.isEmpty(cancelText) ? "" : cancelText);
        // Tapping the details text cancels the dialog and reports -2.
        tv_dialog_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (clickListener != null) {
                    clickListener.onClick(dialog, -2);
                }
            }
        });
        // Tapping the title text cancels the dialog and reports -1. No click listener is attached
        // to bt_confirm or bt_cancle in this method.
        tv_dialog_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (clickListener != null) {
                    clickListener.onClick(dialog, -1);
                }
            }
        });
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full width, bottom gravity and zero decor padding make the sheet span the screen edge to
        // edge at the bottom.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        return dialog;
    }

    public static Dialog createDeleteDialog(Context context, final String title, final String message, String confirmText, String cancelText,
                                               DialogInterface.OnClickListener clickListener) {
        // Same two-button pattern as createPublicDialog, with the dialog_delete layout and fixed
        // 100-pixel padding.
        View rootView = View.inflate(context, R.layout.dialog_delete, null);
        View divider=rootView.findViewById(R.id.divider);
        divider.setVisibility(!TextUtils.isEmpty(confirmText)&& !TextUtils.isEmpty(cancelText)?View.VISIBLE:View.GONE);
        final Button bt_confirm = (Button) rootView.findViewById(R.id.bt_confirm);
        Button bt_cancle = (Button) rootView.findViewById(R.id.bt_cancle);
        TextView tv_dialog_title = (TextView) rootView.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_details = (TextView) rootView.findViewById(R.id.tv_dialog_details);
        tv_dialog_title.setText(title);
        tv_dialog_details.setText(message);
        final CenterDialog dialog = new CenterDialog(context, 0, 0, rootView,
                R.style.dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        bt_confirm.setVisibility(TextUtils.isEmpty(confirmText) ? View.GONE : View.VISIBLE);
        bt_confirm.setText(TextUtils.isEmpty(confirmText) ? "" : confirmText);
        bt_cancle.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
        bt_cancle.setText(TextUtils.isEmpty(cancelText) ? "" : cancelText);
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (clickListener != null) {
                    clickListener.onClick(dialog, -2);
                }
            }
        });
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (clickListener != null) {
                    clickListener.onClick(dialog, -1);
                }
            }
        });
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().getDecorView().setPadding(100, 0, 100, 0);
        return dialog;
    }
    /*
    * 升级弹窗的提示

    * */

    public static Dialog createUpdatePromptDialog(Context context, final String title, final String message, String confirmText, String cancelText, final String previewText,
                                                  DialogInterface.OnClickListener clickListener) {
        // Update prompt on dialog_publi2. It has a scrollable message, an optional preview row, a
        // confirm button and three ways to decline: iv_close, bt_cancle and bt_cancle2. Declining
        // through either cancel button also records a stop flag in SpUtils.
        View rootView = View.inflate(context, R.layout.dialog_publi2, null);
        ScreenAdapterTools.getInstance().loadView(rootView);
        final CenterDialog dialog = new CenterDialog(context, 0, 0, rootView,
                R.style.dialog);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        View divider=rootView.findViewById(R.id.divider);
        // Same divider rule as the other templates, based on confirmText and cancelText.
        divider.setVisibility(!TextUtils.isEmpty(confirmText)&& !TextUtils.isEmpty(cancelText)?View.VISIBLE:View.GONE);
        Button bt_confirm = (Button) rootView.findViewById(R.id.bt_confirm);
        Button bt_cancle = (Button) rootView.findViewById(R.id.bt_cancle);
        Button bt_cancle2=(Button)rootView.findViewById(R.id.bt_cancle2);
        ImageView  iv_close= (ImageView)rootView.findViewById(R.id.iv_close);
        TextView tv_dialog_title = (TextView) rootView.findViewById(R.id.tv_dialog_title);
        TextView tv_updata=(TextView)rootView.findViewById(R.id.tv_updata);
        TextView tv_dialog_details = (TextView) rootView.findViewById(R.id.tv_dialog_details);
        TextView tv_preview= (TextView)rootView.findViewById(R.id.tv_preview);
        LinearLayout ll_preview = (LinearLayout) rootView.findViewById(R.id.ll_preview);
        LinearLayout ll_cancle=(LinearLayout)rootView.findViewById(R.id.ll_cancle);
        // ScrollingMovementMethod lets a long message scroll inside the TextView instead of
        // stretching the dialog.
        tv_dialog_details.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_dialog_title.setText(title);
        // The preview row is only ever made visible here; with empty previewText it keeps its layout
        // visibility.
        if (!StringUtils.isEmpty(previewText)){
            ll_preview.setVisibility(View.VISIBLE);
            tv_preview.setText(previewText);
        }
        tv_dialog_details.setText(message);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        bt_confirm.setVisibility(TextUtils.isEmpty(confirmText) ? View.GONE : View.VISIBLE);
        bt_confirm.setText(TextUtils.isEmpty(confirmText) ? "" : confirmText);
        // Tapping tv_updata cancels and reports -1, the same code as the confirm button.
        tv_updata.setOnClickListener(v -> {
            dialog.cancel();
            if (clickListener != null) {
                clickListener.onClick(dialog, -1);
            }
        });
        // Both branches give VISIBLE, so the close icon shows whatever cancelText holds.
        iv_close.setVisibility(TextUtils.isEmpty(cancelText)?View.VISIBLE:View.VISIBLE);
        iv_close.setOnClickListener(v->{
            dialog.cancel();
            if(clickListener!=null){
                clickListener.onClick(dialog,-2);
            }
        });

        // The whole cancel row, not only the button, is hidden when cancelText is empty.
        ll_cancle.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
        // Both cancel buttons store "updata_stop" as "1" before reporting -2. iv_close reports -2
        // without writing the flag, so it is the only decline path that leaves preferences
        // unchanged.
        bt_cancle2.setOnClickListener(v -> {
            dialog.cancel();
            SpUtils.putString("updata_stop","1");
            if (clickListener != null) {
                clickListener.onClick(dialog, -2);
            }
        });
        bt_cancle.setOnClickListener(v -> {
            dialog.cancel();
            SpUtils.putString("updata_stop","1");
            if (clickListener != null) {
                clickListener.onClick(dialog, -2);
            }
         });
        // Confirm reports -1 but does not cancel, so the dialog stays on screen until the listener
        // or caller dismisses it. With a null listener, confirm does nothing visible.
        bt_confirm.setOnClickListener(v -> {
            //去更新
            if (clickListener != null) {
                clickListener.onClick(dialog, -1);
            }
        });
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().getDecorView().setPadding(ScreenAdapterTools.getInstance().loadCustomAttrValue(97), 0, ScreenAdapterTools.getInstance().loadCustomAttrValue(97), 0);
        return dialog;
    }

    /**
     * Rating prompt on dialog_gomarket with three actions. tv_updata opens the app store page,
     * bt_suggest opens feedback, and bt_cancle just closes. Every action cancels the dialog first.
     * The clickListener parameter is never called.
     */
    public static Dialog createGoMarketDialog(final Context context, DialogInterface.OnClickListener clickListener) {
        View rootView = View.inflate(context, R.layout.dialog_gomarket, null);
        ScreenAdapterTools.getInstance().loadView(rootView);
        final CenterDialog dialog = new CenterDialog(context, 0, 0, rootView,
                R.style.dialog);
        View divider=rootView.findViewById(R.id.divider);
        final Button bt_confirm = (Button) rootView.findViewById(R.id.bt_confirm);
        Button bt_cancle = (Button) rootView.findViewById(R.id.bt_cancle);
        Button bt_suggest= (Button)rootView.findViewById(R.id.bt_suggest);
        TextView tv_updata=(TextView)rootView.findViewById(R.id.tv_updata);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Cancel first, then leave to the market, so the dialog is not left behind on return.
        tv_updata.setOnClickListener(v -> {
            /*去评分*/
            dialog.cancel();
            goRatingMarket(context);
        });

        bt_suggest.setOnClickListener(v->{
            /*快速反馈*/
            dialog.cancel();
            goToFeedBackPage(context);
        });

        bt_cancle.setOnClickListener(v -> {
            dialog.cancel();

        });

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().getDecorView().setPadding(ScreenAdapterTools.getInstance().loadCustomAttrValue(121), 0, ScreenAdapterTools.getInstance().loadCustomAttrValue(121), 0);
        return dialog;
    }

    private static void goRatingMarket(Context context) {
        // Passes this app's package id to SettingActivity.openMarket, so the store opens on this
        // app's own listing.
        SettingActivity.openMarket(context, "com.mitano.mobile.chinamilitary");
    }

    private static void goToFeedBackPage(Context context) {
        // Starts FeedbackActivity through ActivityNavigator with the given context.
        ActivityNavigator.launchActivity(context, FeedbackActivity.class);
    }

    //字体大小
    public static Dialog createTextSizeDialog(Context context, final String title, final String message, String confirmText, String cancelText, final String previewText,
                                              DialogInterface.OnClickListener clickListener) {
        // Font-size picker on dialog_text_size. It marks the stored choice, saves a new one to
        // SpUtils under "text_size" on each icon tap, and reports -1 without closing. The
        // remaining controls follow the update-prompt layout.
        View rootView = View.inflate(context, R.layout.dialog_text_size, null);
        ScreenAdapterTools.getInstance().loadView(rootView);
        final CenterDialog dialog = new CenterDialog(context, 0, 0, rootView,
                R.style.dialog);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
      View  divider=rootView.findViewById(R.id.divider);
        divider.setVisibility(!TextUtils.isEmpty(confirmText)&& !TextUtils.isEmpty(cancelText)?View.VISIBLE:View.GONE);
        Button bt_confirm = (Button) rootView.findViewById(R.id.bt_confirm);
        Button bt_cancle = (Button) rootView.findViewById(R.id.bt_cancle);
        ImageView  iv_close= (ImageView)rootView.findViewById(R.id.iv_close);
        final ImageView  iv_small= (ImageView)rootView.findViewById(R.id.iv_small);
        final ImageView  iv_mid= (ImageView)rootView.findViewById(R.id.iv_mid);
        final ImageView  iv_big= (ImageView)rootView.findViewById(R.id.iv_big);
        final ImageView  iv_max= (ImageView)rootView.findViewById(R.id.iv_max);
        TextView tv_dialog_title = (TextView) rootView.findViewById(R.id.tv_dialog_title);
        TextView tv_updata=(TextView)rootView.findViewById(R.id.tv_updata);
        TextView tv_dialog_details = (TextView) rootView.findViewById(R.id.tv_dialog_details);
        TextView tv_preview= (TextView)rootView.findViewById(R.id.tv_preview);
        LinearLayout ll_preview = (LinearLayout) rootView.findViewById(R.id.ll_preview);

        // The stored values map as follows: 50 is small, 54 is mid, 58 is big and 70 is max. 0 is
        // also treated as mid, so an unset key shows mid as selected. Any other value matches no
        // branch and leaves all four icons with their layout backgrounds.
        if(SpUtils.getInt("text_size") == 0||SpUtils.getInt("text_size") == 54){
            iv_small.setBackgroundResource(R.drawable.ic_check_null);
            iv_mid.setBackgroundResource(R.drawable.icon_text_size);
            iv_big.setBackgroundResource(R.drawable.ic_check_null);
            iv_max.setBackgroundResource(R.drawable.ic_check_null);
        }else if(SpUtils.getInt("text_size") ==50){
            iv_small.setBackgroundResource(R.drawable.icon_text_size);
            iv_mid.setBackgroundResource(R.drawable.ic_check_null);
            iv_big.setBackgroundResource(R.drawable.ic_check_null);
            iv_max.setBackgroundResource(R.drawable.ic_check_null);
        }else if(SpUtils.getInt("text_size") ==58){
            iv_big.setBackgroundResource(R.drawable.icon_text_size);
            iv_small.setBackgroundResource(R.drawable.ic_check_null);
            iv_mid.setBackgroundResource(R.drawable.ic_check_null);
            iv_max.setBackgroundResource(R.drawable.ic_check_null);
        }else if(SpUtils.getInt("text_size") ==70){
            iv_max.setBackgroundResource(R.drawable.icon_text_size);
            iv_big.setBackgroundResource(R.drawable.ic_check_null);
            iv_small.setBackgroundResource(R.drawable.ic_check_null);
            iv_mid.setBackgroundResource(R.drawable.ic_check_null);

        }

        // The tap marks only the tapped icon. The others keep whatever background they had, so
        // tapping small after mid shows both marked until the dialog is rebuilt. The dialog stays
        // open after -1 is reported.
        iv_small.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_small.setBackgroundResource(R.drawable.icon_text_size);
                SpUtils.putInt("text_size",50);
                if (clickListener != null) {
                    clickListener.onClick(dialog, -1);
                }
            }
        });
        // The mid icon stores 54, the same size the dialog treats as the default.
        iv_mid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_mid.setBackgroundResource(R.drawable.icon_text_size);
                SpUtils.putInt("text_size",54);
                if (clickListener != null) {
                    clickListener.onClick(dialog, -1);
                }
            }
        });
        iv_big.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_big.setBackgroundResource(R.drawable.icon_text_size);
                SpUtils.putInt("text_size",58);
                if (clickListener != null) {
                    clickListener.onClick(dialog, -1);
                }
            }
        });
        iv_max.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_max.setBackgroundResource(R.drawable.icon_text_size);
                SpUtils.putInt("text_size",70);
                if (clickListener != null) {
                    clickListener.onClick(dialog, -1);
                }
            }
        });
        // The inner isEmpty check always agrees with the outer one, so when this block runs the
        // preview row is always made VISIBLE. With empty previewText the row keeps its layout
        // visibility.
        if(!StringUtils.isEmpty(previewText)){
            tv_preview.setText(previewText);
            ll_preview.setVisibility(TextUtils.isEmpty(previewText) ? View.GONE : View.VISIBLE);
        }

        tv_dialog_details.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_dialog_title.setText(title);
        tv_dialog_details.setText(message);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        bt_confirm.setVisibility(TextUtils.isEmpty(confirmText) ? View.GONE : View.VISIBLE);
        bt_confirm.setText(TextUtils.isEmpty(confirmText) ? "" : confirmText);
        // tv_updata is the one control here that both closes the dialog and reports -1.
        tv_updata.setOnClickListener(v -> {
            dialog.cancel();
            if (clickListener != null) {
                clickListener.onClick(dialog, -1);
            }
        });
        // INVISIBLE keeps the close icon's space in the layout when cancelText is empty, whereas
        // createAnswerDialog uses GONE.
        iv_close.setVisibility(TextUtils.isEmpty(cancelText)?View.INVISIBLE:View.VISIBLE);
        iv_close.setOnClickListener(v->{
            dialog.cancel();
            if(clickListener!=null){
                clickListener.onClick(dialog,-2);
            }
        });

        // bt_cancle and iv_close both cancel and report -2. Only iv_close is hidden when
        // cancelText is empty, because bt_cancle's visibility is never set here.
        bt_cancle.setOnClickListener(v -> {
            dialog.cancel();
            if(clickListener!=null){
                clickListener.onClick(dialog,-2);
            }
        });
        // Confirm reports -1 but leaves the dialog open, as the size icons do.
        bt_confirm.setOnClickListener(v -> {
            if (clickListener != null) {
            clickListener.onClick(dialog, -1);
        }});

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().getDecorView().setPadding(ScreenAdapterTools.getInstance().loadCustomAttrValue(150), 0, ScreenAdapterTools.getInstance().loadCustomAttrValue(150), 0);
        return dialog;
    }

    public static Dialog createAnswerDialog(Context context, final String title, final String message, String confirmText, String cancelText, final String previewText,AnswerEntity entity,
                                            DialogInterface.OnClickListener clickListener) {
        // Instruction dialog on dialog_come_answer. It lists entity's instructions in a
        // RecyclerView, then uses the same title, preview, close and button wiring as
        // createTextSizeDialog.
        View rootView = View.inflate(context, R.layout.dialog_come_answer, null);
        ScreenAdapterTools.getInstance().loadView(rootView);
        final CenterDialog dialog = new CenterDialog(context, 0, 0, rootView,
                R.style.dialog);  if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // The RecyclerView gets a vertical LinearLayoutManager before the adapter. Without a
        // layout manager, RecyclerView lays out no items.
        RecyclerView recyclerView=rootView.findViewById(R.id.recyclerView);
        InstructionAdapter instructionAdapter=new InstructionAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(instructionAdapter);
        // entity and entity.getData() are dereferenced without checks, so both must be non-null.
        // The list is handed to InstructionAdapter as returned.
        instructionAdapter.setItems(entity.getData().getInstructions());
        View  divider=rootView.findViewById(R.id.divider);
        divider.setVisibility(!TextUtils.isEmpty(confirmText)&& !TextUtils.isEmpty(cancelText)?View.VISIBLE:View.GONE);
        Button bt_confirm = (Button) rootView.findViewById(R.id.bt_confirm);
        Button bt_cancle = (Button) rootView.findViewById(R.id.bt_cancle);
        ImageView  iv_close= (ImageView)rootView.findViewById(R.id.iv_close);
        TextView tv_dialog_title = (TextView) rootView.findViewById(R.id.tv_dialog_title);
        TextView tv_updata=(TextView)rootView.findViewById(R.id.tv_updata);
        TextView tv_dialog_details = (TextView) rootView.findViewById(R.id.tv_dialog_details);
        TextView tv_preview= (TextView)rootView.findViewById(R.id.tv_preview);
        LinearLayout ll_preview = (LinearLayout) rootView.findViewById(R.id.ll_preview);
        // As in createTextSizeDialog, a non-empty previewText always makes the row visible, and an
        // empty one leaves the layout's visibility.
        if(!StringUtils.isEmpty(previewText)){
            tv_preview.setText(previewText);
            ll_preview.setVisibility(TextUtils.isEmpty(previewText) ? View.GONE : View.VISIBLE);
        }

        tv_dialog_details.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_dialog_title.setText(title);
        tv_dialog_details.setText(message);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        bt_confirm.setVisibility(TextUtils.isEmpty(confirmText) ? View.GONE : View.VISIBLE);
        bt_confirm.setText(TextUtils.isEmpty(confirmText) ? "" : confirmText);
        // tv_updata cancels, then reports -1.
        tv_updata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (clickListener != null) {
                    clickListener.onClick(dialog, -1);
                }
            }
        });
        // The close icon is removed entirely (GONE) when cancelText is empty.
        iv_close.setVisibility(TextUtils.isEmpty(cancelText)?View.GONE:View.VISIBLE);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if(clickListener!=null){
                    clickListener.onClick(dialog,-2);
                }
            }
        });

        // bt_cancle cancels and reports -2 whatever cancelText holds. Its own visibility is never
        // changed here.
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if(clickListener!=null){
                    clickListener.onClick(dialog,-2);
                }
            }
        });
        // Confirm reports -1 without cancelling, so the caller decides when the dialog closes.
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(dialog, -1);
                }
            }
        });

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Side padding is the adapted value of 97, the same as createUpdatePromptDialog.
        dialog.getWindow().getDecorView().setPadding(ScreenAdapterTools.getInstance().loadCustomAttrValue(97), 0, ScreenAdapterTools.getInstance().loadCustomAttrValue(97), 0);
        return dialog;
    }

    public static Dialog createBindDialog(Context context,String confirmText,DialogInterface.OnClickListener clickListener) {
        // Account-binding prompt on dialog_bind. The caller chooses the confirm label, and the
        // layout supplies the rest of the text.
        View rootView = View.inflate(context, R.layout.dialog_bind, null);
        ScreenAdapterTools.getInstance().loadView(rootView);
        Button bt_cancle = (Button) rootView.findViewById(R.id.bt_cancle);
        Button bt_confirm=(Button) rootView.findViewById(R.id.bt_confirm);
        final CenterDialog dialog = new CenterDialog(context, 0, 0, rootView,
                R.style.dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The label is set as given, without the empty check used elsewhere, and the button's
        // visibility is never changed.
        bt_confirm.setText(confirmText);
        // Only the cancel button has a listener and reports -2; bt_confirm receives confirmText as its
        // label.
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (clickListener != null) {
                    clickListener.onClick(dialog, -2);
                }
            }
        });
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().getDecorView().setPadding(100, 0, 100, 0);
        return dialog;
    }

    /**
     * Single-button confirmation on dialog_bind_ok. Its only button, bt_cancle, cancels and
     * reports -2, so the listener never receives -1 from this dialog.
     */
    public static Dialog createBindOkDialog(Context context, DialogInterface.OnClickListener clickListener) {
        View rootView = View.inflate(context, R.layout.dialog_bind_ok, null);
        ScreenAdapterTools.getInstance().loadView(rootView);
        Button bt_cancle = (Button) rootView.findViewById(R.id.bt_cancle);
        final CenterDialog dialog = new CenterDialog(context, 0, 0, rootView,
                R.style.dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (clickListener != null) {
                    clickListener.onClick(dialog, -2);
                }
            }
        });
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().getDecorView().setPadding(100, 0, 100, 0);
        return dialog;
    }

    public static Dialog createPushDialog(Context context, final String title, final String message, String confirmText, String cancelText,
                                          DialogInterface.OnClickListener clickListener) {
        // Same two-button pattern as createPublicDialog, with the dialog_push layout. The
        // difference is side padding chosen by screen height in pixels.
        View rootView = View.inflate(context, R.layout.dialog_push, null);
        View divider=rootView.findViewById(R.id.divider);
        divider.setVisibility(!TextUtils.isEmpty(confirmText)&& !TextUtils.isEmpty(cancelText)?View.VISIBLE:View.GONE);
        final Button bt_confirm = (Button) rootView.findViewById(R.id.bt_confirm);
        Button bt_cancle = (Button) rootView.findViewById(R.id.bt_cancle);
        TextView tv_dialog_title = (TextView) rootView.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_details = (TextView) rootView.findViewById(R.id.tv_dialog_details);
        tv_dialog_title.setText(title);
        tv_dialog_details.setText(message);
        final CenterDialog dialog = new CenterDialog(context, 0, 0, rootView,
                R.style.dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        bt_confirm.setVisibility(TextUtils.isEmpty(confirmText) ? View.GONE : View.VISIBLE);
        bt_confirm.setText(TextUtils.isEmpty(confirmText) ? "" : confirmText);
        bt_cancle.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
        bt_cancle.setText(TextUtils.isEmpty(cancelText) ? "" : cancelText);
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (clickListener != null) {
                    clickListener.onClick(dialog, -2);
                }
            }
        });
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (clickListener != null) {
                    clickListener.onClick(dialog, -1);
                }
            }
        });
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // ScreenUtils.getScreenHeight picks the side padding by exact match or range. Examples:
        // 1280 gives 110 px and 1920 gives 160 px. A height from 801 to 899, such as 854, gives 70
        // px. Anything else, such as 2340, falls to 160 px.
        if(!StringUtils.isEmpty( ScreenUtils.getScreenHeight(context)+"")&& ScreenUtils.getScreenHeight(context)==1280) {
            dialog.getWindow().getDecorView().setPadding(110, 0, 110, 0);
        }else if(ScreenUtils.getScreenHeight(context)==1920){
            dialog.getWindow().getDecorView().setPadding(160, 0, 160, 0);
        }else if(ScreenUtils.getScreenHeight(context)>800&& ScreenUtils.getScreenHeight(context)<900){
            dialog.getWindow().getDecorView().setPadding(70, 0, 70, 0);
        }else{
            dialog.getWindow().getDecorView().setPadding(160, 0, 160, 0);
        }
        return dialog;
    }

    public static Dialog createNewPushDialog(Context context, final String title, final String message, String confirmText, String cancelText,
                                             DialogInterface.OnClickListener clickListener) {
        // Same two-button pattern with dialog_new_push and the CustomProgressDialog style. This is
        // the only template here that fills the whole window and sets no decor padding.
        View rootView = View.inflate(context, R.layout.dialog_new_push, null);
        ScreenAdapterTools.getInstance().loadView(rootView);
        View divider=rootView.findViewById(R.id.divider);
        divider.setVisibility(!TextUtils.isEmpty(confirmText)&& !TextUtils.isEmpty(cancelText)?View.VISIBLE:View.GONE);
        final Button bt_confirm = (Button) rootView.findViewById(R.id.bt_confirm);
        Button bt_cancle = (Button) rootView.findViewById(R.id.bt_cancle);
        TextView tv_dialog_title = (TextView) rootView.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_details = (TextView) rootView.findViewById(R.id.tv_dialog_details);
        tv_dialog_title.setText(title);
        tv_dialog_details.setText(message);
        final CenterDialog dialog = new CenterDialog(context, 0, 0, rootView,
                R.style.CustomProgressDialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        bt_confirm.setVisibility(TextUtils.isEmpty(confirmText) ? View.GONE : View.VISIBLE);
        bt_confirm.setText(TextUtils.isEmpty(confirmText) ? "" : confirmText);
        bt_cancle.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
        bt_cancle.setText(TextUtils.isEmpty(cancelText) ? "" : cancelText);
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (clickListener != null) {
                    clickListener.onClick(dialog, -2);
                }
            }
        });
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (clickListener != null) {
                    clickListener.onClick(dialog, -1);
                }
            }
        });
        // MATCH_PARENT in both directions makes the window cover the screen, so the layout itself
        // must place the visible card.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    public static Dialog createTaskPushDialog(Context context, final String title, final String message, String confirmText, String cancelText,
                                              DialogInterface.OnClickListener clickListener) {
        // Same as createPushDialog, with the dialog_task_push layout and the same height-based
        // padding.
        View rootView = View.inflate(context, R.layout.dialog_task_push, null);
        View divider=rootView.findViewById(R.id.divider);
        divider.setVisibility(!TextUtils.isEmpty(confirmText)&& !TextUtils.isEmpty(cancelText)?View.VISIBLE:View.GONE);
        final Button bt_confirm = (Button) rootView.findViewById(R.id.bt_confirm);
        Button bt_cancle = (Button) rootView.findViewById(R.id.bt_cancle);
        TextView tv_dialog_title = (TextView) rootView.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_details = (TextView) rootView.findViewById(R.id.tv_dialog_details);
        tv_dialog_title.setText(title);
        tv_dialog_details.setText(message);
        final CenterDialog dialog = new CenterDialog(context, 0, 0, rootView,
                R.style.dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        bt_confirm.setVisibility(TextUtils.isEmpty(confirmText) ? View.GONE : View.VISIBLE);
        bt_confirm.setText(TextUtils.isEmpty(confirmText) ? "" : confirmText);
        bt_cancle.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
        bt_cancle.setText(TextUtils.isEmpty(cancelText) ? "" : cancelText);
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (clickListener != null) {
                    clickListener.onClick(dialog, -2);
                }
            }
        });
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (clickListener != null) {
                    clickListener.onClick(dialog, -1);
                }
            }
        });
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Same height ladder as createPushDialog: 1280 gives 110, 1920 gives 160, 801 to 899 gives
        // 70, and anything else gives 160 pixels per side.
        if(!StringUtils.isEmpty( ScreenUtils.getScreenHeight(context)+"")&& ScreenUtils.getScreenHeight(context)==1280) {
            dialog.getWindow().getDecorView().setPadding(110, 0, 110, 0);
        }else if(ScreenUtils.getScreenHeight(context)==1920){
            dialog.getWindow().getDecorView().setPadding(160, 0, 160, 0);
        }else if(ScreenUtils.getScreenHeight(context)>800&& ScreenUtils.getScreenHeight(context)<900){
            dialog.getWindow().getDecorView().setPadding(70, 0, 70, 0);
        }else{
            dialog.getWindow().getDecorView().setPadding(160, 0, 160, 0);
        }
        return dialog;
    }

    public static Dialog createPopPushDialog(Context context, final String title, final String message, String confirmText, String cancelText, String closed,
                                             DialogInterface.OnClickListener clickListener) {
        // Push popup on dialog_pop_push, following the two-button pattern. It adds a close icon
        // controlled by the closed argument, and cancelText hides the whole cancel row.
        View rootView = View.inflate(context, R.layout.dialog_pop_push, null);
        ScreenAdapterTools.getInstance().loadView(rootView);
        // Logs the screen height and width, the same values used to choose padding at the end of
        // this method.
        Logger.log("屏幕高度===="+ScreenUtils.getScreenHeight(context));
        Logger.log("屏幕宽度===="+ScreenUtils.getScreenWidth(context));
        View divider=rootView.findViewById(R.id.divider);
        divider.setVisibility(!TextUtils.isEmpty(confirmText)&& !TextUtils.isEmpty(cancelText)?View.VISIBLE:View.GONE);
        final Button bt_confirm = (Button) rootView.findViewById(R.id.bt_confirm);
        Button bt_cancle = (Button) rootView.findViewById(R.id.bt_cancle);
        LinearLayout ll_cancle=(LinearLayout)rootView.findViewById(R.id.ll_cancle);
        TextView tv_dialog_title = (TextView) rootView.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_details = (TextView) rootView.findViewById(R.id.tv_dialog_details);
        ImageView iv_push_close=(ImageView)rootView.findViewById(R.id.iv_push_close);
        tv_dialog_title.setText(title);
        tv_dialog_details.setText(message);
        final CenterDialog dialog = new CenterDialog(context, 0, 0, rootView,
                R.style.dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The close icon appears only when closed is non-empty; closed is used for nothing else. It
        // reports -2 like the cancel button.
        iv_push_close.setVisibility(TextUtils.isEmpty(closed)? View.GONE : View.VISIBLE);
        bt_confirm.setVisibility(TextUtils.isEmpty(confirmText) ? View.GONE : View.VISIBLE);
        bt_confirm.setText(TextUtils.isEmpty(confirmText) ? "" : confirmText);
        // With an empty cancelText, the whole ll_cancle row is hidden rather than just the button.
        // The cancel label is still set to "" below.
        ll_cancle.setVisibility(TextUtils.isEmpty(cancelText) ?View.GONE :View.VISIBLE);
        bt_cancle.setText(TextUtils.isEmpty(cancelText) ? "" : cancelText);
        // The close icon cancels and reports -2, so the listener cannot tell it apart from the
        // cancel button.
        iv_push_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (clickListener != null) {
                    clickListener.onClick(dialog, -2);
                }
            }
        });
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (clickListener != null) {
                    clickListener.onClick(dialog, -2);
                }
            }
        });
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (clickListener != null) {
                    clickListener.onClick(dialog, -1);
                }
            }
        });
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Same height ladder as createPushDialog: 1280 gives 110, 1920 gives 160, 801 to 899 gives
        // 70, and anything else gives 160 pixels per side.
        if(!StringUtils.isEmpty( ScreenUtils.getScreenHeight(context)+"")&& ScreenUtils.getScreenHeight(context)==1280) {
            dialog.getWindow().getDecorView().setPadding(110, 0, 110, 0);
        }else if(ScreenUtils.getScreenHeight(context)==1920){
            dialog.getWindow().getDecorView().setPadding(160, 0, 160, 0);
        }else if(ScreenUtils.getScreenHeight(context)>800&& ScreenUtils.getScreenHeight(context)<900){
            dialog.getWindow().getDecorView().setPadding(70, 0, 70, 0);
        }else{
            dialog.getWindow().getDecorView().setPadding(160, 0, 160, 0);
        }
        return dialog;
    }

    //创建升级的进度对话框
    public static LoadingDialog createUpdateProgressDialog(final Context context) {
        // Same construction as createUpdateDialog, on the same dialog_new_updata layout, but with
        // the CustomProgressDialog style. Cancel only closes. Confirm closes and stops
        // UpdateService.
        View rootView = View.inflate(context, R.layout.dialog_new_updata, null);
        ScreenAdapterTools.getInstance().loadView(rootView);
        View divider=rootView.findViewById(R.id.divider);
        Button bt_confirm = (Button) rootView.findViewById(R.id.bt_confirm);
        ProgressBar pb_load = (ProgressBar) rootView.findViewById(R.id.pb_load);
        Button bt_cancle = (Button) rootView.findViewById(R.id.bt_cancle);
        TextView tv_dialog_title = (TextView) rootView.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_details = (TextView) rootView.findViewById(R.id.tv_dialog_details);
        // As in createUpdateDialog, LoadingDialog receives pb_load and tv_dialog_details from this
        // layout, and the 0,0 size is replaced by setLayout below.
        final LoadingDialog dialog = new LoadingDialog(context, 0, 0, rootView,
                R.style.CustomProgressDialog,pb_load,tv_dialog_details);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        bt_cancle.setOnClickListener(v -> cancelUpdateProgress(dialog, v));
        bt_confirm.setOnClickListener(v -> stopUpdateService(dialog, context, v));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The padding is asymmetric, with an adapted 108 on the left and 102 on the right,
        // matching createUpdateDialog.
        dialog.getWindow().getDecorView().setPadding(ScreenAdapterTools.getInstance().loadCustomAttrValue(108), 0, ScreenAdapterTools.getInstance().loadCustomAttrValue(102), 0);
        return dialog;
    }

    /**
     * 点击取消
     */
    private static void cancelUpdateProgress(LoadingDialog dialog, View v) {
        // Only the dialog is cancelled. UpdateService is left as it is.
        dialog.cancel();
    }

    /**
     * Same as cancelUpdateAndStopService: cancel the dialog, then stop UpdateService with an
     * explicit Intent.
     */
    private static void stopUpdateService(LoadingDialog dialog, Context context, View v) {
        dialog.cancel();
        Intent stopIntent = new Intent(context, UpdateService.class);
        context.stopService(stopIntent);
    }
}
