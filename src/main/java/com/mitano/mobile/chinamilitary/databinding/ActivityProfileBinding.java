package com.mitano.mobile.chinamilitary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.mitano.mobile.chinamilitary.R;

/** The views of layout activity_profile, found by id (the data-binding compiler is not run here). */
public class ActivityProfileBinding extends ViewDataBinding {
    public final android.widget.ImageView avatar;
    public final android.widget.LinearLayout avatarItem;
    public final android.widget.Button logout;
    public final android.widget.TextView nickname;
    public final android.widget.LinearLayout nicknameItem;
    public final android.widget.LinearLayout passwordItem;
    public final androidx.appcompat.widget.Toolbar toolbar;

    public ActivityProfileBinding(View root) {
        super(root);
        avatar = root.findViewById(R.id.avatar);
        avatarItem = root.findViewById(R.id.avatar_item);
        logout = root.findViewById(R.id.logout);
        nickname = root.findViewById(R.id.nickname);
        nicknameItem = root.findViewById(R.id.nickname_item);
        passwordItem = root.findViewById(R.id.password_item);
        toolbar = root.findViewById(R.id.toolbar);
    }

    public static ActivityProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ActivityProfileBinding(inflater.inflate(R.layout.activity_profile, parent, attachToParent));
    }

    public static ActivityProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
