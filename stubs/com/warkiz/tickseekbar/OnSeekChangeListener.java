// Stands in for TickSeekBar (warkiz), not served by any Maven registry here: change callback.
package com.warkiz.tickseekbar;

public interface OnSeekChangeListener {

    /** The progress changed, by the user or by setProgress. */
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(TickSeekBar seekBar);

    void onStopTrackingTouch(TickSeekBar seekBar);
}
