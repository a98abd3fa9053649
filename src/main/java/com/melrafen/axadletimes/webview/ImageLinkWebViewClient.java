/*
 * Intercepts every link the WebView would load and opens it elsewhere instead. URLs containing
 * .jpg or .png go to ImageViewerActivity at the position of that URL in the list given to the
 * constructor, and all other URLs go to a new WebViewActivity. Both shouldOverrideUrlLoading
 * variants return true, so the WebView itself does not navigate away from the page it shows. The
 * view is made visible once a page finishes loading.
 */
package com.melrafen.axadletimes.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melrafen.axadletimes.ImageViewerActivity;
import com.melrafen.axadletimes.WebViewActivity;

import java.util.List;

/**
 * Routes taps on links inside the WebView. Non-image links always open in a new WebViewActivity.
 * Image links open the image viewer at the tapped image.
 */
public class ImageLinkWebViewClient extends WebViewClient{

    //Class variables

    private Context context;

    /**
     * Image URLs of the page, in display order. A tapped image's position here becomes the
     * viewer's start index, and the viewer receives the whole list.
     */
    private List<String> imageUrls;

    public ImageLinkWebViewClient(Context context,List<String> imageUrls){
        this.context=context;
        this.imageUrls=imageUrls;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

        // The test is a substring match, so .jpg or .png anywhere in the URL, including its query
        // string, counts as an image link.
        if(request.getUrl().toString().contains(".jpg") || request.getUrl().toString().contains(".png")){
            //The link is an image
            for(int i=0;i<imageUrls.size();i++){
                // The comparison is an exact string match, so an image link that is not in
                // imageUrls opens nothing.
                if(imageUrls.get(i).equals(request.getUrl().toString())){
                    openImageViewer(i);
                }
            }
        }else{
            //The link is not an image
            Log.e("Url","Url: "+request.getUrl().toString());
            openLink(request.getUrl().toString());
        }
        // Returning true tells the WebView the app handled the link, so the current page stays
        // loaded.
        return true;
    }

    /**
     * String-URL form of the same routing, for platforms that call the older callback.
     */
    @SuppressWarnings("deprecation")
    @Override
    @Deprecated
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        if(url.contains(".jpg") || url.contains(".png")){
            //The link is an image
            for(int i=0;i<imageUrls.size();i++){
                if(imageUrls.get(i).equals(url)){

                    openImageViewer(i);
                }
            }
        }else{
            //The link is not image
            openLink(url);
        }

        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        super.onPageFinished(view, url);
        // Each finished load sets the WebView visible, whatever its visibility was before.
        view.setVisibility(View.VISIBLE);
    }

    private void openImageViewer(int indexVal){
        Intent openImageViewer=new Intent(context, ImageViewerActivity.class);
        // NEW_TASK is required when starting an activity from a Context that is not an Activity.
        openImageViewer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The viewer gets the count under size, the start position under index, and each URL under
        // its own key image_0, image_1 and so on. For three images and a tap on the second, size
        // is 3, index is 1, and the keys run from image_0 to image_2.
        openImageViewer.putExtra("size",imageUrls.size());
        openImageViewer.putExtra("index",indexVal);
        openImageViewer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        for (int i=0;i<imageUrls.size();i++){
            openImageViewer.putExtra("image_"+i,""+imageUrls.get(i));
        }

        context.startActivity(openImageViewer);
    }

    private void openLink(String url){
        Intent openLink=new Intent(context, WebViewActivity.class);
        // NEW_TASK lets this start from a non-Activity context; the target address is passed under
        // the URL key.
        openLink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        openLink.putExtra("URL",url);
        context.startActivity(openLink);
    }
}
