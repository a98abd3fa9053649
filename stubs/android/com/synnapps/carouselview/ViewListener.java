// Small replacement for the CarouselView library's ViewListener, written for this project because
// no package registry here serves that library.
package com.synnapps.carouselview;

import android.view.View;

public interface ViewListener {

    /** Returns the page view shown at position. */
    View setViewForPosition(int position);
}
