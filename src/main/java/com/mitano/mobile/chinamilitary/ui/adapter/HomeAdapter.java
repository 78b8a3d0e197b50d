/*
 * Turns a mixed list of home-feed rows into RecyclerView rows and sends taps to the matching
 * screen. Each HomeEntity carries a payload: focus images, news, military comment, gallery, video,
 * ad or banner. getItemViewType picks a view type from the first payload it finds,
 * onCreateViewHolder builds the holder for that type, and onBindViewHolder hands the same payload
 * to it. Every holder except the top, banner and blank fallback ones shares onItemClick, which
 * reads the tapped row and starts an activity with the payload packed into the intent. Ad rows
 * report an exposure on each bind and a click on tap through trackAd.
 */
package com.mitano.mobile.chinamilitary.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.mitano.mobile.chinamilitary.AppController;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.constant.ViewType;
import com.mitano.mobile.chinamilitary.databinding.MobileImageLayoutBinding;
import com.mitano.mobile.chinamilitary.entity.FocusImageEntity;
import com.mitano.mobile.chinamilitary.entity.GalleryEntity;
import com.mitano.mobile.chinamilitary.entity.HomeEntity;
import com.mitano.mobile.chinamilitary.entity.NewsEntity;
import com.mitano.mobile.chinamilitary.entity.VideoEntity;
import com.mitano.mobile.chinamilitary.listener.ItemClickListener;
import com.mitano.mobile.chinamilitary.listener.OnViewPagerScrollListener;
import com.mitano.mobile.chinamilitary.ui.main.activity.CommentActivity;
import com.mitano.mobile.chinamilitary.ui.activity.FullscreenPlayerActivity;
import com.mitano.mobile.chinamilitary.ui.activity.MainActivity;
import com.mitano.mobile.chinamilitary.ui.activity.NewsContentActivity;
import com.mitano.mobile.chinamilitary.ui.activity.PhotoExplorerActivity;
import com.mitano.mobile.chinamilitary.ui.activity.SpecialActivity;
import com.mitano.mobile.chinamilitary.ui.activity.WebActivity;
import com.mitano.mobile.chinamilitary.ui.holder.ActivityViewHolder;
import com.mitano.mobile.chinamilitary.ui.holder.Ad1Holder;
import com.mitano.mobile.chinamilitary.ui.holder.Ad2Holder;
import com.mitano.mobile.chinamilitary.ui.holder.Ad3Holder;
import com.mitano.mobile.chinamilitary.ui.holder.Ad4Holder;
import com.mitano.mobile.chinamilitary.ui.holder.BannerHolder;
import com.mitano.mobile.chinamilitary.ui.holder.NewsHolder;
import com.mitano.mobile.chinamilitary.ui.holder.NewsPhotoHolder;
import com.mitano.mobile.chinamilitary.ui.holder.NewsTextHolder;
import com.mitano.mobile.chinamilitary.ui.holder.TopHolder;
import com.mitano.mobile.chinamilitary.ui.holder.VideoHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared tap handler, to which holders pass their adapter position. Payloads are tried in the
     * order news, gallery, video, military comment, ad, so a row holding several opens the first
     * one found.
     */
    private ItemClickListener onItemClick = new ItemClickListener() {
        @Override
        public void onItemClick(int position) {

            // A negative or too-large position, for example -1, does nothing.
            if (entities != null && position < entities.size() && position >= 0) {

                if (entities.get(position).getNews() != null) {
                    NewsEntity newsEntity =  entities.get(position).getNews();
                    // The news type number picks the screen: 1 opens NewsContentActivity, 2 and 6
                    // PhotoExplorerActivity, 3 FullscreenPlayerActivity, 4 WebActivity and 5
                    // SpecialActivity. Any other type does nothing on tap.
                    if (newsEntity.getType()==1){
                        Intent intent = new Intent(context,NewsContentActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("news", newsEntity);
                        // Focus-image taps of type 0 or 1 send the same pair (1, 1); military
                        // comment rows send (2, 5).
                        intent.putExtra("type", 1);
                        intent.putExtra("type1",1);
                        intent.putExtras(bundle);
                        // Read state is recorded only when the adapter lives in MainActivity. The
                        // flag is also set on the in-memory entity, but no redraw is requested
                        // here.
                        if(context instanceof MainActivity){
                            ((MainActivity)context).markAsRead(newsEntity.getNewsId());
                            newsEntity.setRead(true);
                        }
                        context.startActivity(intent);
                    }else if (newsEntity.getType()==2){
                        Intent intent = new Intent(context,PhotoExplorerActivity.class);
                        Bundle bundle=new Bundle();
                        // Types 2 and 6 build the same GalleryEntity from the news fields, with
                        // newsUrl becoming the link URL.
                        GalleryEntity entity = new GalleryEntity();
                        entity.setPicUrl(newsEntity.getPicUrl());
                        entity.setNewsId(newsEntity.getNewsId());
                        entity.setTitle(newsEntity.getTitle());
                        entity.setLinkUrl(newsEntity.getNewsUrl());
                        bundle.putSerializable("Gallery", entity);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }else if (newsEntity.getType()==3){
                        Intent intent = new Intent(context,FullscreenPlayerActivity.class);
                        Bundle bundle=new Bundle();
                        // A news item carries no video metadata, so the duration is fixed at
                        // "00:00" and the comment count at "0", and newsId doubles as the videoId.
                        VideoEntity entity = new VideoEntity();
                        entity.setTitle(newsEntity.getTitle());
                        entity.setNewsId(newsEntity.getNewsId());
                        entity.setPicUrl(newsEntity.getPicUrl());
                        entity.setCategoryId(newsEntity.getCategoryId());
                        entity.setDuration("00:00");
                        entity.setNewsCommentNum("0");
                        entity.setVideoId(newsEntity.getNewsId());
                        bundle.putSerializable("Video", entity);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }else if (newsEntity.getType()==4){
                        Intent intent = new Intent(context,WebActivity.class);
                        intent.putExtra("title", newsEntity.getTitle());
                        intent.putExtra("url", newsEntity.getNewsUrl());
                        context.startActivity(intent);

                    }else if (newsEntity.getType()==5){
                        final Intent intent = new Intent(context,SpecialActivity.class);
                        Bundle bundle = new Bundle();
                        // Unlike the gallery and video branches, the special screen receives the
                        // NewsEntity itself rather than a converted copy.
                        bundle.putSerializable("special",newsEntity);
                        intent.putExtras(bundle);
                        context.startActivity(intent);

                    }
                    else if (newsEntity.getType()==6){
                        Intent intent = new Intent(context,PhotoExplorerActivity.class);
                        Bundle bundle=new Bundle();
                        GalleryEntity entity = new GalleryEntity();
                        entity.setPicUrl(newsEntity.getPicUrl());
                        entity.setNewsId(newsEntity.getNewsId());
                        entity.setTitle(newsEntity.getTitle());
                        entity.setLinkUrl(newsEntity.getNewsUrl());
                        bundle.putSerializable("Gallery", entity);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                } else if (entities.get(position).getGallery() != null) {
                    // Gallery and video rows already hold the entity type the target screen takes,
                    // so it is passed unchanged.
                    Intent intent = new Intent(context, PhotoExplorerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Gallery", entities.get(position).getGallery());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else if (entities.get(position).getVideo() != null) {
                    final Intent intent = new Intent(context, FullscreenPlayerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Video", entities.get(position).getVideo());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else if (entities.get(position).getMilitaryComment() != null) {
                    final Intent intent = new Intent(context, NewsContentActivity.class);
                    Bundle bundle = new Bundle();
                    // The comment is copied field by field into a new NewsEntity so
                    // NewsContentActivity gets it under the same "news" key as a news row. Fields
                    // not copied keep their NewsEntity defaults.
                    NewsEntity comment = new NewsEntity();
                    comment.setTime(entities.get(position).getMilitaryComment().getTime());
                    comment.setTitle(entities.get(position).getMilitaryComment().getTitle());
                    comment.setPicUrl(entities.get(position).getMilitaryComment().getPicUrl());
                    comment.setNewsSummary(entities.get(position).getMilitaryComment().getNewsSummary());
                    comment.setNewsUrl(entities.get(position).getMilitaryComment().getNewsUrl());
                    comment.setCategoryId(entities.get(position).getMilitaryComment().getCategoryId());
                    comment.setNewsCommentNum(entities.get(position).getMilitaryComment().getNewsCommentNum());
                    comment.setNewsId(entities.get(position).getMilitaryComment().getNewsId());
                    bundle.putSerializable("news", comment);
                    intent.putExtras(bundle);
                    intent.putExtra("type", 2);
                    intent.putExtra("type1", 5);
                    context.startActivity(intent);
                } else if (entities.get(position).getAd() != null) {
                    // Ads open their adUrl in WebActivity, and the click is reported after
                    // startActivity returns.
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("title", entities.get(position).getAd().getTitle());
                    intent.putExtra("url", entities.get(position).getAd().getAdUrl());
                    context.startActivity(intent);
                    // 统计点击量
                    trackAd(1, position);
                }
            }
        }
    };

    /**
     * Given only to VideoHolder, for its comment action. It opens CommentActivity with the video's
     * newsId, title and picture URL, and passes type as the string "3", not an int.
     */
    private ItemClickListener onVideoCommentClick = new ItemClickListener() {
        @Override
        public void onItemClick(int position) {

            VideoEntity video = entities.get(position).getVideo();

            final Intent intent = new Intent(context, CommentActivity.class);
            intent.putExtra("newsId", video.getNewsId());
            intent.putExtra("title", video.getTitle());
            intent.putExtra("url", video.getPicUrl());
            intent.putExtra("type", "3");
            context.startActivity(intent);
        }
    };

    /**
     * Passed to news holders on bind. The one-argument constructor sets it to true.
     */
    private boolean showDate;
    /**
     * When true, every ad row uses the Ad4 layout whatever its adType. It is read in
     * getItemViewType.
     */
    private boolean bigImage;
    // 轮播图滑动事件
    private OnViewPagerScrollListener onViewPagerScrollListener;

    // 数据列表
    List<HomeEntity> entities;
    /**
     * Used to inflate every row and to start every target activity. markAsRead is called only when
     * it is a MainActivity.
     */
    Context context;

    /**
     * Shows dates and uses per-adType ad layouts. There is no pager scroll listener, so
     * TopHolder.create receives null.
     */
    public HomeAdapter(Context context) {
        this.context = context;
        this.showDate = true;
        this.bigImage = false;
        entities = new ArrayList<>();
    }

    /**
     * Sets only the context, list and listener. showDate and bigImage keep Java's default false,
     * so news rows bind without dates until setShowDate(true).
     */
    public HomeAdapter(Context context, OnViewPagerScrollListener onViewPagerScrollListener) {
        this.context = context;
        entities = new ArrayList<>();
        this.onViewPagerScrollListener = onViewPagerScrollListener;
    }

    /**
     * Replaces the rows with the given list's elements and redraws every row. The argument must
     * not be null and must not be the list from getEntities, since clear would empty it before
     * addAll copies it.
     */
    public void setEntities(List<HomeEntity> entities) {

        this.entities.clear();
        this.entities.addAll(entities);
        notifyDataSetChanged();
    }

    /**
     * Appends after the current rows. notifyDataSetChanged rebinds every visible row, so visible
     * ads report exposure again.
     */
    public void addEntities(List<HomeEntity> entities) {
        this.entities.addAll(entities);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's live list, not a copy, so edits made through it show only after a
     * notify call.
     */
    public List<HomeEntity> getEntities() {
        return entities;
    }

    /**
     * Takes effect when rows are next bound; no redraw is requested here.
     */
    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }

    /**
     * Affects view types chosen from now on. Rows already on screen keep their holder until the
     * list is redrawn.
     */
    public void setBigImage(boolean bigImage) {
        this.bigImage = bigImage;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each view type maps to one layout and holder class. Inflating with attachToRoot false
        // applies the parent's layout params while leaving RecyclerView to attach the view.
        if (viewType == ViewType.Top.raw) {
            return TopHolder.create(LayoutInflater.from(context).inflate(R.layout.viewholder_home_top, parent, false), onViewPagerScrollListener);
        } else if (viewType == ViewType.NewsPhoto.raw) {
            return NewsPhotoHolder.create(LayoutInflater.from(context).inflate(R.layout.viewholder_home_news_photo, parent, false), onItemClick);
        } else if (viewType == ViewType.NewsText.raw) {
            return NewsTextHolder.create(LayoutInflater.from(context).inflate(R.layout.viewholder_home_news_text, parent, false), onItemClick);
        } else if (viewType == ViewType.News.raw) {
            return NewsHolder.create(LayoutInflater.from(context).inflate(R.layout.viewholder_home_news, parent, false), onItemClick);
        } else if (viewType == ViewType.Gallery.raw) {
            return ActivityViewHolder.create(LayoutInflater.from(context).inflate(R.layout.viewholder_gallery_wrap, parent, false), onItemClick);
        } else if (viewType == ViewType.Video.raw) {
            return VideoHolder.create(LayoutInflater.from(context).inflate(R.layout.viewholder_home_video, parent, false), onItemClick, onVideoCommentClick);
        } else if (viewType == ViewType.Ad1.raw) {
            return Ad1Holder.create(LayoutInflater.from(context).inflate(R.layout.viewholder_home_ad_news_photo, parent, false), onItemClick);
        } else if (viewType == ViewType.Ad2.raw) {
            return Ad2Holder.create(LayoutInflater.from(context).inflate(R.layout.viewholder_home_ad_news_text, parent, false), onItemClick);
        } else if (viewType == ViewType.Ad3.raw) {
            return Ad3Holder.create(LayoutInflater.from(context).inflate(R.layout.viewholder_home_ad_video, parent, false), onItemClick);
        } else if (viewType == ViewType.Ad4.raw) {
            return Ad4Holder.create(LayoutInflater.from(context).inflate(R.layout.viewholder_home_ad_news, parent, false), onItemClick);
        } else if (viewType == ViewType.Banner.raw) {
            // Banner rows get no tap listener.
            return BannerHolder.create(LayoutInflater.from(context).inflate(R.layout.viewholder_home_banner_wrap, parent, false));
        }
        // Any other type, including ViewType.Default, gets a blank placeholder view.
        // onBindViewHolder has no branch for it, so it stays empty.
        return new RecyclerView.ViewHolder(new View(context)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Each branch checks both the holder class and that the needed payload is present; if
        // either fails, nothing is bound. The top row binds only if it has at least one focus
        // image.
        if (holder instanceof TopHolder && entities.get(position).getFocusImages() != null && entities.get(position).getFocusImages().size() > 0) {

            setupTop(((TopHolder) holder), entities.get(position).getFocusImages());
        } else if (holder instanceof NewsTextHolder) {

            // NewsTextHolder serves both text-only news and military comments. When a row has both
            // payloads, getItemViewType chose this holder from the news, and bind runs after
            // bindComment.
            if (entities.get(position).getMilitaryComment() != null) {

                ((NewsTextHolder) holder).bindComment(entities.get(position).getMilitaryComment());
            }
            if (entities.get(position).getNews() != null) {
                ((NewsTextHolder) holder).bind(entities.get(position).getNews(), showDate);
            }

        } else if (holder instanceof NewsHolder && entities.get(position).getNews() != null) {

            ((NewsHolder) holder).bind(entities.get(position).getNews(), showDate);
        } else if (holder instanceof NewsPhotoHolder && entities.get(position).getNews() != null) {

            ((NewsPhotoHolder) holder).bind(entities.get(position).getNews(), showDate);

        } else if (holder instanceof ActivityViewHolder && entities.get(position).getGallery() != null) {

            ((ActivityViewHolder) holder).bind(entities.get(position).getGallery());
        } else if (holder instanceof VideoHolder && entities.get(position).getVideo() != null) {

            ((VideoHolder) holder).bind(entities.get(position).getVideo());
        } else if (holder instanceof Ad1Holder && entities.get(position).getAd() != null) {

            ((Ad1Holder) holder).bind(entities.get(position).getAd());

            // An exposure is reported on every bind of an ad row, so scrolling the same ad back
            // into view reports it again.
            trackAd(0, position);
        } else if (holder instanceof Ad2Holder && entities.get(position).getAd() != null) {

            ((Ad2Holder) holder).bind(entities.get(position).getAd());

            trackAd(0, position);
        } else if (holder instanceof Ad3Holder && entities.get(position).getAd() != null) {

            ((Ad3Holder) holder).bind(entities.get(position).getAd());

            trackAd(0, position);
        } else if (holder instanceof Ad4Holder && entities.get(position).getAd() != null) {

            ((Ad4Holder) holder).bind(entities.get(position).getAd());

            trackAd(0, position);
        } else if (holder instanceof BannerHolder && !TextUtils.isEmpty(entities.get(position).getBanner())) {

            ((BannerHolder) holder).bind(entities.get(position).getBanner());
        }
    }

    /**
     * Builds one page view per focus image, at most five, and hands the pages and their entities
     * to the top holder. Seven focus images give size 5 and pages 0 to 4, and three give 3. A null
     * entry in that range is skipped, which yields fewer pages while views and entities stay
     * index-aligned.
     */
    private void setupTop(TopHolder holder, final List<FocusImageEntity> focusImages) {

        if (focusImages != null && focusImages.size() > 0) {

            List<View> views = new ArrayList<>();
            // Shadows the field and holds only the focus images that get a page, in page order.
            List<FocusImageEntity> entities = new ArrayList<>();

            int size = focusImages.size() > 4 ? 5 : focusImages.size();

            for (int i = 0; i < size; i++) {

                // Copied to a final local so the click listener below reads the index it was made
                // for.
                final int position = i;

                if (focusImages.get(i) != null) {
                    entities.add(focusImages.get(i));

                    // Each bind of the top row inflates fresh page layouts for all pages.
                    final MobileImageLayoutBinding mobileImageLayoutBinding = MobileImageLayoutBinding.inflate(LayoutInflater.from(context));

                    mobileImageLayoutBinding.imageLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Focus-image types follow the news tap handler: 0 and 1 open news
                            // content, 2 and 6 the gallery, 3 the player, 4 a web page and 5 the
                            // special screen. Unlike news taps, each branch builds a new entity
                            // from the focus image's fields, including type 5.
                            if(focusImages.get(position).getType()==1 ||focusImages.get(position).getType()==0){
                                Intent intent = new Intent(context,NewsContentActivity.class);
                                Bundle bundle=new Bundle();
                                NewsEntity entity = new NewsEntity();
                                entity.setCategoryId(focusImages.get(position).getCategoryId());
                                entity.setNewsId(focusImages.get(position).getNewsId());
                                entity.setPicUrl(focusImages.get(position).getPicUrl());
                                entity.setTitle(focusImages.get(position).getTitle());
                                entity.setNewsUrl(focusImages.get(position).getNewsUrl());
                                bundle.putSerializable("news",entity);
                                intent.putExtra("type", 1);
                                intent.putExtra("type1",1);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }else if(focusImages.get(position).getType()==2){
                                Intent intent = new Intent(context,PhotoExplorerActivity.class);
                                Bundle bundle=new Bundle();
                                GalleryEntity entity = new GalleryEntity();
                                entity.setTitle(focusImages.get(position).getTitle());
                                // Gallery pages start with order 1 and zero comment and favourite
                                // counts, since a focus image carries none of these.
                                entity.setOrder(1);
                                entity.setCommentNum("0");
                                entity.setFavoriteNum("0");
                                entity.setLinkUrl(focusImages.get(position).getNewsUrl());
                                entity.setNewsId(focusImages.get(position).getNewsId());
                                entity.setPicUrl(focusImages.get(position).getPicUrl());
                                bundle.putSerializable("Gallery",entity);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }else  if(focusImages.get(position).getType()==3){
                                Intent intent = new Intent(context,FullscreenPlayerActivity.class);
                                Bundle bundle=new Bundle();
                                VideoEntity videoEntity = new VideoEntity();
                                videoEntity.setTitle(focusImages.get(position).getTitle());
                                videoEntity.setNewsId(focusImages.get(position).getNewsId());
                                videoEntity.setPicUrl(focusImages.get(position).getPicUrl());
                                videoEntity.setCategoryId(focusImages.get(position).getCategoryId());
                                // As with news of type 3, duration and comment count are fixed,
                                // and newsId stands in as videoId.
                                videoEntity.setDuration("00:00");
                                videoEntity.setNewsCommentNum("0");
                                videoEntity.setVideoId(focusImages.get(position).getNewsId());
                                bundle.putSerializable("Video",videoEntity);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }else  if(focusImages.get(position).getType()==4){
                                Intent intent = new Intent(context,WebActivity.class);
                                intent.putExtra("title", focusImages.get(position).getTitle());
                                intent.putExtra("url", focusImages.get(position).getNewsUrl());
                                context.startActivity(intent);
                            }
                            else  if(focusImages.get(position).getType()==5){
                                final Intent intent = new Intent(context,SpecialActivity.class);
                                Bundle bundle=new Bundle();
                                NewsEntity entity = new NewsEntity();
                                entity.setCategoryId(focusImages.get(position).getCategoryId());
                                entity.setNewsId(focusImages.get(position).getNewsId());
                                entity.setPicUrl(focusImages.get(position).getPicUrl());
                                entity.setTitle(focusImages.get(position).getTitle());
                                entity.setNewsUrl(focusImages.get(position).getNewsUrl());
                                bundle.putSerializable("special",entity);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                            else  if(focusImages.get(position).getType()==6){
                                Intent intent = new Intent(context,PhotoExplorerActivity.class);
                                Bundle bundle=new Bundle();
                                GalleryEntity entity = new GalleryEntity();
                                entity.setTitle(focusImages.get(position).getTitle());
                                entity.setOrder(1);
                                entity.setCommentNum("0");
                                entity.setFavoriteNum("0");
                                entity.setLinkUrl(focusImages.get(position).getNewsUrl());
                                entity.setNewsId(focusImages.get(position).getNewsId());
                                entity.setPicUrl(focusImages.get(position).getPicUrl());
                                bundle.putSerializable("Gallery",entity);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        }
                    });
                    // Glide loads the picture asynchronously into the page's image view, while the
                    // page itself is added to the list at once.
                    Glide.with(AppController.getInstance())
                            .load(focusImages.get(i).getPicUrl())
                            .into(mobileImageLayoutBinding.imageView);

                    views.add(mobileImageLayoutBinding.getRoot());
                }
            }

            // Both lists have the same length and order, so page i shows entities.get(i).
            holder.setData(entities, views);
        }
    }

    /**
     * Picks a type from the first payload present, in the order focus images, news, military
     * comment, gallery, video, ad, banner. News with three or more images gets the photo layout;
     * otherwise news without a picture URL is text-only. A news item with 2 images and an empty
     * picUrl is NewsText, and with 2 images and a picUrl it is News.
     */
    @Override
    public int getItemViewType(int position) {

        if (entities.get(position).getFocusImages() != null) {
            return ViewType.Top.raw;
        } else if (entities.get(position).getNews() != null && entities.get(position).getNews().getImageArray() != null && entities.get(position).getNews().getImageArray().size() > 2) {
            return ViewType.NewsPhoto.raw;
        } else if (entities.get(position).getNews() != null) {

            return TextUtils.isEmpty(entities.get(position).getNews().getPicUrl()) ? ViewType.NewsText.raw : ViewType.News.raw;
        } else if (entities.get(position).getMilitaryComment() != null) {

            return ViewType.NewsText.raw;
        } else if (entities.get(position).getGallery() != null) {

            return ViewType.Gallery.raw;
        } else if (entities.get(position).getVideo() != null) {

            return ViewType.Video.raw;
        } else if (entities.get(position).getAd() != null) {
            // bigImage overrides adType. Otherwise adType 0 gives Ad2, 1 gives Ad1, 2 gives Ad3,
            // and any other value falls back to Ad2.
            if(bigImage){
                return ViewType.Ad4.raw;
            } else if(entities.get(position).getAd().getAdType() == 0)
                return ViewType.Ad2.raw;
            else if(entities.get(position).getAd().getAdType() == 1) {
                return ViewType.Ad1.raw;
            } else if(entities.get(position).getAd().getAdType() == 2){
                return ViewType.Ad3.raw;
            } else {
                return ViewType.Ad2.raw;
            }
        } else if (!TextUtils.isEmpty(entities.get(position).getBanner())) {

            return ViewType.Banner.raw;
        }
        // No payload matched. onCreateViewHolder gives this value an empty row.
        return ViewType.Default.raw;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    /**
     * 广告统计
     * @param type 0曝光广告 1点击广告
     * @param position 索引
     */
    final void trackAd(int type, int position) {

        // Rows without an ad report nothing.
        if (entities.get(position).getAd() != null ) {

            String url = null;
            // Any type other than 0 or 1 leaves url null, and a null or empty URL sends nothing.
            if (type == 0) {
                url = entities.get(position).getAd().getTrackShowUrl();
            } else if (type == 1) {
                url = entities.get(position).getAd().getTrackClickUrl();
            }
            if (!TextUtils.isEmpty(url)) {
                // The POST is not followed up: both listeners are null, so the response and any
                // error are ignored.
                AppController.getApp()
                        .getQueueManager()
                        .addToRequestQueue(new StringRequest(Request.Method.POST, url, null, null));
            }
        }
    }
}
