/*
 * Shows a post's comments and, when allowed, posts new ones through ApiService. onCreate reads the
 * post id and the allow flag, and shows either the form or the closed notice. It then requests up
 * to COMMENTS_LIMIT comments and appends each as an inflated row. sendComment posts the form and
 * inserts the returned comment at the top. Both requests share service, which onCreate sets, and
 * report failures through showError.
 */
package com.melrafen.axadletimes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.melrafen.axadletimes.api.ApiClient;
import com.melrafen.axadletimes.api.ApiService;
import com.melrafen.axadletimes.models.comment.Comment;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Lists the comments of the post "comment_post" and, only when "allow_comments" is set (the post's
 * comments are open), lets the reader add one.
 */
public class CommentActivity extends AppCompatActivity {

    /** The site sends at most this many comments a page; the first page is listed. */
    private static final int COMMENTS_LIMIT = 100;

    private ApiService service;
    private int postId;
    private ViewGroup commentsList;
    private EditText nameText;
    private EditText emailText;
    private EditText commentText;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The Calligraphy wrapper lets its custom fonts apply to the views this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        Toolbar toolbar = findViewById(R.id.toolbarComments);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.post_comments);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> finish());

        // A missing extra gives post id 0.
        postId = getIntent().getIntExtra("comment_post", 0);
        boolean allowComments = getIntent().getBooleanExtra("allow_comments", false);
        commentsList = findViewById(R.id.commentsList);
        nameText = findViewById(R.id.commentName);
        emailText = findViewById(R.id.commentEmail);
        commentText = findViewById(R.id.commentText);
        // The form and the closed notice are shown exclusively, driven by the same flag.
        findViewById(R.id.commentForm).setVisibility(allowComments ? View.VISIBLE : View.GONE);
        findViewById(R.id.commentsClosed).setVisibility(allowComments ? View.GONE : View.VISIBLE);
        if (allowComments) {
            // The send button gets a listener only when comments are allowed.
            findViewById(R.id.sendComment).setOnClickListener(v -> sendComment());
        }

        service = ApiClient.getClient().create(ApiService.class);
        service.getComments(postId, COMMENTS_LIMIT).enqueue(new Callback<List<Comment>>() {
            @Override
            public void onResponse(Call<List<Comment>> call, Response<List<Comment>> response) {
                // The spinner is hidden on success and on every failure.
                findViewById(R.id.commentsProgress).setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    // Passing the current child count as the index appends each row, so rows keep
                    // the order the site sent.
                    for (Comment comment : response.body()) addComment(comment, commentsList.getChildCount());
                } else {
                    // Covers both a non-2xx status and a successful reply with no body.
                    showError(ApiClient.errorMessage(response));
                }
            }

            @Override
            public void onFailure(Call<List<Comment>> call, Throwable t) {
                findViewById(R.id.commentsProgress).setVisibility(View.GONE);
                showError(t.getMessage());
            }
        });
    }

    private void sendComment() {
        // Fields are sent exactly as typed, empty ones included; the site's reply decides whether
        // the comment is accepted.
        service.postComment(postId, nameText.getText().toString(), emailText.getText().toString(),
                commentText.getText().toString()).enqueue(new Callback<Comment>() {
            @Override
            public void onResponse(Call<Comment> call, Response<Comment> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Newest first, as the site lists them.
                    addComment(response.body(), 0);
                    // Only the comment text is cleared, so the name and email stay filled for the
                    // next comment.
                    commentText.setText("");
                    Toast.makeText(CommentActivity.this, R.string.comment_sent, Toast.LENGTH_SHORT).show();
                } else {
                    showError(ApiClient.errorMessage(response));
                }
            }

            @Override
            public void onFailure(Call<Comment> call, Throwable t) {
                showError(t.getMessage());
            }
        });
    }

    private void addComment(Comment comment, int index) {
        // Inflating with attachToRoot false gives the row commentsList's layout params without
        // adding it, so addView can place it at the chosen index.
        View row = getLayoutInflater().inflate(R.layout.comment_item, commentsList, false);
        ((TextView) row.findViewById(R.id.commentAuthor)).setText(comment.getAuthorName());
        ((TextView) row.findViewById(R.id.commentDate)).setText(comment.getDate());
        ((TextView) row.findViewById(R.id.commentContent)).setText(comment.getContent().getText());
        // Index 0 places the row first; the child count places it last.
        commentsList.addView(row, index);
    }

    private void showError(String message) {
        // A throwable with no message shows as "Error: null".
        Toast.makeText(this, "Error: " + message, Toast.LENGTH_SHORT).show();
    }
}
