package com.melrafen.axadletimes.adapters;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melrafen.axadletimes.R;
import com.melrafen.axadletimes.data.model.SectionItem;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.synnapps.carouselview.CarouselView;

import java.util.List;

/**
 * Outer adapter for a mixed list. getItemViewType turns each element's runtime class into a view
 * type, and onCreateViewHolder and onBindViewHolder switch on the same numbers, so all three must
 * change together.
 */
public class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set from the parent in onCreateViewHolder and used for the inner layout managers, so it
     * holds the context of the last RecyclerView that created a holder.
     */
    private Context context2;

    /// General Adapter
    // Context of where this Adapter is called from
    Context context;
    //The list of all items displayed in the RecyclerView
    private List<Object> items;
    //A listener for touches of the RecyclerView items
    private MixedContentAdapter.OnItemClickListener listener;

    /// Special Adapter
    private MixedContentAdapter innerAdapter;

    ///Animation
    private LayoutAnimationController animation;
    /// Positions
    private SparseIntArray scrollPositions = new SparseIntArray();
    /**
     * Overwritten on every section bind with the saved offset for that position.
     */
    int scrollPosition;

    /** The item that shows the add card (view type 9). */
    public static final Integer ADD_BUTTON = 9;

    /// Preferences
    private static boolean compact;

    /// This constructor just initializes the adapter
    public ContentAdapter(List<Object> items, Context context) {
        this.items = items;
        this.context = context;
    }

///==================================================================================================
    public class ContentAdHolder extends RecyclerView.ViewHolder {

        /**
         * The cast requires the root of ad_content to be a NativeContentAdView; the asset views
         * are registered once per holder here, and populateContentAd fills them on each bind.
         */
        ContentAdHolder(View itemView){
            super(itemView);
            NativeContentAdView ad = (NativeContentAdView) itemView;
            ad.setHeadlineView(ad.findViewById(R.id.contentad_headline));
            ad.setImageView(ad.findViewById(R.id.contentad_image));
            ad.setBodyView(ad.findViewById(R.id.contentad_body));
            ad.setCallToActionView(ad.findViewById(R.id.contentad_call_to_action));
            ad.setLogoView(ad.findViewById(R.id.contentad_logo));
            ad.setAdvertiserView(ad.findViewById(R.id.contentad_advertiser));
        }
    }

    /**
     * Same pattern for ad_app_install, whose root must be a NativeAppInstallAdView.
     */
    public class AppInstallAdHolder extends RecyclerView.ViewHolder {

        AppInstallAdHolder(View itemView){
            super(itemView);
            NativeAppInstallAdView ad  = (NativeAppInstallAdView) itemView;
            ad.setMediaView((MediaView) ad.findViewById(R.id.appinstall_media));
            ad.setHeadlineView(ad.findViewById(R.id.appinstall_headline));
            ad.setBodyView(ad.findViewById(R.id.appinstall_body));
            ad.setCallToActionView(ad.findViewById(R.id.appinstall_call_to_action));
            ad.setIconView(ad.findViewById(R.id.appinstall_app_icon));
            ad.setPriceView(ad.findViewById(R.id.appinstall_price));
            ad.setStarRatingView(ad.findViewById(R.id.appinstall_stars));
            ad.setStoreView(ad.findViewById(R.id.appinstall_store));
        }
    }

///==================================================================================================

    private void populateAppInstallAd(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView){
        ((ImageView)adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
        ((TextView)adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView)adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button)adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());

        // INVISIBLE rather than GONE, so a missing price, store or rating keeps its space and the
        // layout does not shift between ads.
        if (nativeAppInstallAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView)adView.getPriceView()).setText(nativeAppInstallAd.getPrice());
        }

        if (nativeAppInstallAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView)adView.getStoreView()).setText(nativeAppInstallAd.getStore());
        }

        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar)adView.getStarRatingView())
                    .setRating(nativeAppInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // Attached last, after every asset view holds this ad's values.
        adView.setNativeAd(nativeAppInstallAd);
    }

/**Populates a {@link NativeContentAd} object into a {@link NativeContentAdView} view
 * @param nativeContentAd: The Ad
 * @param adView: The layout object*/
    private void populateContentAd(NativeContentAd nativeContentAd,
                                      NativeContentAdView adView) {
        ((TextView)adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView)adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView)adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        ((TextView)adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

        List<NativeAd.Image> images = nativeContentAd.getImages();

        // With no images, the image view is cleared of the previous ad's image.
        ((ImageView)adView.getImageView()).setImageDrawable(null);
        if (images.size() > 0) {
            ((ImageView)adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        NativeAd.Image logoImage = nativeContentAd.getLogo();

        // As with the app-install extras, a missing logo keeps its space.
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView)adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeContentAd);
    }

    /**@return The size of the Data that will be displayed with this Adapter*/
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (items == null)
            return 0;

        return items.size();
    }

/**At the item's position, an Item can be at different positions, this function determines
 * how to inflate the views
 * @return The identifier that has been used to map the right inflater function
 * @param position: The position of the item at which we want to inflate
 * @see #onCreateViewHolder(ViewGroup, int)
 * */
    @Override
    public int getItemViewType(int position) {
        // Mapping: a List whose first element is non-null gives 7 (category); a SectionItem of
        // type 1 gives 99 (carousel), type 2 gives 3 (vertical section), any other type gives 1
        // (horizontal section); NativeAppInstallAd gives 4, NativeContentAd 5, Integer 9 (add
        // button).
        Object o = items.get(position);
        if (o instanceof List) {
            // An empty list, or one starting with null, falls through to 0. The list's contents
            // are never bound; case 7 builds its inner adapter without them.
            if(((List)o).size() > 0 && ((List)o).get(0) != null) return 7;
        } else if (o instanceof SectionItem) {
            SectionItem tmp = (SectionItem) o;
            if (tmp.getType() == 1) return 99;
            else if (tmp.getType() == 2) return 3;
            return 1;
        } else if (o instanceof NativeAppInstallAd) {
            return 4;
        } else if (o instanceof NativeContentAd) {
            return 5;
        }else if (o instanceof Integer) {
            return 9; //Button
        }

        return 0;
    }

/**Inflates a View Holder
 * @return A new inflated {@link RecyclerView.ViewHolder}, or null for an unknown view type
 * @param viewType: The identifier for which layout will be inflated (obv. also which holder will be returned)
 * @see #getItemViewType(int)*/
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for the layout managers created in onBindViewHolder.
        context2 = parent.getContext();

        int viewLayout;

        switch (viewType) {
            case 1:
                // Types 1 and 3 inflate the same layout; the orientation of the inner list is
                // chosen at bind time.
                View tmp = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_vertical, parent, false);
                return new SectionHolder(tmp, 1);
            case 3:
                tmp = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_vertical, parent, false);
                return new SectionHolder(tmp, 3);
            case 7:
                tmp = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_container, parent, false);
                return new CategoryHolder(tmp);
            case 4:
                viewLayout = R.layout.ad_app_install;
                tmp = LayoutInflater.from(parent.getContext()).inflate(viewLayout, parent, false);
                return new AppInstallAdHolder(tmp);
            case 5:
                viewLayout = R.layout.ad_content;
                tmp = LayoutInflater.from(parent.getContext()).inflate(viewLayout, parent, false);
                return new ContentAdHolder(tmp);
            case 9:
                tmp = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_items, parent, false);
                return new AddItemHolder(tmp);
            case 99:
                tmp = LayoutInflater.from(parent.getContext()).inflate(R.layout.carousel_slider, parent, false);
                return new CarouselHolder(tmp);
        }

        // Only reached for a type with no case above, such as 0.
        // Type 0 gets an empty view, which binds nothing.
        if (viewType == 0) return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
        return null;
    }

/**On Bind View Holder, we set all the values and data into the {@link RecyclerView.ViewHolder} objects
 * @param holder: The holder which Object we should bind the objects to
 * @param position: The Position in {@link #items} we should use*/
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Types without a case, including 0, bind nothing.
        switch (holder.getItemViewType()) {
            default:
                return;
            case 3:
                final SectionItem slide = (SectionItem) items.get(position);
                SectionHolder newHolder = (SectionHolder) holder;

                //This displays the title of a section and the image
                newHolder.title.setText(slide.getTitle());
                // Shown again, as the holder may last have shown a section without an image.
                newHolder.image.setVisibility(View.VISIBLE);
                if (slide.getImage() != null) Glide.with(context).load(slide.getImage()).into(newHolder.image);
                else newHolder.image.setVisibility(View.GONE);

                //We indicate, that the size of the recycler views items won't effect the layout
                newHolder.recyclerView.setHasFixedSize(true);

                //Manging a layout
                LinearLayoutManager tmpManager = new LinearLayoutManager(context2);
                // Type 3 sections list vertically; type 1 below uses HORIZONTAL.
                tmpManager.setOrientation(RecyclerView.VERTICAL);
                newHolder.recyclerView.setLayoutManager(tmpManager);

                //Animation
                animation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_from_bottom);
                // A fresh controller is loaded on each bind; the field only keeps the latest one.
                newHolder.recyclerView.setLayoutAnimation(animation);

                // Creates the inner RecyclerView's adapter, this will contain the items of the section
                innerAdapter = new MixedContentAdapter(slide.getPosts(), slide.getTitle(), 3, context);
                // innerAdapter is overwritten on each bind and refers only to the adapter of the
                // most recently bound section. The listener has to be set through setListener
                // before binding, because it is handed to each inner adapter here.
                newHolder.recyclerView.setAdapter(innerAdapter);
                // Give the adapter a tick listener
                innerAdapter.setListener(listener);

                // Runs after the adapter is attached so the new items animate in on the next
                // layout.
                newHolder.recyclerView.scheduleLayoutAnimation();

                // A new listener replaces the previous one on each bind, since the holder may be
                // reused for another section.
                newHolder.moreButton.setOnClickListener(new VerticalSectionMoreListener(this, slide));

                // Sections with a negative id get no usable "more" button
                // Others get it back, as the holder may be reused.
                newHolder.moreButton.setVisibility(View.VISIBLE);
                newHolder.moreButton.setClickable(true);
                if (slide.getId() < 0) {
                    newHolder.moreButton.setVisibility(View.INVISIBLE);
                    newHolder.moreButton.setClickable(false);
                }

                // Offsets are keyed by adapter position and default to 0. Only type 1 holders
                // store offsets in onViewRecycled, so a type 3 section reads 0 unless a type 1
                // section used that position before. Inserting or removing items shifts which
                // section gets which offset.
                scrollPosition = scrollPositions.get(position, 0);
                // -1 is stored when no child was fully visible; then no scroll is requested.
                if (scrollPosition < 0) return;
                newHolder.recyclerView.scrollToPosition(scrollPosition);
                return;
            case 1:
                final SectionItem sectionItem = (SectionItem) items.get(position);
                SectionHolder newSectionHolder = (SectionHolder) holder;

                //This displays the title of a section and the image
                newSectionHolder.title.setText(sectionItem.getTitle());
                newSectionHolder.image.setVisibility(View.VISIBLE);
                if (sectionItem.getImage() != null) Glide.with(context).load(sectionItem.getImage()).into(newSectionHolder.image);
                else newSectionHolder.image.setVisibility(View.GONE);

                //We indicate, that the size of the recycler views items won't effect the layout
                newSectionHolder.recyclerView.setHasFixedSize(true);

                //Manging a layout
                LinearLayoutManager sectionManager = new LinearLayoutManager(context2);
                sectionManager.setOrientation(RecyclerView.HORIZONTAL);
                newSectionHolder.recyclerView.setLayoutManager(sectionManager);

                //Animation
                animation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_from_bottom);
                newSectionHolder.recyclerView.setLayoutAnimation(animation);

                // Creates the inner RecyclerView's adapter, this will contain the items of the section
                innerAdapter = (compact) ? new MixedContentAdapter(sectionItem.getPosts(), sectionItem.getTitle(), 3, context) : new MixedContentAdapter(sectionItem.getPosts(), context);
                // innerAdapter was just built in mode 3 only while compact is set, otherwise with
                // the two-argument constructor.
                newSectionHolder.recyclerView.setAdapter(innerAdapter);
                // Give the adapter a tick listener
                innerAdapter.setListener(listener);

                newSectionHolder.recyclerView.scheduleLayoutAnimation();

                newSectionHolder.moreButton.setOnClickListener(new SectionMoreListener(this, sectionItem));

                // Sections with a negative id get no usable "more" button
                newSectionHolder.moreButton.setVisibility(View.VISIBLE);
                newSectionHolder.moreButton.setClickable(true);
                if (sectionItem.getId() < 0) {
                    newSectionHolder.moreButton.setVisibility(View.INVISIBLE);
                    newSectionHolder.moreButton.setClickable(false);
                }

                // Example: a horizontal section at position 4, recycled with item 6 as its first
                // fully visible child, stored 4 → 6; rebinding position 4 scrolls its row back to
                // item 6.
                scrollPosition = scrollPositions.get(position, 0);
                if (scrollPosition < 0) return;
                newSectionHolder.recyclerView.scrollToPosition(scrollPosition);
                return;
            case 4:
                // Ad holders bind through itemView, whose root the holder constructor already cast
                // to the ad view type.
                populateAppInstallAd((NativeAppInstallAd) items.get(position), (NativeAppInstallAdView) holder.itemView);
                return;
            case 5:
                populateContentAd((NativeContentAd) items.get(position), (NativeContentAdView) holder.itemView);
                return;
            case 7:
                CategoryHolder categoryHolder = (CategoryHolder) holder;

                //Nested adapters are not that nice
                categoryHolder.recyclerView.setHasFixedSize(true);
                LinearLayoutManager tagManager = new LinearLayoutManager(context2);
                tagManager.setOrientation(RecyclerView.VERTICAL);
                categoryHolder.recyclerView.setLayoutManager(tagManager);
                // Built with null data and mode 7; no item listener is passed, and context2 is
                // used instead of context.
                innerAdapter = new MixedContentAdapter(null, context2, 7);
                categoryHolder.recyclerView.setAdapter(innerAdapter);
                categoryHolder.recyclerView.scheduleLayoutAnimation();
                return;
            case 9:
                AddItemHolder addItemHolder = (AddItemHolder) holder;
                // A new listener on each bind; it opens AddContentActivity from context.
                addItemHolder.card.setOnClickListener(new AddButtonListener(this));
                return;
            case 99:
                final SectionItem carouselSlide = (SectionItem) items.get(position);

                // The inflater comes from the adapter's context, not the parent's.
                LayoutInflater slideInflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                CarouselHolder carouselHolder = (CarouselHolder) holder;
                carouselHolder.carousel.setViewListener(new CarouselViewListener(this, carouselSlide, slideInflater));

                // The page count comes from getCount(); pages read getPosts() by index, so
                // getCount() must not exceed that list's size.
                carouselHolder.carousel.setPageCount(carouselSlide.getCount());
                return;
        }
    }

    /**
     * Saves the horizontal scroll offset of type 1 sections before their holder is reused.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

        int position;
        int firstCompletelyVisibleItemPosition;

        switch (holder.getItemViewType()) {
            default:
                return;
            case 9:
            case 4:
            case 5:
                break;
            case 1:
                // May be NO_POSITION (-1) if the item was removed; the offset then goes under key
                // -1, which no bind reads.
                position = holder.getAdapterPosition();

                // The cast holds because type 1 holders always get a LinearLayoutManager at bind.
                firstCompletelyVisibleItemPosition =
                        ((LinearLayoutManager) ((SectionHolder) holder).recyclerView
                                .getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                scrollPositions.put(position, firstCompletelyVisibleItemPosition);
                break;
        }

        // Types 1, 4, 5 and 9 reach this call; every other type returns early above.
        super.onViewRecycled(holder);
    }

/**A simple but powerful holder class that is responsible to display a section of the data*/
    private class SectionHolder extends RecyclerView.ViewHolder {

        // Title of the section
        private TextView title;

        //RecyclerView that displays the section's items
        private RecyclerView recyclerView;

        //ImageView of the section
        private ImageView image;

        //Opens more posts of the section
        private Button moreButton;
        private CardView card;

        //Initializes a new SectionHolder
        public SectionHolder(View itemView, int layout) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            image = itemView.findViewById(R.id.image_section);
            // Types 1 and 3 share list_item_vertical, so these ids must exist there.
            recyclerView = itemView.findViewById(R.id.recyclerViewCell);
            moreButton = itemView.findViewById(R.id.morePosts);
            card = itemView.findViewById(R.id.morePostsBtnContainer);
        }
    }

    private class CategoryHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;

        public CategoryHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.catListRecyclerView);
        }
    }

    private class CarouselHolder extends RecyclerView.ViewHolder {

        //CarouselView that displays the section's items
        private CarouselView carousel;

        //Initializes a new CarouselHolder
        public CarouselHolder(View itemView) {
            super(itemView);
            carousel = itemView.findViewById(R.id.carouselView);
        }
    }

    private class AddItemHolder extends RecyclerView.ViewHolder {

        private CardView card;

        public AddItemHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.add_item_card);
        }

    }

    /**
     * Only sections bound after this call receive the new listener; existing inner adapters keep
     * the one they were given.
     */
    public void setListener(MixedContentAdapter.OnItemClickListener tmp) {
        listener = tmp;
    }

}
