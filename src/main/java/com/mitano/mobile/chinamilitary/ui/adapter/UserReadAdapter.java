/*
 * Backs a ListView of reading-history entries, each shown as one title rendered from HTML. Rows
 * are recycled through convertView: a ViewHolder stored in the view's tag caches the title view,
 * so findViewById runs only when a row is first inflated. The entry list is kept as passed, and
 * getCount and getView read it directly.
 */
package com.mitano.mobile.chinamilitary.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.entity.UserReadEntity;

import java.util.List;

/**
 * 用户阅读记录列表适配器
 */
public class UserReadAdapter extends BaseAdapter {
    
    private LayoutInflater layoutInflater;
    
    private List<UserReadEntity> userReadEntities;
    
    public UserReadAdapter(Context context, List<UserReadEntity> list) {
        layoutInflater = LayoutInflater.from(context);
        userReadEntities = list;
    }

    @Override
    public int getCount() {
        return userReadEntities.size();
    }

    @Override
    public Object getItem(int i) {
        return userReadEntities.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as its id.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            
            // The null root means layout_ attributes on the row's root are ignored.
            convertView = layoutInflater.inflate(R.layout.u_item, null);

            viewHolder.title = (TextView) convertView.findViewById(R.id.title);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // An empty or null title sets nothing, so a recycled row keeps the title it showed before.
        if (!TextUtils.isEmpty(userReadEntities.get(i).getTitle()))
            viewHolder.title.setText(Html.fromHtml(userReadEntities.get(i).getTitle()));

        return convertView;
    }

    class ViewHolder {
        TextView title;
    }
}
