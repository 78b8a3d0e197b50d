/*
 * Renders a finance block with three separate sections: a banner of cover images with titles, four
 * index quotes coloured by the sign of their change, and a rotating ticker of flash headlines.
 * Each section is shown only when its part of the FinancialEntity is non-null. bind sets
 * visibility for all three on every call, so a recycled holder hides any section the new data
 * lacks. A click on a banner page or ticker line looks up the same position in the entity captured
 * by the listener. It then opens WebViewActivity with that item's url as the "weburl" extra.
 */
package com.mitano.mobile.chinamilitary.ui.news.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.news.ItemBinder;
import com.mitano.mobile.chinamilitary.ui.news.bean.FinancialEntity;
import com.mitano.mobile.chinamilitary.ui.webview.WebViewActivity;
import com.mitano.mobile.chinamilitary.view.CustomBGABanner;
import com.mitano.mobile.chinamilitary.view.TextSwicherView;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class FinancialHolder extends RecyclerView.ViewHolder implements ItemBinder<Object> {

    private final View rootView;
    /**
     * Banner of cover images and titles; its adapter, data and click delegate are all set again on
     * every bind.
     */
    private final CustomBGABanner banner;
    private final LinearLayout shanghaiLayout;
    private final LinearLayout shenzhenLayout;
    private final LinearLayout flashLayout;
    private final TextView hangshengText;
    private final TextView growthText;
    private final TextView shenzhenText;
    private final TextView shanghaiText;
    private final TextView shenzhenIncText;
    private final TextView shanghaiIncText;
    private final TextView hangshengIncText;
    private final TextView growthIncText;
    /**
     * Ticker that cycles the flash headlines once bind gives it messages, an interval and starts
     * auto switching.
     */
    private final TextSwicherView flashSwitcher;

    public FinancialHolder(View itemView) {
        super(itemView);
        // Adapts the inflated views to the screen once, when the holder is created, not on each
        // bind.
        ScreenAdapterTools.getInstance().loadView(itemView);
        rootView = itemView;
        banner = itemView.findViewById(R.id.banner_guide_content);
        shanghaiLayout = itemView.findViewById(R.id.ll_shanghai);
        shenzhenLayout = itemView.findViewById(R.id.ll_shenzhen);
        flashLayout = itemView.findViewById(R.id.ll_text_swicher);
        shanghaiText = itemView.findViewById(R.id.tv_shanghai);
        shanghaiIncText = itemView.findViewById(R.id.tv_shanghai_inc);
        growthText = itemView.findViewById(R.id.tv_growth);
        growthIncText = itemView.findViewById(R.id.tv_growth_inc);
        shenzhenText = itemView.findViewById(R.id.tv_shenzhen);
        shenzhenIncText = itemView.findViewById(R.id.tv_shenzhen_inc);
        hangshengText = itemView.findViewById(R.id.tv_hangsheng);
        hangshengIncText = itemView.findViewById(R.id.tv_hangsheng_inc);
        flashSwitcher = itemView.findViewById(R.id.textSwicher);
    }

    @Override
    public void bind(Object o) {
        // The cast throws ClassCastException if any other item type is routed to this holder.
        FinancialEntity financialEntity = (FinancialEntity) o;
        // 理财banner
        if (financialEntity.getFinancial_banner_news() == null) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            // Two parallel lists: index j in picList and in titleList come from the same banner
            // news item, and the banner pairs them by position.
            List<String> picList = new ArrayList<>();
            List<String> titleList = new ArrayList<>();
            for (int j = 0; j < financialEntity.getFinancial_banner_news().size(); j++) {
                picList.add(financialEntity.getFinancial_banner_news().get(j).getCover());
                titleList.add(financialEntity.getFinancial_banner_news().get(j).getTitle());
            }
            // Each page's image is loaded by loadBannerImage, which receives one cover string from
            // picList as its model.
            banner.setAdapter(FinancialHolder::loadBannerImage);
            banner.setData(picList, titleList);
            // The lambda captures this call's entity, so after a rebind, clicks resolve positions
            // against the new data.
            banner.setDelegate((bgaBanner, itemView, model, position) -> onBannerClick(financialEntity, bgaBanner, itemView, model, position));
        }
        // 理财指数
        if (financialEntity.getFinancialIndex() == null) {
            shanghaiLayout.setVisibility(View.GONE);
            shenzhenLayout.setVisibility(View.GONE);
        } else {
            shanghaiLayout.setVisibility(View.VISIBLE);
            shenzhenLayout.setVisibility(View.VISIBLE);
            shanghaiText.setText(financialEntity.getFinancialIndex().getShanghaiIndex());
            shanghaiIncText.setText(financialEntity.getFinancialIndex().getShanghaiIndexInc());
            growthText.setText(financialEntity.getFinancialIndex().getGrowthIndex());
            growthIncText.setText(financialEntity.getFinancialIndex().getGrowthIndexInc());
            shenzhenText.setText(financialEntity.getFinancialIndex().getShenzhenIndex());
            shenzhenIncText.setText(financialEntity.getFinancialIndex().getShenzhenIndexInc());
            hangshengText.setText(financialEntity.getFinancialIndex().getHangshengIndex());
            hangshengIncText.setText(financialEntity.getFinancialIndex().getHangshengIndexInc());
            // A quote counts as falling when its change string contains a minus sign. For example,
            // "-1.23%" colours both the value and the change text with b2, while "+0.45%" or
            // "0.00%" uses b1. Every branch sets both colours, so recycled views never keep an old
            // colour. These checks require each *Inc string to be non-null.
            if (financialEntity.getFinancialIndex().getShanghaiIndexInc().contains("-")) {
                shanghaiText.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.b2));
                shanghaiIncText.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.b2));
            } else {
                shanghaiText.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.b1));
                shanghaiIncText.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.b1));
            }
            if (financialEntity.getFinancialIndex().getGrowthIndexInc().contains("-")) {
                growthText.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.b2));
                growthIncText.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.b2));
            } else {
                growthText.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.b1));
                growthIncText.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.b1));
            }
            if (financialEntity.getFinancialIndex().getShenzhenIndexInc().contains("-")) {
                shenzhenText.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.b2));
                shenzhenIncText.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.b2));
            } else {
                shenzhenText.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.b1));
                shenzhenIncText.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.b1));
            }
            if (financialEntity.getFinancialIndex().getHangshengIndexInc().contains("-")) {
                hangshengText.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.b2));
                hangshengIncText.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.b2));
            } else {
                hangshengText.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.b1));
                hangshengIncText.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.b1));
            }
        }
        // 理财快讯
        if (financialEntity.getFinancial_flash_news() == null) {
            flashLayout.setVisibility(View.GONE);
        } else {
            flashLayout.setVisibility(View.VISIBLE);
            // The array is sized to the flash list, so each headline sits at the same position
            // that onFlashClick later uses as an index.
            String[] arr = new String[financialEntity.getFinancial_flash_news().size()];
            for (int j = 0; j < financialEntity.getFinancial_flash_news().size(); j++) {
                arr[j] = financialEntity.getFinancial_flash_news().get(j).getTitle();
            }
            flashSwitcher.setMsg(arr);
            // The interval is given as 2500; switching starts below, after the messages and the
            // click listener are in place.
            flashSwitcher.setTime(2500);
            flashSwitcher.setOnItemClickListener(position -> onFlashClick(financialEntity, position));
            flashSwitcher.startAutoSwitch();
        }
    }

    /**
     * Matches the banner adapter's signature. The model is a cover string, the page view must be
     * an ImageView, and the image is cropped to fill without a fade-in.
     */
    private static void loadBannerImage(CustomBGABanner banner, View itemView, Object model, int position) {
        Glide.with(itemView.getContext()).load(model).centerCrop().dontAnimate().into((ImageView) itemView);
    }

    private void onBannerClick(FinancialEntity financialEntity, CustomBGABanner bgaBanner, View itemView, Object model, int position) {
        // position indexes financial_banner_news directly, which relies on the pages being in the
        // same order as the lists built in bind.
        rootView.getContext().startActivity(new Intent(rootView.getContext(), WebViewActivity.class).putExtra("weburl", financialEntity.getFinancial_banner_news().get(position).getUrl()));
    }

    private void onFlashClick(FinancialEntity financialEntity, int position) {
        // position indexes financial_flash_news directly, matching the order in which bind filled
        // the ticker's message array.
        rootView.getContext().startActivity(new Intent(rootView.getContext(), WebViewActivity.class).putExtra("weburl", financialEntity.getFinancial_flash_news().get(position).getUrl()));
    }

}
