/*
 * Shows a flat list of mission entries, each of which is either a section header or a mission row.
 * getItemViewType chooses the head type whenever an entry carries a head entity, and
 * onCreateViewHolder inflates the matching holder for that type. Detail rows are bound with the
 * stored nickname and invitation code. Tapping a detail row opens the mission detail screen with
 * that entry's id. setEntities replaces the whole list. setInvitationCode refreshes all rows, but
 * setNickname does not, so a new nickname appears only after the next refresh.
 */
package com.mitano.mobile.chinamilitary.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.entity.MissionEntity;
import com.mitano.mobile.chinamilitary.listener.ItemClickListener;
import com.mitano.mobile.chinamilitary.ui.activity.MissionDetailActivity;
import com.mitano.mobile.chinamilitary.ui.viewholder.MissionDetailViewHolder;
import com.mitano.mobile.chinamilitary.ui.viewholder.MissionHeadViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two view-type values only need to differ from each other, because getItemViewType and
     * onCreateViewHolder compare against these same constants.
     */
    private final int VIEW_TYPE_HEAD = 4;
    private final int VIEW_TYPE_BODY = 1;

    Activity context;
    List<MissionEntity> entities;

    /**
     * Both values are passed into every detail row on bind, and each starts as "x" until it is
     * set.
     */
    private String nickname, invitationCode;

    public MissionAdapter(Activity context) {
        this.context = context;
        entities = new ArrayList<>();
        nickname = "x";
        invitationCode = "x";
    }

    public void setEntities(List<MissionEntity> entities) {
        this.entities.clear();
        this.entities.addAll(entities);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any other view type, but getItemViewType only ever returns the two
        // constants.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == VIEW_TYPE_HEAD) {
            viewHolder = MissionHeadViewHolder.create(LayoutInflater.from(context).inflate(R.layout.mission_v_head, parent, false));
        } else if (viewType == VIEW_TYPE_BODY) {
            View view = LayoutInflater.from(context).inflate(R.layout.mission_v_mission, parent, false);
            viewHolder = MissionDetailViewHolder.create(context, view, onItemClick);
        }
        return viewHolder;
    }

    public void setNickname(String nickname) {
        // Nothing is notified here, so rows already on screen keep the old nickname until
        // setInvitationCode or setEntities refreshes them.
        this.nickname = nickname;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MissionHeadViewHolder) {
            if (entities.get(position).getHeadEntity() != null) {
                // The header at position 0 is bound with false and every later header with true;
                // for example, a header at position 3 gets true.
                if (position == 0) {
                    ((MissionHeadViewHolder) holder).bind(entities.get(position).getHeadEntity().getName(), false);
                } else {
                    ((MissionHeadViewHolder) holder).bind(entities.get(position).getHeadEntity().getName(), true);
                }
            }
        } else if (holder instanceof MissionDetailViewHolder) {
            // A body row whose detail entity is null is left unbound, so a recycled holder keeps
            // its previous content.
            if (entities.get(position).getDetailEntity() != null) {
                ((MissionDetailViewHolder) holder).bind(entities.get(position).getDetailEntity(), nickname, invitationCode);
            }
        }
    }

    /**
     * Uses the same test as getItemViewType, so it is true exactly for rows shown with the head
     * layout.
     */
    public boolean isHeader(int position) {
        return entities.get(position).getHeadEntity() != null;
    }

    @Override
    public int getItemViewType(int position) {
        if (entities.get(position).getHeadEntity() != null) {
            return VIEW_TYPE_HEAD;
        } else {
            return VIEW_TYPE_BODY;
        }
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    /**
     * Shared by every detail holder, and receives the adapter position of the row. Only entries
     * with a detail entity start the detail screen, passing the entity id as the "id" extra.
     */
    private ItemClickListener onItemClick = new ItemClickListener() {

        @Override
        public void onItemClick(int position) {
            if (entities.get(position).getDetailEntity() != null) {
                Intent intent = new Intent(context, MissionDetailActivity.class);
                intent.putExtra("id", entities.get(position).getDetailEntity().getId());
                context.startActivity(intent);
            }
        }
    };
}
