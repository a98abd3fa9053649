/*
 * Builds one carousel page per call for a section row: ContentAdapter creates this listener when
 * binding a carousel, and the carousel asks for each page index. A page shows a post's image, its
 * title, and the section title, and a tap opens the post through ItemClickListener.
 */
package com.melrafen.axadletimes.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melrafen.axadletimes.R;
import com.melrafen.axadletimes.data.model.PostItem;
import com.melrafen.axadletimes.data.model.SectionItem;
import com.synnapps.carouselview.ViewListener;

import org.jsoup.Jsoup;

class CarouselViewListener implements ViewListener {

    final ContentAdapter adapter;
    final SectionItem slide;
    final LayoutInflater inflater;

    CarouselViewListener(ContentAdapter adapter, SectionItem slide, LayoutInflater inflater) {
        this.adapter = adapter;
        this.slide = slide;
        this.inflater = inflater;
    }

    @Override
    public View setViewForPosition(int position) {

        // The position must index the section's post list, whose elements must be PostItems; the
        // adapter sets the page count from the section's getCount value.
        PostItem item = (PostItem) slide.getPosts().get(position);

        View customView = inflater.inflate(R.layout.slider_item_layout, null);

        ImageView imageView = customView.findViewById(R.id.sliderImageView);

        TextView titleView = customView.findViewById(R.id.sliderTitleView);

        TextView categoryView = customView.findViewById(R.id.sliderCategoryTitle);

        (item.getImage() != null ?
                Glide.with(adapter.context).load(item.getImage()) :
                Glide.with(adapter.context).load(R.color.md_red_200)
                ).into(imageView);


        // Jsoup parsing then text() turns an HTML title into its plain visible text.
        titleView.setText(Jsoup.parse(item.getTitle()).text());

        if (slide.getTitle() != null) categoryView.setText(Jsoup.parse(slide.getTitle()).text());
        else categoryView.setVisibility(View.GONE);

        customView.setOnClickListener(new ItemClickListener(this, item));

        return customView;
    }

}
