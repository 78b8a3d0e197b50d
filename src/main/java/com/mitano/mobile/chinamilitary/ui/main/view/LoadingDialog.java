package com.mitano.mobile.chinamilitary.ui.main.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Download-progress dialog of the app update (DialogUtils.createUpdateDialog): shows the given
 * layout, and moves its progress bar and percentage text as the update service reports progress.
 */
public class LoadingDialog extends Dialog {
    private final ProgressBar progressBar;
    private final TextView progressText;

    /**
     * @param width  width of the content in px; 0 or less keeps the layout's own width
     * @param height height of the content in px; 0 or less keeps the layout's own height
     */
    public LoadingDialog(Context context, int width, int height, View layout, int style,
                         ProgressBar progressBar, TextView progressText) {
        super(context, style);
        this.progressBar = progressBar;
        this.progressText = progressText;
        setContentView(layout);
        if (width > 0 || height > 0) {
            getWindow().setLayout(width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT,
                    height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (progressBar != null) {
            progressBar.setMax(100);
        }
    }

    /**
     * Shows {@code progress} percent (clamped to 0..100) on the bar and in the text.
     */
    public void setProgress(int progress) {
        int value = Math.max(0, Math.min(100, progress));
        if (progressBar != null) {
            progressBar.setProgress(value);
        }
        if (progressText != null) {
            progressText.setText(value + "%");
        }
    }

    public void updateProgress(int progress) {
        setProgress(progress);
    }
}
