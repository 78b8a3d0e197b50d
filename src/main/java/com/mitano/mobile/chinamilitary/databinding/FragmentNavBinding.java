package com.mitano.mobile.chinamilitary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.mitano.mobile.chinamilitary.R;

/** The views of layout fragment_nav, found by id (the data-binding compiler is not run here). */
public class FragmentNavBinding extends ViewDataBinding {
    public final android.widget.ImageView navAvatar;
    public final android.widget.LinearLayout navComic;
    public final android.widget.LinearLayout navDownload;
    public final android.widget.LinearLayout navHome;
    public final android.widget.LinearLayout navInteractive;
    public final android.widget.ImageView navLoginIcon;
    public final android.widget.TextView navLoginText;
    public final android.widget.LinearLayout navMusic;
    public final android.widget.TextView navNickname;
    public final android.widget.LinearLayout navRecord;
    public final android.widget.LinearLayout navRoom;
    public final android.widget.LinearLayout navSetting;

    public FragmentNavBinding(View root) {
        super(root);
        navAvatar = root.findViewById(R.id.nav_avatar);
        navComic = root.findViewById(R.id.nav_comic);
        navDownload = root.findViewById(R.id.nav_download);
        navHome = root.findViewById(R.id.nav_home);
        navInteractive = root.findViewById(R.id.nav_interactive);
        navLoginIcon = root.findViewById(R.id.nav_login_icon);
        navLoginText = root.findViewById(R.id.nav_login_text);
        navMusic = root.findViewById(R.id.nav_music);
        navNickname = root.findViewById(R.id.nav_nickname);
        navRecord = root.findViewById(R.id.nav_record);
        navRoom = root.findViewById(R.id.nav_room);
        navSetting = root.findViewById(R.id.nav_setting);
    }

    public static FragmentNavBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentNavBinding(inflater.inflate(R.layout.fragment_nav, parent, attachToParent));
    }

    public static FragmentNavBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
