/*
 * Lists saved favourites as swipeable rows whose delete button removes the entry from both the
 * local database and the list. Tapping a row opens it by type: types 0 to 2 open
 * NewsContentActivity with the rebuilt news, type 1 and a type1 extra of 1, 5 or 6; type 3 opens
 * PhotoExplorerActivity with the rebuilt gallery; other types do nothing. The swipe item manager
 * inherited from the library tracks open rows and is closed after each delete, and a listener
 * hears when the last entry goes.
 */
package com.mitano.mobile.chinamilitary.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.listener.ItemClickListener;
import com.mitano.mobile.chinamilitary.entity.FavoriteEntity;
import com.mitano.mobile.chinamilitary.ui.activity.NewsContentActivity;
import com.mitano.mobile.chinamilitary.ui.activity.PhotoExplorerActivity;
import com.mitano.mobile.chinamilitary.ui.holder.FavoriteViewHolder;
import com.mitano.mobile.chinamilitary.util.DatabaseUtil;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import java.util.ArrayList;
import java.util.List;

public class FavoriteAdapter extends RecyclerSwipeAdapter<FavoriteViewHolder> {
    Context context;
    List<FavoriteEntity> entities;
    /**
     * Optional; when null, emptying the list passes silently.
     */
    private NoItemListener noItemListener;

    public FavoriteAdapter(Context context) {
        this.context = context;
        entities = new ArrayList<>();
    }

    public void setEntities(List<FavoriteEntity> entities) {
        this.entities.clear();
        this.entities.addAll(entities);
        notifyDataSetChanged();
    }

    public void setNoItemListener(NoItemListener noItemListener) {
        this.noItemListener = noItemListener;
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return FavoriteViewHolder.create(
                LayoutInflater.from(context).inflate(2130968660, parent, false)
                , onItemClick);
    }

    @Override
    public void onBindViewHolder(final FavoriteViewHolder holder, final int position) {
        holder.bind(entities.get(position));

        // Set again on every bind, so a recycled holder always acts on its current row.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's swipe layout leaves the open set before removal, and the live adapter
                // position is used rather than the bound one, because earlier deletes shift
                // positions without rebinding rows.
                mItemManger.removeShownLayouts(holder.swipeLayout);
                remove(holder.getAdapterPosition());
                mItemManger.closeAllItems();
            }
        });

        // bind Item Manager
        mItemManger.bindView(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // The same id for every position; the item manager looks for it inside each item view.
        return R.id.swipeLayout;
    }

    private ItemClickListener onItemClick = new ItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Skips a tap whose position is past the end, as can happen right after a delete.
            if (position < getItemCount()) {
                FavoriteEntity entity = entities.get(position);
                switch (entity.getType()) {
                    case 0: {
                        Intent intent = new Intent(context, NewsContentActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("news", entity.buildNews());
                        intent.putExtra("type", 1);
                        intent.putExtra("type1", 1);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        break;
                    }
                    case 1: {
                        Intent intent = new Intent(context, NewsContentActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("news", entity.buildNews());
                        intent.putExtra("type", 1);
                        intent.putExtra("type1", 5);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        break;
                    }
                    case 2: {
                        Intent intent = new Intent(context, NewsContentActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("news", entity.buildNews());
                        intent.putExtra("type", 1);
                        intent.putExtra("type1", 6);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        break;
                    }
                    case 3: {
                        Intent intent = new Intent(context, PhotoExplorerActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Gallery", entity.buildGallery());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        break;
                    }
                }
            }
        }
    };

    /**
     * Deletes every database row whose newsId matches the entry, then removes it from the list and
     * notifies only that position; positions outside 0 to size-1, such as the -1 NO_POSITION of a
     * holder being removed, are ignored.
     */
    final void remove(int position) {
        if (position >= 0 && position < entities.size()) {
            FavoriteEntity entity = entities.get(position);
            if (entities.contains(entity)) {
                DatabaseUtil.getInstance().delete(FavoriteEntity.class, "newsId", "=", entity.getNewsId());
                entities.remove(position);
                notifyItemRemoved(position);
                closeAllItems();
                // Fires only on the move to empty, e.g. when the single remaining favourite is
                // deleted.
                if (entities.size() == 0 && noItemListener != null)
                    noItemListener.noItem();
            }
        }
    }


    /**
     * Called when a delete empties the list; setEntities with an empty list does not call it.
     */
    public interface NoItemListener {
        void noItem();
    }
}
