// Stands in for TickSeekBar (warkiz), not served by any Maven registry here: one change.
package com.warkiz.tickseekbar;

/** The state handed to {@link OnSeekChangeListener#onSeeking}. */
public class SeekParams {
    public TickSeekBar seekBar;
    public int progress;
    public float progressFloat;
    public boolean fromUser;
    /** The tick the thumb stands on, or -1 between ticks or without ticks. */
    public int thumbPosition;
    /** The text of that tick, or null. */
    public String tickText;

    SeekParams(TickSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
