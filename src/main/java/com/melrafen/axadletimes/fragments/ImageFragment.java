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

import com.melrafen.axadletimes.R;

/**
 * Shows one image by URL and offers to set it as wallpaper. newInstance stores the URL under
 * ARG_IMAGE and c() reads it back.
 */
public class ImageFragment extends b.k.a.h{

    private String imageUrl;
    private ImageView imageView;
    private Button wallpaperButton;

    public static ImageFragment newInstance(String url){
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putString("ARG_IMAGE", url);
        fragment.m(args);
        return fragment;
    }

    /**
     * The toast shows at once. The wallpaper is set later, when WallpaperTarget receives the
     * bitmap.
     */
    final void setWallpaper(){
        Toast.makeText(o(), "Please wait...", Toast.LENGTH_SHORT).show();
        c.a.a.l<Bitmap> requestBuilder = c.a.a.c_2.a(o()).a();
        requestBuilder.a(imageUrl);
        requestBuilder.a(new WallpaperTarget(this));
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_image, container, false);
        imageView = (ImageView) view.findViewById(R.id.imageView);

        wallpaperButton = (Button) view.findViewById(R.id.wallpaperBtn);
        wallpaperButton.setOnClickListener(new WallpaperClickListener(this));
        c.a.a.c_2.a(o()).a(imageUrl).a(imageView);

        return view;
    }

    @Override
    public boolean b(MenuItem menuItem) {

        // No item is handled here; every menu item goes to the superclass.
        switch (menuItem.getItemId()){

            default:{
                return super.b(menuItem);
            }
        }
    }


    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        // When t() is null, imageUrl stays null.
        if(t() != null) imageUrl = t().getString("ARG_IMAGE");
    }

}
