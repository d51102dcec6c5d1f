/*
 * Runs the app's adapters and view holders inside a Robolectric activity, with a Picasso singleton
 * whose handler serves https images from memory, so loads finish without a network. Each test
 * builds rows through show or showRows, which lay them out in a three-column grid and idle the
 * main looper so every holder exists; view and text then read a row by adapter position. Image
 * loads finish off the main thread, so checks on overlays, placeholders and toasts go through
 * waitFor. The requested list, Picasso's singleton and Constant's fields persist across tests,
 * which is why checks use contains and the wallpaper test resets its flag first.
 */
package com.midenix.makemoneyonline.adapter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedDrawable;
import com.midenix.makemoneyonline.R;
import com.midenix.makemoneyonline.model.CatResponse;
import com.midenix.makemoneyonline.model.PostResponse;
import com.midenix.makemoneyonline.ui.activity.VideoPlayActivity;
import com.midenix.makemoneyonline.util.Constant;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.function.ObjIntConsumer;

import adnetwork.RewardedAdNetwork;

/** The list parts on a screen, as the app joins them. Images come from the test, not a network. */
@RunWith(RobolectricTestRunner.class)
public class AdapterTest {

    /** Every URL that Picasso was asked for. A name starting with "broken" fails to load. */
    static final List<String> requested = new CopyOnWriteArrayList<>();

    Activity activity;
    /**
     * Replaced on every show call; view and text always read the latest one.
     */
    RecyclerView list;

    @Before
    public void setUp() {
        try {
            // setSingletonInstance throws IllegalStateException once a singleton exists, so only
            // the first test in the process installs this builder and later tests reuse it.
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication())
                    .addRequestHandler(new RequestHandler() {
                        @Override
                        public boolean canHandleRequest(Request data) {
                            // URIs with other schemes go to Picasso's built-in handlers instead.
                            return "https".equals(data.uri.getScheme());
                        }

                        @Override
                        public Result load(Request request, int networkPolicy) throws IOException {
                            // Recorded before the failure check, so broken URLs are listed too.
                            requested.add(request.uri.toString());
                            if (request.uri.getLastPathSegment().startsWith("broken")) {
                                throw new IOException("not found: " + request.uri);
                            }
                            // Any bitmap will do here; the tests only ask whether the placeholder
                            // took its place.
                            return new Result(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), Picasso.LoadedFrom.NETWORK);
                        }
                    }).build());
        } catch (IllegalStateException alreadySet) {
            // Picasso's singleton outlives a test.
        }
        // setup() runs the activity through resume so rows can be laid out in it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Three columns, so that every item of a test is on screen. */
    void show(RecyclerView.Adapter<?> adapter) {
        list = new RecyclerView(activity);
        list.setLayoutManager(new GridLayoutManager(activity, 3));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Idling runs the layout pass; without it findViewHolderForAdapterPosition finds no holder
        // for any position.
        shadowOf(getMainLooper()).idle();
    }

    /** An adapter as the app's screens write one for a holder: made from a row layout, bound by position. */
    <H extends RecyclerView.ViewHolder> void showRows(int layout, int count, Function<View, H> create, ObjIntConsumer<H> bind) {
        show(new RecyclerView.Adapter<H>() {
            @Override
            public H onCreateViewHolder(ViewGroup parent, int viewType) {
                // attachToRoot stays false because RecyclerView adds the row to the parent itself.
                return create.apply(activity.getLayoutInflater().inflate(layout, parent, false));
            }

            @Override
            public void onBindViewHolder(H holder, int position) {
                bind.accept(holder, position);
            }

            @Override
            public int getItemCount() {
                return count;
            }
        });
    }

    <T extends View> T view(int position, int id) {
        // Throws NullPointerException when the position has no laid-out holder.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    String text(int position) {
        // Every row layout used here names its title view R.id.title.
        return ((TextView) view(position, R.id.title)).getText().toString();
    }

    void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds, each advancing the main looper by 100 ms and sleeping 10 ms of real
        // time so Picasso's worker threads can deliver; that is about one second of real time
        // before giving up.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        // Fails the test when the condition is still false after the last round.
        assertTrue(done.getAsBoolean());
    }

    boolean bothHidden(int id) {
        // Looks at rows 0 and 1 only, which suits the two-row tests.
        return view(0, id).getVisibility() == View.GONE && view(1, id).getVisibility() == View.GONE;
    }

    boolean showsPlaceholder(int position) {
        Drawable shown = ((ImageView) view(position, R.id.image)).getDrawable();
        // The image view may wrap its bitmap in a RoundedDrawable or a plain BitmapDrawable; any
        // other drawable counts as no placeholder.
        Bitmap bitmap = shown instanceof RoundedDrawable ? ((RoundedDrawable) shown).getSourceBitmap()
                : shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap() : null;
        // Robolectric's shadow bitmap remembers the resource it was decoded from, which tells the
        // placeholder apart from the bitmaps the handler creates.
        return bitmap != null && shadowOf(bitmap).getCreatedFromResId() == R.drawable.image_placeholder;
    }

    @Test
    public void categoryRowsTakeTheLayoutOfTheirViewType() throws Exception {
        // Two view types: 0 for Apps and Surveys, 1 for Games, whose broken.png fails to load.
        List<CatResponse> cats = Arrays.asList(new CatResponse("Apps", "apps.png", 0),
                new CatResponse("Games", "broken.png", 1), new CatResponse("Surveys", "surveys.png", 0));
        show(new SubCatAdapter(activity, cats));

        for (int i = 0; i < cats.size(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            boolean two = cats.get(i).getViewType() == 0;
            // Type 0 rows must get ViewHolder with a horizontal root, and any other type
            // ViewHolder1 with a vertical root.
            assertEquals(two ? SubCatAdapter.ViewHolder.class : SubCatAdapter.ViewHolder1.class, holder.getClass());
            assertEquals(two ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL, ((LinearLayout) holder.itemView).getOrientation());
            assertEquals(cats.get(i).getCatName(), text(i));
        }
        // The failure for broken.png arrives from a worker thread, so the placeholder is awaited
        // rather than asserted at once.
        waitFor(() -> showsPlaceholder(1));
        // A thumb name is joined to the images base URL.
        assertTrue(requested.contains("https://media.example/images/apps.png"));
    }

    @Test
    public void videoRowsShowTheirPostsAndATapOnAFreeVideoPlaysIt() throws Exception {
        List<PostResponse> posts = Arrays.asList(new PostResponse("11", "First", "first.png", "first.mp4", false),
                new PostResponse("12", "Second", "broken.png", "second.mp4", false));
        showRows(R.layout.item_video, 2, row -> new VideoHolder(row, posts), VideoHolder::bindData);

        // Each row's progress overlay goes away once its load ends, whether it succeeded or
        // failed.
        waitFor(() -> bothHidden(R.id.layout_progress));
        assertEquals("Second", text(1));
        assertTrue(showsPlaceholder(1));
        assertTrue(requested.contains("https://media.example/images/first.png"));

        // Rows made later for another list leave the taps on these rows as they were.
        new VideoHolder(activity.getLayoutInflater().inflate(R.layout.item_video, null), Arrays.asList(posts.get(1), posts.get(0)));
        // Taps row 1, so the started intent must carry index 1 and the second post's data.
        view(1, R.id.videoLayout).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("posi", -1));
        assertEquals("https://media.example/video/second.mp4", started.getStringExtra("url"));
        assertEquals("12", started.getStringExtra("id"));
        // The tapped rows' own list object, not a copy, is published for the player.
        assertSame(posts, Constant.list);

        // The player is built from the very intent the tap produced and reads its title from
        // Constant.list at index 1.
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, started).setup().get();
        VideoView video = player.findViewById(R.id.videoView);
        assertEquals("https://media.example/video/second.mp4", shadowOf(video).getVideoURIString());
        assertEquals("Second", ((TextView) player.findViewById(R.id.title)).getText().toString());
    }

    /** Taps the premium row, presses the dialog's button, and gives the intent that started, if one did. */
    Intent answerPremiumDialog(int button) {
        // The holder at position 0 is the premium row in the test that calls this.
        view(0, R.id.videoLayout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
        // Either button dismisses the dialog.
        assertFalse(dialog.isShowing());
        // Null when no activity was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aPremiumVideoStartsAfterTheRewardedAdOfTheStoredNetwork() {
        showRows(R.layout.item_video, 1, row -> new VideoHolder(row,
                Arrays.asList(new PostResponse("21", "Gold", "gold.png", "gold.mp4", true))), VideoHolder::bindData);
        // The same file and keys that Pref reads, so edits here change what the next tap sees.
        SharedPreferences pref = activity.getSharedPreferences("pref", Context.MODE_PRIVATE);

        // Declining starts nothing.
        assertNull(answerPremiumDialog(DialogInterface.BUTTON_NEGATIVE));
        TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(activity.getString(R.string.premium_content), title.getText().toString());

        // commit writes at once, so the click handler reads the new values on the next tap.
        pref.edit().putString("rewardType", "admob").putString("rewardID", "reward-unit-1").commit();
        assertEquals("https://media.example/video/gold.mp4", answerPremiumDialog(DialogInterface.BUTTON_POSITIVE).getStringExtra("url"));
        // Network and unit id are joined so that one assertion checks both.
        assertEquals(RewardedAdNetwork.ADMOB + " reward-unit-1", RewardedAdNetwork.lastNetwork + " " + RewardedAdNetwork.lastUnitId);

        // With no rewardType stored, Pref yields "", and the Facebook network is asked.
        pref.edit().remove("rewardType").commit();
        assertEquals("21", answerPremiumDialog(DialogInterface.BUTTON_POSITIVE).getStringExtra("id"));
        assertEquals(RewardedAdNetwork.FACEBOOK, RewardedAdNetwork.lastNetwork);

        // An empty unit id makes RewardedAdNetwork report a failure, yet the video still starts
        // with id "21".
        pref.edit().remove("rewardID").commit();
        assertEquals("21", answerPremiumDialog(DialogInterface.BUTTON_POSITIVE).getStringExtra("id"));
        assertEquals("", RewardedAdNetwork.lastUnitId);
    }

    @Test
    public void wallpaperPagesShowTheTitleAndToastAFailedLoad() throws Exception {
        // Reset because the static flag outlives other tests; "" shows titles.
        Constant.WALLPAPER_VIEW_TYPES = "";
        show(new WallViewAdapter(activity, Arrays.asList(new PostResponse("1", "Beach", "beach.jpg", null, false),
                new PostResponse("2", null, "broken.jpg", null, false))));

        waitFor(() -> bothHidden(R.id.progressBar));
        assertEquals("Beach", text(0));
        assertTrue(requested.contains("https://media.example/wallpaper/beach.jpg"));
        // The toast text is "-" followed by the load exception's message, as this check expects.
        assertEquals("-not found: https://media.example/wallpaper/broken.jpg", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wallpaperCellsHideTheOverlayAndShowThePlaceholderOnFailure() throws Exception {
        // Both posts have no title, so only the image and overlay are checked.
        List<PostResponse> posts = Arrays.asList(new PostResponse("1", null, "forest.jpg", null, false),
                new PostResponse("2", null, "broken.jpg", null, false));
        showRows(R.layout.item_wallpaper, 2, cell -> new WallpaperHolder(cell, posts), WallpaperHolder::bindData);

        waitFor(() -> bothHidden(R.id.layout_progress));
        // Row 1 requested broken.jpg, so the placeholder must be shown in it.
        assertTrue(showsPlaceholder(1));
        assertTrue(requested.contains("https://media.example/images/forest.jpg"));
    }
}
