/*
 * Displays one image from a URL passed in the arguments and lets the user set it as the device
 * wallpaper. newInstance stores the URL under ARG_IMAGE, onCreate reads it back, and onCreateView
 * loads it into the ImageView with Glide and wires the button. The button's WallpaperClickListener
 * calls setWallpaper, which loads the same URL again as a Bitmap into a WallpaperTarget that
 * applies it.
 */
package com.melrafen.axadletimes.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.melrafen.axadletimes.R;

public class ImageFragment extends Fragment{

    private String imageUrl;
    private ImageView imageView;
    private Button wallpaperButton;

    public static ImageFragment newInstance(String url){
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putString("ARG_IMAGE", url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The wait toast comes first because the bitmap load is asynchronous and finishes later in
     * WallpaperTarget; imageUrl must already be set by onCreate.
     */
    final void setWallpaper(){
        Toast.makeText(getActivity(), "Please wait...", Toast.LENGTH_SHORT).show();
        RequestBuilder<Bitmap> requestBuilder = Glide.with(getActivity()).asBitmap();
        requestBuilder.load(imageUrl);
        requestBuilder.into(new WallpaperTarget(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_image, container, false);
        imageView = (ImageView) view.findViewById(R.id.imageView);

        wallpaperButton = (Button) view.findViewById(R.id.wallpaperBtn);
        wallpaperButton.setOnClickListener(new WallpaperClickListener(this));
        Glide.with(getActivity()).load(imageUrl).into(imageView);

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        // Every item falls to the default case, so menu handling is left to the superclass.
        switch (menuItem.getItemId()){

            default:{
                return super.onOptionsItemSelected(menuItem);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, imageUrl stays null.
        if(getArguments() != null) imageUrl = getArguments().getString("ARG_IMAGE");
    }

}
