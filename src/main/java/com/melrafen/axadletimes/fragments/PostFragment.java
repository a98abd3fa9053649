package com.melrafen.axadletimes.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.melrafen.axadletimes.R;
import com.melrafen.axadletimes.api.ApiClient;
import com.melrafen.axadletimes.api.ApiService;
import com.melrafen.axadletimes.database.PostsDatabase;
import com.melrafen.axadletimes.models.post.Post;
import com.melrafen.axadletimes.network.PostPresenter;
import com.melrafen.axadletimes.webview.ImageLinkWebViewClient;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one post: title, date, image and content, its comments, its options (save offline,
 * dismiss, hide) and the related posts of its category. A post named by id or slug is loaded from
 * the site; a stored post is shown as it is, without the network.
 */
public class PostFragment extends Fragment {

    Post post;
    int postId;
    View progressView;
    View relatedPostsLayout;

    private String slug;
    private String title;
    private String image;
    private String date;
    private boolean stored;

    private ImageView featImg;
    private TextView titleView;
    private TextView dateView;
    private WebView contentView;
    private View optionsLayout;

    public static PostFragment newInstance(int postId, String title, String image, String date, String slug) {
        PostFragment fragment = new PostFragment();
        Bundle args = new Bundle();
        args.putInt("ARG_POSTID", postId);
        args.putString("ARG_TITLE", title);
        args.putString("ARG_IMAGE", image);
        args.putString("ARG_DATESTRING", date);
        args.putString("ARG_SLUG", slug);
        fragment.setArguments(args);
        return fragment;
    }

    /** A post saved for offline reading, shown without loading anything. */
    public static PostFragment newInstance(Post post) {
        PostFragment fragment = new PostFragment();
        Bundle args = new Bundle();
        args.putString("ARG_POST", new Gson().toJson(post));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        postId = args.getInt("ARG_POSTID");
        title = args.getString("ARG_TITLE");
        image = args.getString("ARG_IMAGE");
        date = args.getString("ARG_DATESTRING");
        slug = args.getString("ARG_SLUG");
        stored = args.containsKey("ARG_POST");
        if (stored) {
            post = new Gson().fromJson(args.getString("ARG_POST"), Post.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_post, container, false);
        featImg = view.findViewById(R.id.featImg);
        titleView = view.findViewById(R.id.postTitle);
        dateView = view.findViewById(R.id.postDate);
        contentView = view.findViewById(R.id.postContent);
        progressView = view.findViewById(R.id.postProgress);
        relatedPostsLayout = view.findViewById(R.id.relatedPostsLayout);
        optionsLayout = view.findViewById(R.id.postOptions);

        view.findViewById(R.id.closeBtn).setOnClickListener(new CloseClickListener(this));
        view.findViewById(R.id.commentsBtn).setOnClickListener(new CommentClickListener(this));
        view.findViewById(R.id.optionsBtn).setOnClickListener(v -> optionsLayout.setVisibility(View.VISIBLE));
        view.findViewById(R.id.optionsCancelBtn).setOnClickListener(new PostActionClickListener(this));
        view.findViewById(R.id.dismissBtn).setOnClickListener(new PostDismissClickListener(this));
        view.findViewById(R.id.hideBtn).setOnClickListener(new PostHideClickListener(this));
        view.findViewById(R.id.downloadBtn).setOnClickListener(new PostDownloadClickListener(this));

        if (stored) {
            // Comments need the site, and the post is saved already.
            view.findViewById(R.id.commentsBtn).setVisibility(View.GONE);
            view.findViewById(R.id.downloadBtn).setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
            displayPost(post);
        } else {
            titleView.setText(title == null ? "" : Jsoup.parse(title).text());
            dateView.setText(date);
            if (image != null) Glide.with(featImg).load(image).into(featImg);
            PostPresenter presenter = new PostPresenter(ApiClient.getClient().create(ApiService.class), getContext());
            presenter.setListener(new PostLoadCallback(this));
            if (slug != null) presenter.loadPostBySlug(slug);
            else presenter.loadPost(postId);
        }
        return view;
    }

    /** Shows the post; a link in its content to one of its images opens the image viewer. */
    void displayPost(Post post) {
        postId = post.getId();
        titleView.setText(post.getTitle().getText());
        dateView.setText(post.getDate());
        if (post.getImage() != null) Glide.with(featImg).load(post.getImage().getUrl()).into(featImg);
        else featImg.setVisibility(View.GONE);
        String html = post.getContent() == null ? "" : post.getContent().getRendered();
        List<String> imageUrls = new ArrayList<>();
        for (Element img : Jsoup.parse(html, ApiClient.BASE_URL).select("img[src]")) {
            imageUrls.add(img.absUrl("src"));
        }
        contentView.setWebViewClient(new ImageLinkWebViewClient(getContext(), imageUrls));
        contentView.loadDataWithBaseURL(ApiClient.BASE_URL, html, "text/html", "UTF-8", null);
    }

    /** Lists the other posts of the post's first category below it. */
    void loadRelatedPosts(Post post) {
        if (post.getCategories() == null || post.getCategories().isEmpty()) return;
        RelatedPostsFragment fragment = RelatedPostsFragment.newInstance(post.getCategories().get(0).getId(), post.getId());
        getChildFragmentManager().beginTransaction().replace(R.id.relatedPostsFrame, fragment).commitAllowingStateLoss();
        relatedPostsLayout.post(new RelatedPostsRunnable(this));
    }

    void closeOptions() {
        optionsLayout.setVisibility(View.GONE);
    }

    /** Leaves the post. */
    void dismissPost() {
        getActivity().finish();
    }

    /** Hides the post's content; the title and the rest of the screen stay. */
    void hidePost() {
        contentView.setVisibility(View.GONE);
    }

    /**
     * Saves the loaded post in the posts table, where OfflinePosts lists it. The post saved is the
     * one already loaded, so the guid the task is started with is not fetched again.
     */
    class PostDownloadTask extends AsyncTask<String, Void, Void> {
        private final Context context;
        private final Post saved = post;

        PostDownloadTask(Context context) {
            this.context = context.getApplicationContext();
        }

        @Override
        protected Void doInBackground(String... urls) {
            PostsDatabase.getInstance(context).postDao().insert(saved);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Toast.makeText(context, R.string.post_saved, Toast.LENGTH_SHORT).show();
        }
    }
}
