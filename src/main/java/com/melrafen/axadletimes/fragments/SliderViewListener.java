/*
 * Builds each carousel page from the fragment's sliderPosts. The post image is loaded with Glide,
 * or a plain color when the post has none, and the HTML title is reduced to text with Jsoup. The
 * first term's name is shown as the category, and a click listener is attached.
 */
package com.melrafen.axadletimes.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melrafen.axadletimes.R;
import com.melrafen.axadletimes.models.post.Term;
import com.synnapps.carouselview.ViewListener;

import org.jsoup.Jsoup;

class SliderViewListener implements ViewListener {
  final SimpleHomeWithSliderFragment fragment;

  SliderViewListener(SimpleHomeWithSliderFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public View setViewForPosition(int position) {
    View view = fragment.getLayoutInflater().inflate(R.layout.slider_item_layout, null);
    ImageView imageView = view.findViewById(R.id.sliderImageView);
    TextView title = view.findViewById(R.id.sliderTitleView);
    TextView category = view.findViewById(R.id.sliderCategoryTitle);
    if (fragment.sliderPosts.get(position).getImage() != null) {
      Glide.with(fragment.getActivity()).load(fragment.sliderPosts.get(position).getImage().getUrl()).into(imageView);
    } else {
      Glide.with(fragment.getActivity()).load(R.color.md_red_200).into(imageView);
    }
    title.setText(Jsoup.parse(fragment.sliderPosts.get(position).getTitle().getRendered()).text());
    // Posts with no terms leave the category text as the layout sets it.
    if (fragment.sliderPosts.get(position).getTerms() != null && fragment.sliderPosts.get(position).getTerms().size() > 0) {
      category.setText(Jsoup.parse(((Term) fragment.sliderPosts.get(position).getTerms().get(0)).getName()).text());
    }
    // A new listener per page captures this page's index and view.
    view.setOnClickListener(new SliderItemClickListener(this, position, view));
    return view;
  }
}
