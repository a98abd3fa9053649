package com.melrafen.axadletimes.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrafen.axadletimes.R;
import com.melrafen.axadletimes.models.post.Term;
import com.synnapps.carouselview.ViewListener;

import f.a.a_2;

class SliderViewListener implements ViewListener {
  final SimpleHomeWithSliderFragment fragment;

  SliderViewListener(SimpleHomeWithSliderFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public View setViewForPosition(int position) {
    View view = fragment.B().inflate(R.layout.slider_item_layout, null);
    ImageView imageView = view.findViewById(R.id.sliderImageView);
    TextView title = view.findViewById(R.id.sliderTitleView);
    TextView category = view.findViewById(R.id.sliderCategoryTitle);
    // Posts without an image show a plain colour resource instead.
    if (fragment.sliderPosts.get(position).getImage() != null) {
      c.a.a.c_2.a(fragment.o()).a(fragment.sliderPosts.get(position).getImage().getUrl()).a(imageView);
    } else {
      c.a.a.c_2.a(fragment.o()).a(Integer.valueOf(R.color.md_red_200)).a(imageView);
    }
    title.setText(a_2.a(fragment.sliderPosts.get(position).getTitle().getRendered()).L());
    // The first term is shown as the category. With no terms, the layout's default text stays.
    if (fragment.sliderPosts.get(position).getTerms() != null && fragment.sliderPosts.get(position).getTerms().size() > 0) {
      category.setText(a_2.a(((Term) fragment.sliderPosts.get(position).getTerms().get(0)).getName()).L());
    }
    view.setOnClickListener(new SliderItemClickListener(this, position, view));
    return view;
  }
}
