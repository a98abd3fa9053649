/*
 * Exercises the home-screen widget through Robolectric's AppWidgetManager and application shadows,
 * with a SiteServer serving stubs/server/site.json. addWidget creates a widget, takes the service
 * intent the provider started, and runs WidgetUpdateService on it, which fills the cache that
 * WidgetPost reads. One test reads rows from ListViewWidgetService's factory and sends a row's
 * fill-in intent through DetailActivity's pending intent. The other redraws the widget with
 * different minimum heights and reads the title's visibility.
 */
package com.melrafen.axadletimes.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.melrafen.axadletimes.DetailActivity;
import com.melrafen.axadletimes.R;
import com.melrafen.axadletimes.Waiting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

import sitestandin.SiteServer;

/** The home-screen widget, driven as the launcher drives it. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Bound to the test application, and shared by addWidget and titleAt so that both see the same
     * widgets.
     */
    private final AppWidgetManager manager = AppWidgetManager.getInstance(app);
    private SiteServer site;

    @Before
    public void startSite() throws Exception {
        site = SiteServer.start(new File("stubs/server/site.json"), 8089);
    }

    @After
    public void stopSite() throws Exception {
        site.shutdown();
    }

    /** Adds a widget; the provider asks the update service to fetch and redraw, which runs here. */
    private int addWidget() {
        // Creating the widget makes the provider start the update service. Only the start is
        // recorded, so the intent is taken from the shadow and run by hand.
        int id = shadowOf(manager).createWidget(PostsWidgetProvider.class, R.layout.posts_widget);
        Intent update = shadowOf(app).getNextStartedService();
        // handleIntent runs the service's work directly on this thread.
        Robolectric.buildIntentService(WidgetUpdateService.class, update).handleIntent();
        return id;
    }

    /** The fill-in intent a row carries, as RemoteViews keeps it until the list applies the row. */
    private static Intent fillInIntent(RemoteViews row) {
        // The click intent is not exposed by RemoteViews, so it is read by reflection from its
        // private action list: the action whose class simple name is SetOnClickResponse holds it
        // in mResponse.mFillIntent.
        List<?> actions = ReflectionHelpers.getField(row, "mActions");
        for (Object action : actions) {
            if (action.getClass().getSimpleName().equals("SetOnClickResponse")) {
                return ReflectionHelpers.getField(ReflectionHelpers.getField(action, "mResponse"), "mFillIntent");
            }
        }
        // A row with no such action fails the test here.
        throw new AssertionError("no fill-in intent");
    }

    @Test
    public void anUpdateCachesTheLatestPostsAndTheRowsOpenThem() throws Exception {
        addWidget();
        // The update fetches in the background, so the test waits until the cache holds posts.
        Waiting.until(() -> !WidgetPost.getCachedPosts(app).isEmpty());

        // The factory is taken from a created service, and an empty intent is enough for
        // onGetViewFactory here.
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.buildService(ListViewWidgetService.class)
                .create().get().onGetViewFactory(new Intent());
        assertEquals(10, factory.getCount());
        RemoteViews row = factory.getViewAt(0);
        // apply inflates the row into real views, so that its title text can be read.
        View shown = row.apply(app, new FrameLayout(app));
        assertEquals("Harbour reopens after repairs", ((TextView) shown.findViewById(R.id.widgetItemTitle)).getText().toString());
        Intent fillIn = fillInIntent(row);
        // The first row opens post 14 and the second opens post 13.
        assertEquals(14, fillIn.getIntExtra("ARG_POSTID", 0));
        assertEquals(13, fillInIntent(factory.getViewAt(1)).getIntExtra("ARG_POSTID", 0));

        // FLAG_NO_CREATE returns the pending intent only if one for DetailActivity already exists,
        // and null otherwise, in which case send would throw. So this line also shows that the
        // widget registered the template.
        PendingIntent template = PendingIntent.getActivity(app, 0, new Intent(app, DetailActivity.class), PendingIntent.FLAG_NO_CREATE);
        // Sending with the fill-in intent merges its extras into the template, which is how the
        // started activity receives ARG_POSTID.
        template.send(app, 0, fillIn);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(14, started.getIntExtra("ARG_POSTID", 0));
    }

    /** The title's visibility once the launcher gives the widget that minimum height. */
    private int titleAt(int id, int minHeightDp) {
        // The minimum height is given in dp, under the key the launcher uses.
        Bundle options = new Bundle();
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, minHeightDp);
        manager.updateAppWidgetOptions(id, options);
        // The widget is redrawn directly so that it picks up the new options.
        PostsWidgetProvider.updateWidget(app, manager, id);
        // getViewFor returns the views most recently applied to this widget id.
        return shadowOf(manager).getViewFor(id).findViewById(R.id.titleTextView).getVisibility();
    }

    @Test
    public void aWidgetUnder100dpHighHidesItsTitle() {
        int id = addWidget();
        // With the boundary at 100dp, a height of 110 keeps the title visible and a height of 80
        // hides it.
        assertEquals(View.VISIBLE, titleAt(id, 110));
        assertEquals(View.GONE, titleAt(id, 80));
    }
}
