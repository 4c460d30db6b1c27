package com.solvera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvera.view.textView.SuperTextView;

import org.robolectric.Robolectric;

/** Opening the screens of a job the way the app starts them, and reading and tapping what they show. */
public final class Screens {
    private Screens() {
    }

    /** Opens the screen of an Intent the app (a workbench entry, a button, a row) started. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        // The component must name an Activity class, or the cast fails.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(c, intent).setup().get();
        TestSupport.frame();
        return a;
    }

    /** Opens the screen of a workbench entry: the Intent the entry holds. */
    public static Activity open(Class<? extends Activity> entry) throws ClassNotFoundException {
        return open(new Intent(App.getInstance(), entry));
    }

    /** Opens the screen the last tap started. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        TestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** Waits until the screen shows a text containing this part. */
    public static TextView shown(Activity a, String part) {
        TextView[] found = {null};
        TestSupport.waitFor(() -> (found[0] = find(a.getWindow().getDecorView(), part)) != null);
        return found[0];
    }

    /** Whether a shown text view under this view contains the text. */
    public static boolean shows(View view, String text) {
        // isShown requires this view and all its ancestors to be visible.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text))
            return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /**
     * Returns the first matching text in depth-first order, or null.
     */
    public static TextView find(View v, String part) {
        // INVISIBLE and GONE subtrees are skipped whole.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part)) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), part);
                if (t != null) return t;
            }
        return null;
    }

    /** Taps the view with this id (after a frame, as the click debouncing wants). */
    public static void tap(Activity a, int id) {
        TestSupport.frame();
        a.findViewById(id).performClick();
    }

    /** Taps the list row that shows this text and opens the screen it starts. */
    public static Activity tapRow(Activity a, String part) throws ClassNotFoundException {
        pick(a, part);
        return next(a);
    }

    /** Taps the list row that shows this text (on a screen that picks a value and finishes). */
    public static void pick(Activity a, String part) {
        // Climbs to the RecyclerView's direct child, the row the click listener sits on. The text
        // must lie inside a RecyclerView row.
        View v = shown(a, part);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        TestSupport.frame();
        v.performClick();
    }

    /** The row of a form or header (the app's SuperTextView) that shows this text. */
    public static SuperTextView row(Activity a, String part) {
        // Climbs from the matched text to the enclosing SuperTextView, whose click listener is set
        // on the row itself.
        View v = shown(a, part);
        while (!(v instanceof SuperTextView)) v = (View) v.getParent();
        TestSupport.frame();
        return (SuperTextView) v;
    }
}
