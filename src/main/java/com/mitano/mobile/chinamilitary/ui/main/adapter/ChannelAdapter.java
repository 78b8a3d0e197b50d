/*
 * Shows one grid with four kinds of rows: a header, the user's channels, a second header, and the
 * remaining channels. Row positions map to list indices by fixed offsets: position 0 is the first
 * header, positions 1 to n hold myChannels[position-1], position n+1 is the second header, and
 * later positions hold otherChannels[position-n-2], where n is myChannels.size(). The header
 * button or a long press turns on edit mode. In edit mode, rows whose touch flag is set can be
 * dragged through the ItemTouchHelper, which calls back into onItemMove. Tapping a channel moves
 * it between the two lists, updating the lists first and then notifying the grid. Leaving edit
 * mode from the header writes the channel ids and names to preferences, then calls
 * uploadCategories on the context, which must be a CategoriesActivity.
 */
package com.mitano.mobile.chinamilitary.ui.main.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.theme.ThemeManager;
import com.mitano.mobile.chinamilitary.ui.main.activity.CategoriesActivity;
import com.mitano.mobile.chinamilitary.ui.main.bean.ChannelEntity;
import com.mitano.mobile.chinamilitary.ui.main.c.ItemMoveListener;
import com.mitano.mobile.chinamilitary.ui.main.c.TouchHolder;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.SpUtils;

import java.util.List;

/**
 * Implements ItemMoveListener so the drag helper's move callbacks reorder myChannels through
 * onItemMove.
 */
public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemMoveListener {
    /**
     * Both lists are stored as passed, without copying, and every move below mutates them in
     * place, so the caller sees the new order.
     */
    private List<ChannelEntity> myChannels;
    private List<ChannelEntity> otherChannels;
    /**
     * Read during binding and by the click and touch handlers; enterEditMode and exitEditMode also
     * restyle rows that are already laid out, because neither of them notifies the adapter.
     */
    private boolean editMode = false;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Used to start a drag from a long press or a held touch; it is expected to be attached to the
     * same RecyclerView.
     */
    private androidx.recyclerview.widget.ItemTouchHelper dragHelper;

    public ChannelAdapter(Context context, androidx.recyclerview.widget.ItemTouchHelper dragHelper, List<ChannelEntity> myChannels, List<ChannelEntity> otherChannels) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.dragHelper = dragHelper;
        this.myChannels = myChannels;
        this.otherChannels = otherChannels;
    }

    @Override
    public int getItemCount() {
        // Two extra rows for the headers; for example, 3 of my channels and 5 others give 10 rows.
        return myChannels.size() + otherChannels.size() + 2;
    }

    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder; the headers
     * are types 0 and 2, and the channel rows are types 1 and 3.
     */
    public static final int TYPE_MY_HEADER = 0;

    public static final int TYPE_MY = 1;

    public static final int TYPE_OTHER_HEADER = 2;

    public static final int TYPE_OTHER = 3;

    private static final int ITEM_TYPE_CHANNEL = 1;

    private static final int ITEM_TYPE_FOOTER = 2;

    /**
     * Milliseconds; used both as the translate animation's duration and as the delay before a
     * deferred move from the other group.
     */
    private static final long ANIMATION_DURATION = 360;

    /**
     * Milliseconds a touch must stay down before an ACTION_MOVE starts a drag.
     */
    private static final long DRAG_START_DELAY = 100;

    /**
     * Set on ACTION_DOWN and cleared to 0 on up or cancel; one value is shared by every channel
     * row.
     */
    private long touchDownTime;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the adapter.
     */
    private Handler handler = new Handler();

    /**
     * The recyclerView field is filled in by onCreateViewHolder so the click handlers can reach
     * the layout manager.
     */
    class MyHeaderHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private TextView hintText;
        private TextView editButton;
        private RecyclerView recyclerView;

        public MyHeaderHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv);
            hintText = (TextView) itemView.findViewById(R.id.tv_edit);
            editButton = (TextView) itemView.findViewById(R.id.tv_btn_edit);
        }
    }

    class OtherHeaderHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private TextView hintText;
        private RecyclerView recyclerView;

        public OtherHeaderHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv);
            hintText = (TextView) itemView.findViewById(R.id.tv_edit);
        }
    }

    /**
     * Row holder for the user's own channels; the TouchHolder callbacks are left empty.
     */
    class ChannelViewHolder extends RecyclerView.ViewHolder implements TouchHolder {

        private TextView nameText;
        private ImageView editIcon;
        private RecyclerView recyclerView;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv);
            editIcon = (ImageView) itemView.findViewById(R.id.img_edit);
        }

        @Override
        public void onItemSelected() {

        }

        @Override
        public void onItemClear() {

        }
    }

    class OtherItemHolder extends RecyclerView.ViewHolder {

        private TextView titleText;
        private RecyclerView recyclerView;

        public OtherItemHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv);
        }
    }

    public boolean isEditMode() {
        return editMode;
    }

    public List<ChannelEntity> getMyChannels() {
        return myChannels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_MY_HEADER: {
                View view = inflater.inflate(R.layout.item_my_header, parent, false);
                holder = new MyHeaderHolder(view);
                MyHeaderHolder temp = (MyHeaderHolder) holder;
                temp.recyclerView = (RecyclerView) parent;
                break;
            }
            case TYPE_MY: {
                View view = inflater.inflate(R.layout.item_my, parent, false);
                holder = new ChannelViewHolder(view);
                ChannelViewHolder temp = (ChannelViewHolder) holder;
                temp.recyclerView = (RecyclerView) parent;
                break;
            }
            case TYPE_OTHER_HEADER: {
                View view = inflater.inflate(R.layout.item_other_header, parent, false);
                holder = new OtherHeaderHolder(view);
                OtherHeaderHolder temp = (OtherHeaderHolder) holder;
                temp.recyclerView = (RecyclerView) parent;
                break;
            }
            case TYPE_OTHER: {
                View view = inflater.inflate(R.layout.item_other, parent, false);
                holder = new OtherItemHolder(view);
                OtherItemHolder temp = (OtherItemHolder) holder;
                temp.recyclerView = (RecyclerView) parent;
                break;
            }
        }
        return holder;
    }

    /**
     * Both branches end in moveMyItemToOther. The view lookup targets position n+2, the first row
     * of the other group.
     */
    private void resetMyItemPosition(ChannelViewHolder holder) {
        final RecyclerView recyclerView = holder.recyclerView;
        int position = holder.getAdapterPosition();

        View firstDest = recyclerView.getLayoutManager().findViewByPosition(myChannels.size() + 2);
        View moveView = recyclerView.getLayoutManager().findViewByPosition(position);
        int top = 0;
        int left = 0;
        // indexOfChild returns a negative value when that row is not currently a child of the
        // grid, which includes the case where findViewByPosition gave null.
        if (recyclerView.indexOfChild(firstDest) < 0) {
            moveMyItemToOther(holder);
        } else {
            // the target coordinates are computed but not applied
            if ((myChannels.size() - 1) % (((GridLayoutManager)recyclerView.getLayoutManager()).getSpanCount())
                    == 0) {
                // The condition holds when the last of my channels starts a row; for example, 5
                // channels in 4 columns give (5-1)%4 == 0, and the row before n+2, the second
                // header, is used.
                View topView = recyclerView.getLayoutManager().findViewByPosition(myChannels.size() + 2 - 1);
                left = topView.getLeft();
                top = topView.getTop();
            } else {
                left = firstDest.getLeft();
                top = firstDest.getTop();
            }
            moveMyItemToOther(holder);
        }
    }

    /**
     * Decides whether the tapped other-channel row moves into myChannels at once or after
     * ANIMATION_DURATION. lastDest is the row at position n, the last of my channels.
     */
    private void onOtherItemTouched(OtherItemHolder holder) {
        final RecyclerView recyclerView = holder.recyclerView;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();

        int position = holder.getAdapterPosition();
        final View moveView = manager.findViewByPosition(position);

        View lastDest = manager.findViewByPosition(myChannels.size() - 1 + 1);

        // If the last of my channels is off screen, the move happens at once.
        if (recyclerView.indexOfChild(lastDest) < 0) {
            notifyOtherItemMoved(holder);
        } else {
            // the target coordinates are computed but not applied
            int left = lastDest.getLeft();
            int top = lastDest.getTop();
            int lastposition = myChannels.size() - 1 + 2;
            // Equals n modulo the span count; it is 0 when my channels fill whole rows, so the
            // added item starts a new row. For example, 8 channels in 4 columns give 0.
            int currentRowNum = (lastposition - 1) % (((GridLayoutManager)manager).getSpanCount());
            if (currentRowNum == 0) {
                View topView = manager.findViewByPosition(lastposition);
                left = topView.getLeft();
                top = topView.getTop();
            } else {
                int lastWidth = lastDest.getWidth();
                // Checks whether the grid's final row is on screen before looking at the layout of
                // the other group.
                if (((GridLayoutManager)manager).findLastVisibleItemPosition() == getItemCount() - 1) {
                    if ((getItemCount()- 1 - myChannels.size() - 2) % (((GridLayoutManager)manager).getSpanCount()) == 0) {
                        int isShowRecycleTop = ((GridLayoutManager)manager).findFirstVisibleItemPosition();
                        if (isShowRecycleTop == 0) {
                            if (((GridLayoutManager)manager).findFirstCompletelyVisibleItemPosition() != 0) {
                                View firstView = recyclerView.getChildAt(0);
                                int recyclerY = firstView.getTop() + recyclerView.getPaddingTop();
                            }
                        } else {
                            int lastHeight = lastDest.getHeight();
                        }
                    }
                } else {
                    System.out.println("current--No");
                }
            }
            // The move is deferred only when the tapped row is the last visible one, is not in the
            // first column of the other group, and my channels do not fill whole rows. For
            // example, with n=5, 4 columns and position 9, (9-7)%4 is 2 and 5%4 is 1, so the move
            // is deferred if 9 is the last visible row.
            if (position != ((GridLayoutManager)manager).findLastVisibleItemPosition()
                    || (position - myChannels.size() - 2) % (((GridLayoutManager)manager).getSpanCount()) == 0
                    || currentRowNum == 0) {
                notifyOtherItemMoved(holder);
            } else {
                moveOtherItemDelayed(holder);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Logger.d("onBindViewHolder==onBindViewHolder");
        if (holder instanceof ChannelViewHolder) {
            final ChannelViewHolder channelHolder = (ChannelViewHolder) holder;
            channelHolder.nameText.setText(myChannels.get(position - 1).getName());
            // In edit mode the icon is always visible, and the text color depends only on the
            // touch flag: a2 for fixed rows and b5 for movable rows by day, x1_night at night.
            if (editMode) {
                channelHolder.editIcon.setVisibility(View.VISIBLE);
                if (!myChannels.get(position - 1).isTouch()) {
                    if (ThemeManager.getInstance().isNightMode()) {
                        channelHolder.editIcon.setImageResource(R.drawable.ic_channel_edit_night);
                        channelHolder.nameText.setTextColor(context.getResources().getColor(R.color.x1_night));
                    } else {
                        channelHolder.nameText.setTextColor(context.getResources().getColor(R.color.a2));
                        channelHolder.editIcon.setImageResource(R.drawable.ic_channel_edit);
                    }
                } else {
                    if (ThemeManager.getInstance().isNightMode()) {
                        channelHolder.editIcon.setImageResource(R.drawable.ic_channel_edit_night);
                        channelHolder.nameText.setTextColor(context.getResources().getColor(R.color.x1_night));
                    } else {
                        channelHolder.editIcon.setImageResource(R.drawable.ic_channel_edit);
                        channelHolder.nameText.setTextColor(context.getResources().getColor(R.color.b5));
                    }
                }
            } else {
                // Outside edit mode the red flag takes precedence over the touch flag, giving b1
                // by day or x5_night at night. The icon is then set INVISIBLE, so it still takes
                // up its space.
                if (myChannels.get(position - 1).isRed()) {
                    if (ThemeManager.getInstance().isNightMode()) {
                        channelHolder.editIcon.setImageResource(R.drawable.ic_channel_edit_night);
                        channelHolder.nameText.setTextColor(context.getResources().getColor(R.color.x5_night));
                    } else {
                        channelHolder.editIcon.setImageResource(R.drawable.ic_channel_edit);
                        channelHolder.nameText.setTextColor(context.getResources().getColor(R.color.b1));
                    }
                } else if (!myChannels.get(position - 1).isTouch()) {
                    if (ThemeManager.getInstance().isNightMode()) {
                        channelHolder.editIcon.setImageResource(R.drawable.ic_channel_edit_night);
                        channelHolder.nameText.setTextColor(context.getResources().getColor(R.color.x1_night));
                    } else {
                        channelHolder.editIcon.setImageResource(R.drawable.ic_channel_edit);
                        channelHolder.nameText.setTextColor(context.getResources().getColor(R.color.a2));
                    }
                } else {
                    if (ThemeManager.getInstance().isNightMode()) {
                        channelHolder.editIcon.setImageResource(R.drawable.ic_channel_edit_night);
                        channelHolder.nameText.setTextColor(context.getResources().getColor(R.color.x1_night));
                    } else {
                        channelHolder.editIcon.setImageResource(R.drawable.ic_channel_edit);
                        channelHolder.nameText.setTextColor(context.getResources().getColor(R.color.b5));
                    }
                }
                channelHolder.editIcon.setVisibility(View.INVISIBLE);
            }
            if (myChannels.get(position - 1).isTouch()) {
                // Returns false, so the click and long-click listeners below still receive the
                // event.
                channelHolder.nameText.setOnTouchListener((v, event) -> onMyItemTouch(channelHolder, v, event));
            }
            channelHolder.nameText.setOnClickListener(v -> onMyItemClick(channelHolder, v));
            // The adapter position is read when the long press fires, not at bind time, so it
            // stays correct after moves.
            channelHolder.nameText.setOnLongClickListener((v) -> onMyItemLongClick(channelHolder, channelHolder.getAdapterPosition(), v));
            channelHolder.editIcon.setOnClickListener(v -> onMyEditClick(channelHolder, v));
            if (ThemeManager.getInstance().isNightMode()) {
                channelHolder.nameText.setBackgroundResource(R.drawable.bg_channel_night);
            } else {
                channelHolder.nameText.setBackgroundResource(R.drawable.bg_channel);
            }
        } else if (holder instanceof OtherItemHolder) {
            final OtherItemHolder otherHolder = (OtherItemHolder) holder;
            // The char '+' is concatenated with a String, so the label is the channel name
            // prefixed with '+'.
            otherHolder.titleText.setText('+' + otherChannels.get(position - myChannels.size() - 2).getName());
            otherHolder.titleText.setOnClickListener((v) -> onOtherItemClick(otherHolder, v));
            if (ThemeManager.getInstance().isNightMode()) {
                otherHolder.titleText.setTextColor(context.getResources().getColor(R.color.x1_night));
                otherHolder.titleText.setBackgroundResource(R.drawable.bg_channel_n_night);
            } else {
                otherHolder.titleText.setTextColor(context.getResources().getColor(R.color.b5));
                otherHolder.titleText.setBackgroundResource(R.drawable.ic_background_channel);
            }
        } else if (holder instanceof OtherHeaderHolder) {
            OtherHeaderHolder otherHeader = (OtherHeaderHolder) holder;
            if (ThemeManager.getInstance().isNightMode()) {
                otherHeader.titleText.setTextColor(context.getResources().getColor(R.color.x1_night));
                otherHeader.hintText.setTextColor(context.getResources().getColor(R.color.x1_night));
            } else {
                otherHeader.titleText.setTextColor(context.getResources().getColor(R.color.tip));
                otherHeader.hintText.setTextColor(context.getResources().getColor(R.color.tip));
            }
        } else if (holder instanceof MyHeaderHolder) {
            final MyHeaderHolder header = (MyHeaderHolder) holder;
            // Rebound on each bind; the label follows editMode, because enterEditMode and
            // exitEditMode do not notify this row.
            header.editButton.setOnClickListener(v -> onHeaderEditClick(header, v));
            if (editMode) {
                header.editButton.setText(R.string.finish);
            } else {
                header.editButton.setText(R.string.edit);
            }
            if (ThemeManager.getInstance().isNightMode()) {
                header.titleText.setTextColor(context.getResources().getColor(R.color.x1_night));
                header.hintText.setTextColor(context.getResources().getColor(R.color.x1_night));
                header.editButton.setTextColor(context.getResources().getColor(R.color.x5_night));
                header.editButton.setBackgroundResource(R.drawable.bg_btn_night);
            } else {
                header.titleText.setTextColor(context.getResources().getColor(R.color.tip));
                header.hintText.setTextColor(context.getResources().getColor(R.color.tip));
                header.editButton.setTextColor(context.getResources().getColor(R.color.red_500));
                header.editButton.setBackgroundResource(R.drawable.bg_btn);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with n=3: 0 is the first header, 1 to 3 are my channels, 4 is the other
        // header, and 5 onward are other channels. The initial TYPE_MY is always overwritten.
        int viewType = TYPE_MY;
        if (position == 0) {
            viewType = TYPE_MY_HEADER;
        } else if (position == (myChannels.size() + 1)) {
            viewType = TYPE_OTHER_HEADER;
        } else if (position > 0 && position < myChannels.size() + 1) {
            viewType = TYPE_MY;
        } else {
            viewType = TYPE_OTHER;
        }
        return viewType;
    }

    /**
     * Active only in edit mode. Every ACTION_MOVE that comes more than DRAG_START_DELAY after the
     * down calls startDrag, so startDrag can be called more than once during one gesture.
     */
    private boolean onMyItemTouch(final ChannelViewHolder holder, View v, MotionEvent event) {
        if (editMode) {
            switch (androidx.core.view.MotionEventCompat.getActionMasked(event)) {
                case MotionEvent.ACTION_DOWN:
                    touchDownTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (System.currentTimeMillis() - touchDownTime > DRAG_START_DELAY) {
                        dragHelper.startDrag(holder);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    touchDownTime = 0;
                    break;
            }
        }
        // Not consuming the event lets the view's click handling run as well.
        return false;
    }

    /**
     * In edit mode, only movable channels are sent to the other group. Otherwise the click goes to
     * itemClickListener with the list index, and that listener must have been set, because it is
     * called without a null check.
     */
    private void onMyItemClick(final ChannelViewHolder holder, View v) {
        int position = holder.getAdapterPosition();

        if (editMode) {
            if (myChannels.get(position - 1).isTouch()) {
                resetMyItemPosition(holder);
            }
        } else {
            itemClickListener.onItemClick(v, position - 1);
        }
    }

    /**
     * Enters edit mode if needed, then starts a drag for movable rows. Returning true consumes the
     * press, so no click follows.
     */
    private boolean onMyItemLongClick(final ChannelViewHolder holder, int position, View v) {
        if (!editMode) {
            enterEditMode(holder.recyclerView);
            // The header is updated by hand because enterEditMode does not rebind it. This only
            // happens when the first child on screen is position 0.
            View child = holder.recyclerView.getChildAt(0);
            if (child == holder.recyclerView.getLayoutManager().findViewByPosition(0)) {
                TextView textEdit = (TextView) child.findViewById(R.id.tv_btn_edit);
                TextView textEditHint = (TextView) child.findViewById(R.id.tv_edit);
                textEdit.setText(R.string.finish);
                textEditHint.setText("拖拽可以排序");
            }
        }
        if (myChannels.get(position - 1).isTouch()) {
            dragHelper.startDrag(holder);
        }
        return true;
    }

    /**
     * The edit icon does nothing outside edit mode.
     */
    private void onMyEditClick(final ChannelViewHolder holder, View v) {
        if (editMode) {
            resetMyItemPosition(holder);
        }
    }

    /**
     * No editMode check, so other channels can be added by a tap at any time.
     */
    private void onOtherItemClick(final OtherItemHolder holder, View v) {//点击移动位置
        onOtherItemTouched(holder);
    }

    /**
     * On the finishing click, the order is saved before uploadCategories is called. The cast
     * throws ClassCastException if the context is not a CategoriesActivity.
     */
    private void onHeaderEditClick(final MyHeaderHolder header, View v) {
        if (!editMode) {
            enterEditMode(header.recyclerView);
            header.editButton.setText(R.string.finish);
            header.hintText.setText("拖拽可以排序");
        } else {
            exitEditMode(header.recyclerView);
            header.editButton.setText(R.string.edit);
            header.hintText.setText("点击进入频道");
            saveChannelsToCache();
            ((CategoriesActivity) context).uploadCategories();
        }
    }

    /**
     * Joins ids and names with commas in list order; for example, ids 3, 7 and 9 give "3,7,9". An
     * empty myChannels stores two empty strings.
     */
    private void saveChannelsToCache() {
        StringBuffer cateoriesId = new StringBuffer();
        StringBuffer cateoriesName = new StringBuffer();
        for (int i = 0; i < myChannels.size(); i++) {
            cateoriesId.append(myChannels.get(i).getId());
            cateoriesName.append(myChannels.get(i).getName());
            if (i != myChannels.size() - 1) {
                cateoriesId.append(",");
                cateoriesName.append(",");
            }
        }
        SpUtils.putString("cateories_id", cateoriesId.toString());
        SpUtils.putString("cateories_name", cateoriesName.toString());
    }

    /**
     * Overlays a bitmap copy of dragView in the grid's parent and slides it to the target. The
     * real view stays hidden until the animation ends, and then the copy is removed.
     */
    private void animateDragView(RecyclerView recyclerView, View dragView, float targetX, float targetY) {
        final ViewGroup parent = (ViewGroup) recyclerView.getParent();
        final ImageView dragImage = createDragImage(parent, recyclerView, dragView);
        // The target is in the grid's coordinates, so the offset is taken from the view's own left
        // and top.
        Animation animation = createMoveAnimation(targetX - dragView.getLeft(), targetY - dragView.getTop());
        dragView.setVisibility(View.INVISIBLE);
        dragImage.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                parent.removeView(dragImage);
                if (dragView.getVisibility() == View.INVISIBLE) {
                    dragView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Example: with 4 of my channels, tapping position 2 removes index 1 and puts it first in
     * otherChannels. n is now 3, so the row moves from 2 to 5, the first other-channel slot.
     */
    private void moveMyItemToOther(final ChannelViewHolder holder) {
        int adapterPosition = holder.getAdapterPosition();
        int moveItemPosition = adapterPosition - 1;
        // A position past the end of myChannels leaves both lists unchanged.
        if (moveItemPosition > myChannels.size() - 1)
            return;
        ChannelEntity item = myChannels.get(moveItemPosition);
        // Clearing the touch flag means the channel shows as fixed if it is added back, until
        // moveOtherItemToMy sets the flag again.
        item.setTouch(false);
        myChannels.remove(moveItemPosition);
        otherChannels.add(0, item);
        notifyItemMoved(adapterPosition, myChannels.size() + 2);
    }

    private void notifyOtherItemMoved(OtherItemHolder holder) {
        // The lists are changed before notifying, so myChannels.size() already counts the added
        // item, and the target is its new last slot.
        final int toPosition = moveOtherItemToMy(holder);
        if (toPosition == -1) {
            return;
        }
        notifyItemMoved(toPosition, myChannels.size() - 1 + 1);
    }

    private void moveOtherItemDelayed(OtherItemHolder holder) {
        // move and notify together once the move animation has had time to run
        handler.postDelayed(() -> {
            final int toPosition = moveOtherItemToMy(holder);
            if (toPosition == -1) {
                return;
            }
            notifyMyItemMoved(toPosition);
        }, ANIMATION_DURATION);
    }

    /**
     * Same target as notifyOtherItemMoved: the last slot of myChannels, after the append.
     */
    private void notifyMyItemMoved(int toPosition) {
        notifyItemMoved(toPosition, myChannels.size() - 1 + 1);
    }

    /**
     * Returns -1 when the computed index is outside otherChannels. With n=3, position 6
     * takes otherChannels[1], appends it to myChannels, and returns 6, which is then moved to
     * position 4.
     */
    private int moveOtherItemToMy(OtherItemHolder holder) {
        int adapterPosition = holder.getAdapterPosition();
        int moveItemPosition = adapterPosition - myChannels.size() - 2;
        if (moveItemPosition < 0 || moveItemPosition > otherChannels.size() - 1)
            return -1;
        ChannelEntity item = otherChannels.get(moveItemPosition);
        // A channel added from the other group is marked movable, so it can be dragged, or tapped
        // to move back.
        item.setTouch(true);
        otherChannels.remove(moveItemPosition);
        myChannels.add(item);
        return adapterPosition;
    }

    /**
     * The drawing cache is copied into a new Bitmap before the cache is disabled. The margins put
     * the copy at the view's screen x and at its y relative to the grid's top, so the parent must
     * accept FrameLayout params.
     */
    private ImageView createDragImage(ViewGroup parent, RecyclerView recyclerView, View dragView) {
        dragView.destroyDrawingCache();
        dragView.setDrawingCacheEnabled(true);
        ImageView image = new ImageView(recyclerView.getContext());
        Bitmap bitmap = Bitmap.createBitmap(dragView.getDrawingCache());
        image.setImageBitmap(bitmap);
        dragView.setDrawingCacheEnabled(false);

        int[] location = new int[2];
        dragView.getLocationOnScreen(location);
        int[] parentLocation = new int[2];
        recyclerView.getLocationOnScreen(parentLocation);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bitmap.getWidth(),
                bitmap.getHeight());
        layoutParams.setMargins(location[0], location[1] - parentLocation[1], 0, 0);
        parent.addView(image, layoutParams);
        return image;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        ChannelEntity item = myChannels.get(fromPosition - 1);
        if (myChannels.get(toPosition - 1).isTouch()) {
            myChannels.remove(fromPosition - 1);
            myChannels.add(toPosition - 1, item);
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    /**
     * Looks up each myChannels row by adapter position and skips rows that are not laid out;
     * those pick up the mode when they are bound.
     */
    private void enterEditMode(RecyclerView recyclerView) {
        editMode = true;
        for (int i = 1; i <= myChannels.size(); i++) {
            View child = recyclerView.getLayoutManager().findViewByPosition(i);
            if (child == null) {
                continue;
            }
            ImageView editIcon = (ImageView) child.findViewById(R.id.img_edit);
            TextView textView = (TextView) child.findViewById(R.id.tv);
            // Only movable rows get their icon shown here; the text colors match those used by
            // onBindViewHolder in edit mode.
            if (myChannels.get(i - 1).isTouch()) {
                editIcon.setVisibility(View.VISIBLE);
                if (ThemeManager.getInstance().isNightMode()) {
                    textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.x1_night));
                } else {
                    textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.b5));
                }
            } else {
                if (ThemeManager.getInstance().isNightMode()) {
                    textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.x1_night));
                } else {
                    textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.a2));
                }
            }

        }
    }

    /**
     * Same row lookup by adapter position as enterEditMode. Only the edit icon is null-checked; the
     * text view is used directly.
     */
    private void exitEditMode(RecyclerView recyclerView) {
        editMode = false;
        for (int i = 1; i <= myChannels.size(); i++) {
            View child = recyclerView.getLayoutManager().findViewByPosition(i);
            if (child == null) {
                continue;
            }
            ImageView editIcon = (ImageView) child.findViewById(R.id.img_edit);
            TextView textView = (TextView) child.findViewById(R.id.tv);
            if (editIcon != null) {
                editIcon.setVisibility(View.INVISIBLE);
            }
            // Uses the same color order as onBindViewHolder outside edit mode: red first, then
            // fixed rows, then movable rows.
            if (myChannels.get(i - 1).isRed()) {
                if (ThemeManager.getInstance().isNightMode()) {
                    textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.x5_night));
                } else {
                    textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.b1));
                }
            } else if (!myChannels.get(i - 1).isTouch()) {
                if (ThemeManager.getInstance().isNightMode()) {
                    textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.x1_night));
                } else {
                    textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.a2));
                }
            } else {
                if (ThemeManager.getInstance().isNightMode()) {
                    textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.x1_night));
                } else {
                    textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.b5));
                }
            }
        }
    }

    /**
     * Slides from the view's own position by an absolute pixel offset over ANIMATION_DURATION.
     * fillAfter keeps the copy at the end point until it is removed.
     */
    private TranslateAnimation createMoveAnimation(float toXValue, float toYValue) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.ABSOLUTE, toXValue,
                Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE, toYValue);
        animation.setDuration(ANIMATION_DURATION);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * Receives list indices, not adapter positions, for taps outside edit mode.
     */
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }
}
