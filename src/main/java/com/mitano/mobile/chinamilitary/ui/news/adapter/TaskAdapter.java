/*
 * Drives a task list with the same list-editing methods as the news adapter but a single row kind:
 * every position reports view type 0 and gets a NewsPicViewHolder, which receives the raw item
 * through ItemBinder. It creates its own empty ArrayList instead of taking one, so mutators work
 * before setItems is called. Markers, nulls and ads can be put in the list with the same methods,
 * and all of them are drawn with the task row layout. The default ad-delete listener removes from
 * whichever list the field holds when it runs.
 */
package com.mitano.mobile.chinamilitary.ui.news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.main.bean.NativeResponseAdEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.TaskFinshEntity;
import com.mitano.mobile.chinamilitary.ui.news.ItemBinder;
import com.mitano.mobile.chinamilitary.ui.news.bean.HFEntity;
import com.mitano.mobile.chinamilitary.ui.news.bean.NewsEntity;
import com.mitano.mobile.chinamilitary.ui.news.holder.NewsPicViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TaskAdapter extends RecyclerView.Adapter {
    public static final int TYPE_TASK_ONE_PIC = 2;
    public static final int TYPE_TASK_DEFAULT = 3;
    public static final String HEADER_TYPE = "header";
    public static final String FOOTER_TYPE = "footer";
    public static final String LAST_FOOTER_TYPE = "lastfooter";
    Context context;
    List<Object> items;
    private int offset = 0;
    TaskShowCountListener showCountListener;

    public void setShowCountListener(TaskShowCountListener showCountListener) {
        this.showCountListener = showCountListener;
    }
    public void setAdDeleteListener(TaskAdapter.TaskAdDeleteListener adDeleteListener){
        this.adDeleteListener = adDeleteListener;
    }

    TaskAdDeleteListener adDeleteListener;

    public interface TaskShowCountListener{
        void onShowCount();
    }

    public interface TaskAdDeleteListener{
        void onAdDelete(NativeResponseAdEntity adEntity);

    }
    /**
     * Starting with an empty ArrayList lets appendItems and the add methods run before any
     * setItems call.
     */
    public TaskAdapter(Context context) {
        this.context = context;
        items=new ArrayList<>();
        adDeleteListener = new TaskAdDeleteListener() {
            @Override
            public void onAdDelete(NativeResponseAdEntity adEntity) {
                // items here resolves to the outer field at call time, so a list installed later
                // by setItems is the one edited; only the first equal element is removed.
                items.remove(adEntity);
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The layout is the same for every viewType. Inflating with a null root drops the XML
        // root's layout params.
        return new NewsPicViewHolder(View.inflate(parent.getContext(), R.layout.item_task_ltr_one_pic_layout, null));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        ((ItemBinder) holder).bind(item);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 0, so all rows share one holder pool. The get call still
        // throws for a position outside the list.
        items.get(position);
        return 0;
    }

    //添加一个Header或Footer
    public void addHeaderFooter(HFEntity entity) {
        String item_type = entity.getItem_type();
        if (!LAST_FOOTER_TYPE.equals(item_type))//非lastfooter时，先删除之前的header和footer
            removeHeaderFooter();
        if (item_type.equals(HEADER_TYPE)) {
            items.add(0, entity);
        } else {
            items.add(entity);
        }
        notifyDataSetChanged();
    }

    //移除之前的header/footer（lastfooter除外）
    public void removeHeaderFooter() {
        // The loop goes backwards so that removals do not shift indices still to be visited.
        for (int i = items.size() - 1; i >= 0; i--) {//从后往前遍历
            Object o = items.get(i);
            if (o instanceof HFEntity && !((HFEntity) o).getItem_type().equals(LAST_FOOTER_TYPE)) {//确认对象类型，并且不是lastfooter
                items.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    //添加HFEntity类型的Header
    public void addHeader(HFEntity entity) {
        entity.setItem_type(HEADER_TYPE);
        addHeaderFooter(entity);
    }

    //添加HFEntity类型的Footer
    public void addFooter(HFEntity entity) {
        entity.setItem_type(FOOTER_TYPE);
        addHeaderFooter(entity);
    }

    //添加lastfooter类型的Footer
    public void addLastFooter(HFEntity entity) {
        entity.setItem_type(LAST_FOOTER_TYPE);
        addHeaderFooter(entity);
    }

    //判断最后一项的消息是否与给定消息不同
    public boolean isLastMsgDifferent(String msg) {
        // An empty list makes this read index -1 and throw, and msg must be non-null.
        Object lastMsg = items.get(getItemCount() - 1);
        if (lastMsg instanceof HFEntity && msg.equals(((HFEntity) lastMsg).getMsg()))
            return false;
        else return true;
    }

    //完全替换已有数据
    public void setItems(List<Object> items) {
        // The list is mutated in place by later calls, so it must be modifiable.
        this.items = items;
        notifyDataSetChanged();
    }

    //在当前list的基础上追加数据
    public void appendItems(List<TaskFinshEntity.DataBean.ListBean> itemList) {
        // Only TaskFinshEntity list beans can be appended through this signature.
        items.addAll(itemList);
        notifyDataSetChanged();
    }

    //在指定位置添加数据
    public void addItem(int position, Object listBean) {
        items.add(position, listBean);
        // Unlike the single-row insert in the news adapter, this redraws every row.
        notifyDataSetChanged();
    }

    //清空数据
    public void clearItems() {
        // When the list is already empty, no notification is sent.
        if (items == null || items.size() == 0) return;
        items.clear();
        notifyDataSetChanged();
    }

    //去除list中所有null数据
    public void removeNullItems() {
        if (items == null || items.size() == 0) return;
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i) == null) {
                items.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    //将数据加载到最前面
    public void prependItems(List<Object> itemList) {
        // A list is always created in the constructor, so this branch runs only after
        // setItems(null).
        if (items == null) {
            items = itemList;
            return;
        }
        items.addAll(0, itemList);
        notifyDataSetChanged();
    }

    //将一条新闻添加在最前面
    public void addItemAtTop(NewsEntity.DataBean.ListBean listBean) {
        if (listBean == null) return;
        items.add(0, listBean);
        notifyDataSetChanged();

    }

    //得到列表最上面一条新闻的ID
    public String getFirstNewsId() {
        // Only NewsEntity list beans qualify here, so a list of TaskFinshEntity beans alone
        // returns "0".
        if (items == null || items.size() == 0)
            return "0";
        else if (items.get(0) instanceof HFEntity && items.size() == 1)
            return "0";
        else {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof NewsEntity.DataBean.ListBean && TextUtils.isEmpty(((NewsEntity.DataBean.ListBean) items.get(i)).getType_txt())) {//只取type_txt为空的新闻
                    return ((NewsEntity.DataBean.ListBean) items.get(i)).getId();
                }
            }
        }
        return "0";
    }

    //得到列表最下面一条新闻的ID
    public String getLastNewsId() {
        // It scans backwards with the empty-type_txt filter and returns "0" when no bean matches.
        if (items == null || items.size() == 0)
            return "0";
        else {
            for (int i = items.size() - 1; i >= 0; i--) {
                if (items.get(i) != null && items.get(i) instanceof NewsEntity.DataBean.ListBean && TextUtils.isEmpty(((NewsEntity.DataBean.ListBean) items.get(i)).getType_txt())) //只取type_txt为空的新闻
                    return ((NewsEntity.DataBean.ListBean) items.get(i)).getId();
            }
        }
        return "0";
    }

    public List<Object> getItems() {
        return items;
    }

    //取已被选择的数据对应的ID
    public List<String> getChosenIds() {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {//取被选择的数据
            if (items.get(i) instanceof NewsEntity.DataBean.ListBean) {
                NewsEntity.DataBean.ListBean listBean = (NewsEntity.DataBean.ListBean) items.get(i);
                if (listBean.getChoose()) ids.add(listBean.getId());
            }
        }
        return ids;
    }

    //计算广告数量
    public int getAdCount() {
        int num = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof NativeResponseAdEntity)
                num++;
        }
        return num;
    }

    //删除0到position的列表项，倒着删除
    public void removeItemsUpTo(int position) {
        // Indices 0 through position inclusive are removed, and a negative position removes
        // nothing. No notification is sent, so the caller must refresh the view.
        if (position >= items.size()) return;
        for (int i = position; i >= 0; i--) {
            items.remove(i);
        }
    }

    //根据ID删除列表中的某一项
    public void removeNewsByChinaId(String china_id) {
        // Each item visited before a match is cast to a NewsEntity list bean without a type check,
        // and china_id must be non-null. Only the first match is removed.
        for (int i = 0; i < items.size(); i++) {//在列表中取出id对应数据，然后删除
            if (china_id.equals(((NewsEntity.DataBean.ListBean) items.get(i)).getChina_id())) {
                items.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    //所有数据都被设为被选择或未选择
    public void setAllChosen(boolean isChecked) {
        // Every item is cast to a NewsEntity list bean, so the list must hold only those when this
        // runs.
        for (int i = 0; i < items.size(); i++) {//所有数据进行全选或全不选
            ((NewsEntity.DataBean.ListBean) items.get(i)).setFlase(isChecked);
        }
        notifyDataSetChanged();
    }

    //删除已被选择的数据
    public void removeChosenItems() {
        // The loop runs backwards so that removals do not skip the next element.
        for (int i = items.size() - 1; i >= 0; i--) {//倒着遍历
            if (items.get(i) instanceof NewsEntity.DataBean.ListBean) {//取被选择的数据
                if (((NewsEntity.DataBean.ListBean) items.get(i)).getChoose())
                    items.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    public void removeAds(){
        // The loop runs backwards, so all ads are dropped in one pass before a single full
        // refresh.
        for (int cNum = items.size() - 1; cNum >= 0; cNum--) {//删除所有广告
            if (items.get(cNum) instanceof NativeResponseAdEntity){
                items.remove(cNum);
            }
        }
        notifyDataSetChanged();
    }
}
