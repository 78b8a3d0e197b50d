/*
 * Pages through a list of photos, each shown in a zoomable PhotoView and loaded by Glide from the
 * entry's URL. The adapter itself acts as the tap and long-press listener for every page. A tap is
 * forwarded to the OnViewTap callback. A long press passes the page position, read back from the
 * view's tag, to the OnClickEventListener. Both callbacks are optional and are checked for null.
 */
package com.mitano.mobile.chinamilitary.ui.adapter;

import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import com.bumptech.glide.Glide;
import com.mitano.mobile.chinamilitary.AppController;
import com.mitano.mobile.chinamilitary.entity.PhotoEntity;
import com.mitano.mobile.chinamilitary.listener.OnClickEventListener;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片详情适配器
 */
public class PhotoPagerAdapter extends PagerAdapter implements OnLongClickListener, PhotoViewAttacher.OnViewTapListener {

    private List<PhotoEntity> photoList;
    private OnClickEventListener onClickEvent;
    private OnViewTap onViewTap;

    public PhotoPagerAdapter(List<PhotoEntity> photoList) {
        // The list is kept as passed, and getCount reads its current size.
        this.photoList = photoList;
    }

    public void setOnClickEvent(OnClickEventListener onClickEvent) {
        this.onClickEvent = onClickEvent;
    }

    public void setOnViewTap(OnViewTap onViewTap) {
        this.onViewTap = onViewTap;
    }

    @Override
    public int getCount() {
        return photoList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The object returned by instantiateItem is the page view itself, so identity comparison
        // is enough.
        return view == o;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());

        // Glide is given AppController.getInstance() instead of the container's context.
        Glide.with(AppController.getInstance()).load(photoList.get(position).getPicUrl()).into(photoView);
        photoView.setOnViewTapListener(this);
        photoView.setOnLongClickListener(this);
        // onLongClick reads this tag back to learn which page was pressed.
        photoView.setTag(position);

        container.addView(photoView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view leaves the container; no other cleanup happens here.
        container.removeView((View) object);
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        if (onViewTap != null) {
            onViewTap.onTap();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (onClickEvent != null) {
            // Returning true consumes the long press; with no listener it returns false and the
            // press is left unhandled here.
            onClickEvent.onClick(v, (Integer) v.getTag());
            return true;
        }
        return false;
    }

    public interface OnViewTap {
        public void onTap();
    }
}
