/*
 * Side navigation panel: it inflates the nav layout, forwards taps on its nine entries to a
 * NavListener as numeric indexes, and shows the signed-in user's avatar and nickname. onCreateView
 * must run before onResume or updateLoginState, because both read the binding it sets. The
 * listener can be attached at any time, and taps are dropped while it is null. The avatar and
 * nickname are refreshed from the app's Temp data on every resume, while the login entry's icon
 * and text change only when the host calls updateLoginState.
 */
package com.mitano.mobile.chinamilitary.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.mitano.mobile.chinamilitary.AppController;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.databinding.FragmentNavBinding;
import com.mitano.mobile.chinamilitary.listener.NavListener;
import com.mitano.mobile.chinamilitary.ui.BaseFragment;

/**
 * 说明:导航页
 */
public class NavFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onCreateView and read by onResume, onClick and updateLoginState; null until then.
     */
    private FragmentNavBinding binding;

    /**
     * Optional receiver of nav taps, which is why onClick checks it for null.
     */
    private NavListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentNavBinding.inflate(inflater, container, false);
        // The fragment is the single click handler for all nine entries, and onClick tells them
        // apart by view identity.
        binding.navHome.setOnClickListener(this);
        binding.navAvatar.setOnClickListener(this);
        binding.navRecord.setOnClickListener(this);
        binding.navInteractive.setOnClickListener(this);
        binding.navComic.setOnClickListener(this);
        binding.navMusic.setOnClickListener(this);
        binding.navSetting.setOnClickListener(this);
        binding.navDownload.setOnClickListener(this);
        binding.navRoom.setOnClickListener(this);
        return binding.getRoot();
    }

    public void setListener(NavListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so a login or logout made on another screen shows up when the user
        // returns; Glide is bound to the application instance, not the fragment.
        if(AppController.getApp().getTempData().isLogin()){
            Glide.with(AppController.getInstance())
                    .load(AppController.getApp().getTempData().getAvatar())
                    .into(binding.navAvatar);
            binding.navNickname.setText(AppController.getApp().getTempData().getNickname());
        }else{
            Glide.with(AppController.getInstance())
                    .load(R.mipmap.ic_default_avatar)
                    .into(binding.navAvatar);
            binding.navNickname.setText(R.string.nav_avatar_not_login);
        }
    }

    /**
     * 导航项序号: 0首页 1我的 2记录 3音乐 4漫画 5互动 6下载 7设置 8房间
     */
    @Override
    public void onClick(View v) {
        // Taps made before setListener is called are ignored.
        if(listener!=null){
            // Indexes follow the table above, not the order the listeners were registered in:
            // navMusic maps to 3 even though navInteractive was registered earlier.
            if(v == binding.navHome){
                listener.onNavItemClick(0);
            }else if(v== binding.navAvatar){
                listener.onNavItemClick(1);
            }else if(v== binding.navRecord){
                listener.onNavItemClick(2);
            }else if(v== binding.navMusic){
                listener.onNavItemClick(3);
            }else if(v== binding.navComic){
                listener.onNavItemClick(4);
            }else if(v== binding.navInteractive){
                listener.onNavItemClick(5);
            }else if(v== binding.navDownload){
                listener.onNavItemClick(6);
            }else if(v== binding.navSetting){
                listener.onNavItemClick(7);
            }else if(v== binding.navRoom){
                listener.onNavItemClick(8);
            }
        }
    }

    /**
     * 改变用户登录状态
     * @param isLogin 是否已登录
     */
    public void updateLoginState(boolean isLogin){
        // Only swaps the icon and label of the login entry; the avatar and nickname are refreshed
        // separately in onResume. It reads binding, so call it only after onCreateView.
        if(isLogin){
            binding.navLoginIcon.setImageResource(R.mipmap.nav_login);
            binding.navLoginText.setText(R.string.nav_loginout);
        }else{
            binding.navLoginIcon.setImageResource(R.mipmap.nav_login_auth);
            binding.navLoginText.setText(R.string.nav_login);
        }
    }

}
