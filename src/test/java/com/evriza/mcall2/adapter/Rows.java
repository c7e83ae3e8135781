/*
 * Test helpers that host adapters in a Robolectric activity, force a fixed-size layout so rows get
 * bound, and read text and visibility from the bound rows. Typical use is activity(), then
 * recycler() or show(), then row() with text() or visibility(). After a click changes data,
 * layout() must run again before rows are read.
 */
package com.evriza.mcall2.adapter;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.robolectric.Robolectric;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Puts a list in an activity and reads its rows.
 */
final class Rows {

    private Rows() {
    }

    static AppCompatActivity activity() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** Beans have no setters: they are read from JSON, as the server sends them. */
    static <T> List<T> beans(Class<T> type, String json) {
        // The parameterized List type makes Gson build elements of the given class instead of
        // generic maps.
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }

    static RecyclerView recycler(Activity activity, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        return show(activity, list);
    }

    /** Sets view as the screen and lays it out. */
    static <V extends View> V show(Activity activity, V view) {
        activity.setContentView(view);
        layout(view);
        return view;
    }

    /**
     * Idles the main looper before measuring so posted adapter updates apply, and again after so
     * work posted during layout also runs. The exact 1080 by 4000 pixel size gives each short list
     * room to bind all its rows.
     */
    static void layout(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that was not laid out, and
        // this line then throws NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View row(ViewGroup list, int position) {
        // The child index equals the list position only while the first row is on screen, which
        // the tall layout keeps true for these short lists.
        return list.getChildAt(position);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static int visibility(View row, int id) {
        return row.findViewById(id).getVisibility();
    }
}
