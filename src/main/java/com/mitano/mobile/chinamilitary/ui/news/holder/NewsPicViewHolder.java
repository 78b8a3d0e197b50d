/*
 * Binds one task-list entry to a row with a title, a source and an optional first picture. A click
 * opens either a native detail screen or a web view, chosen by the `app_code` string resource,
 * then recolours the title and posts through a new RequestManager.
 */
package com.mitano.mobile.chinamilitary.ui.news.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.net.RequestManager;
import com.mitano.mobile.chinamilitary.ui.main.bean.TaskFinshEntity;
import com.mitano.mobile.chinamilitary.ui.news.ItemBinder;
import com.mitano.mobile.chinamilitary.ui.news.activity.NewDetailsActivity;
import com.mitano.mobile.chinamilitary.ui.webview.WebViewActivity;
import com.mitano.mobile.chinamilitary.utils.StringUtils;

public class NewsPicViewHolder extends RecyclerView.ViewHolder implements ItemBinder<TaskFinshEntity.DataBean.ListBean> {
        private final View rootView;
        private final TextView authorText, titleText, typeText;
        private final ImageView pictureView, deleteIcon;
        private final LinearLayout picLayout, picContainer;

        public NewsPicViewHolder(View itemView) {
            super(itemView);

            rootView = itemView;
            typeText = itemView.findViewById(R.id.tv_type_text);
            titleText = itemView.findViewById(R.id.tv_title);
            pictureView = itemView.findViewById(R.id.iv_pic);
            authorText = itemView.findViewById(R.id.tv_author);
            picLayout = itemView.findViewById(R.id.ll_show_pic);
            picContainer = itemView.findViewById(R.id.ll_pic);
            deleteIcon = itemView.findViewById(R.id.iv_show_delete);
        }

        @Override
        public void bind(TaskFinshEntity.DataBean.ListBean item) {
            // A null item or an empty title returns before any view or click handler is touched,
            // so the row keeps whatever it showed for its previous item.
            if (item == null) return;
            if(StringUtils.isEmpty(item.getTitle())){
                return;
            }
            // `getPic()` must not be null. An empty list hides the whole picture container;
            // otherwise only the first URL is loaded, with the same colour shown as the
            // placeholder and on error.
            if (item.getPic().size() == 0) {
                picContainer.setVisibility(View.GONE);
            } else {
                Glide.with(pictureView.getContext())
                        .load(item.getPic().get(0))
                        .placeholder(R.color.z1)
                        .error(R.color.z1)
                        .into(pictureView);
                picContainer.setVisibility(View.VISIBLE);
            }
            titleText.setText(item.getTitle());
            authorText.setText(item.getSource());
            rootView.setOnClickListener(v -> {
                openDetail(item, v);
            });
        }

        private void openDetail(TaskFinshEntity.DataBean.ListBean data, View view) {
            Context context = rootView.getContext();
            // The "zhjs" build opens the native screen with `china_id` as "newId" and `id` as
            // "chinaId". Other builds pass only the url as "weburl" and the literal "news_type"
            // under the key "news_type".
            if("zhjs".equals(context.getResources().getString(R.string.app_code))){
                context.startActivity(new Intent(context, NewDetailsActivity.class)
                        .putExtra("newId",data.getChina_id())
                        .putExtra("chinaId",data.getId())
                        .putExtra("title",data.getTitle())
                        .putExtra("source",data.getSource()));
            }else{
                context.startActivity(new Intent(context, WebViewActivity.class)
                        .putExtra("weburl", data.getUrl())
                        .putExtra("news_type", "news_type"));
            }
            // Runs after the next screen has been started and always uses the day colour `a3`,
            // whatever the theme.
            titleText.setTextColor(titleText.getResources().getColor(R.color.a3));
            // A new RequestManager is created for each click to post the pair "dialog", "dialog".
            new RequestManager().post("dialog","dialog");
        }

}
