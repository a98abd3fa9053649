// Stand-in for the YouTube Android Player API's YouTubeBaseActivity, written for this project
// because no package registry here serves that library. A plain Activity.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
