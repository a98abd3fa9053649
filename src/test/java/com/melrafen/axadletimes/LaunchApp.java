package com.melrafen.axadletimes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.Predicate;

import sitestandin.SiteServer;

/**
 * The start command: launches the manifest's launcher activity with the site's stand-in running,
 * prints the screen as a view tree with its texts and writes it as a PNG, then follows the steps
 * given in -Dsteps, separated by ';': "tap:TEXT" taps the view showing TEXT ("tap:#ID" the view
 * with that id name), "menu:TITLE" chooses that entry of the screen's toolbar menu, "swipe:TEXT"
 * drags the row showing TEXT to the left, "type:TEXT" types into the focused (or first) field and
 * sends its IME action, "back" presses back. Run with
 * mvn -q test -Dtest=LaunchApp [-Dsteps="tap:Sport;back"]; the pictures go to target/launch/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private int shot;

    @Test
    public void launch() throws Exception {
        SiteServer site = SiteServer.start(new File("stubs/server/site.json"), 8089);
        try {
            Intent start = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            open(start);
            show("start");
            String steps = System.getProperty("steps", "");
            for (String step : steps.split(";")) {
                if (step.isEmpty()) {
                    continue;
                }
                if (step.startsWith("tap:")) {
                    tap(step.substring(4));
                } else if (step.startsWith("menu:")) {
                    menu(step.substring(5));
                } else if (step.startsWith("swipe:")) {
                    swipe(step.substring(6));
                } else if (step.startsWith("type:")) {
                    type(step.substring(5));
                } else if (step.equals("back")) {
                    back();
                } else {
                    throw new IllegalArgumentException("unknown step " + step);
                }
                show(step);
            }
        } finally {
            site.shutdown();
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!screens.isEmpty()) {
            screens.peek().pause().stop();
        }
        screens.push(Robolectric.buildActivity(type, intent).setup());
    }

    private Activity current() {
        return screens.peek().get();
    }

    /** The window on top: a showing dialog, else the current activity. */
    private View top() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return current().getWindow().getDecorView();
    }

    /**
     * Lets network answers and image loads arrive and animations end, then follows any screen
     * the step started.
     */
    private void settle() throws Exception {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        Intent next = shadowOf(current()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            open(next);
            settle();
        }
        while (screens.size() > 1 && current().isFinishing()) {
            screens.pop().pause().stop().destroy();
            screens.peek().restart().resume();
        }
    }

    /** Touches the middle of the view showing the text (or with the id name after '#'), as a finger would. */
    private void tap(String text) {
        View root = top();
        View view = found(root, text);
        Rect r = new Rect();
        view.getGlobalVisibleRect(r);
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
    }

    /** Chooses the entry with the title from the screen's toolbar menu, as the overflow does. */
    private void menu(String title) {
        Toolbar toolbar = (Toolbar) first(current().getWindow().getDecorView(), view -> view instanceof Toolbar);
        Menu menu = toolbar == null ? null : toolbar.getMenu();
        for (int i = 0; menu != null && i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                return;
            }
        }
        throw new IllegalArgumentException("no menu entry \"" + title + "\"");
    }

    /**
     * Drags the list row showing the text to the left with touch events, as a finger would:
     * down near its right edge, ten moves, up near its left edge.
     */
    private void swipe(String text) {
        View root = top();
        View row = found(root, text);
        while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        Rect r = new Rect();
        row.getGlobalVisibleRect(r);
        float y = r.exactCenterY();
        float from = r.right - r.width() * 0.05f;
        float to = r.left + r.width() * 0.05f;
        long start = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    from + (to - from) * i / 10, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        root.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, to, y, 0));
    }

    private void type(String text) {
        View focused = top().findFocus();
        EditText field = (EditText) (focused instanceof EditText ? focused
                : first(top(), view -> view instanceof EditText && view.isShown()));
        if (field == null) {
            throw new IllegalArgumentException("no field to type into");
        }
        field.setText(text);
        field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
    }

    private void back() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else {
            current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
    }

    private static View found(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new IllegalArgumentException("nothing shows \"" + text + "\"");
        }
        return view;
    }

    /**
     * A view on screen showing the text, or with the id name after '#'; pages of a pager that lie
     * off screen do not count.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (text.startsWith("#") ? text.substring(1).equals(idName(view))
                : view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String idName(View view) {
        if (view.getId() != View.NO_ID && view.getId() > 0) {
            try {
                return view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                // an id without a name
            }
        }
        return null;
    }

    /** The first view in the tree, depth first, that the test accepts. */
    private static View first(View view, Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void show(String step) throws Exception {
        settle();
        View root = top();
        // Drawing lets a pager scroll to its new page, so the text is printed after it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        endAnimations(root);
        root.draw(new Canvas(bitmap));
        StringBuilder tree = new StringBuilder();
        print(root, "", tree);
        System.out.println("== screen " + shot + " (" + step + "): " + current().getClass().getSimpleName());
        System.out.print(tree);
        File dir = new File("target/launch");
        dir.mkdirs();
        File png = new File(dir, "screen-" + shot++ + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved " + png.getPath());
    }

    /**
     * Shows views as they are once their animations end: a drawing made here has no frame clock
     * to run the lists' layout animations, which would keep their rows invisible.
     */
    private static void endAnimations(View view) {
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).setLayoutAnimation(null);
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                endAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void print(View view, String indent, StringBuilder out) {
        Rect r = new Rect();
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(r)) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        String id = idName(view);
        if (id != null) {
            out.append(" #").append(id);
        }
        out.append(' ').append(r.toShortString());
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }
}
