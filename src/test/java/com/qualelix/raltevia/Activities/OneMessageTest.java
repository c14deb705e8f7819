/*
 * Drives the message details screen from the inbox list. row opens the inbox through
 * InboxTest.inbox, scrolls to a list position, taps that card and returns the details activity it
 * started, so each position stands for one kind of message in the order that inbox lists them. The
 * tests then read the shown fields or tap the attachment card. They follow control to another app
 * with outside, or to the app's own screens with the inherited started and open helpers.
 */
package com.qualelix.raltevia.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.raltevia.android.R;
import java.io.InputStream;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class OneMessageTest extends SignInScreens {

    /** Opens the inbox of Asha's team and taps the row at the position in the ALL tab. */
    private static MessageDetailsActivity row(int position) throws Exception {
        RecyclerView rows = InboxTest.inbox(1001, "9876543210", 11, 501, 31).findViewById(R.id.messages_recycle_view);
        // RecyclerView binds holders only for rows it has laid out, so an off-screen row has no
        // holder until it is scrolled to.
        rows.scrollToPosition(position);
        // Scrolling takes effect on a later layout pass, so the holder is awaited instead of read
        // at once; reading it early gives null.
        await(() -> rows.findViewHolderForAdapterPosition(position) != null);
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.message_card_view).performClick();
        return openStarted(MessageDetailsActivity.class);
    }

    /** Waits until the app hands an intent with the action to another app; returns it. */
    static Intent outside(String action) throws InterruptedException {
        // A one-slot array lets the lambda store its match, since a lambda may capture only
        // effectively final locals.
        Intent[] hit = new Intent[1];
        await(() -> {
            // Drains the queue of started activities: each intent that doesn't match is consumed
            // and lost to later calls, and the loop stops at the first match so later intents stay
            // queued.
            for (Intent i; hit[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (action.equals(i.getAction())) hit[0] = i;
            return hit[0] != null;
        });
        return hit[0];
    }

    /**
     * Casts without checking, so an id that is missing or isn't a TextView fails the test with an
     * exception rather than an assertion.
     */
    static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    @Test
    public void oneMessage() throws Exception {
        MessageDetailsActivity details = row(1);
        View screen = details.getWindow().getDecorView();
        assertEquals("Fee receipt", text(screen, R.id.tv_msg_det_title));
        assertEquals("Your fee receipt for semester 2 is attached.", text(screen, R.id.tv_msg_det_description));
        assertEquals("sample.pdf", text(screen, R.id.tv_msg_det_attachment_name));
        tap(details, R.id.msg_det_attachment_card);
        // Opening the PDF leaves the app as an ACTION_VIEW intent, whose data path shows where the
        // attachment was stored.
        Intent viewer = outside(Intent.ACTION_VIEW);
        assertEquals("application/pdf", viewer.getType());
        assertEquals("/external/Download/.Attachment/sample.pdf", viewer.getData().getPath());
        // Reading through the content resolver proves the URI is readable and the bytes begin with
        // the PDF header, not just that the name is right.
        try (InputStream in = app().getContentResolver().openInputStream(viewer.getData())) {
            assertTrue(new String(in.readAllBytes()).startsWith("%PDF"));
        }
    }

    @Test
    public void imageAttachmentIsShown() throws Exception {
        MessageDetailsActivity details = row(0);
        ImageView image = details.findViewById(R.id.iv_msg_det_image);
        // Each round advances the paused main looper by 100 ms so queued image deliveries run;
        // only a bitmap 120 pixels wide passes, so a placeholder drawable keeps it waiting.
        await(() -> { // Picasso hands on its results in batches a moment apart
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 120;
        });
        // A message shown as an image hides the attachment card.
        assertEquals(View.GONE, details.findViewById(R.id.msg_det_attachment_card).getVisibility());
    }

    @Test
    public void failedAttachmentDownloadOpensItsPage() throws Exception {
        MessageDetailsActivity details = row(3);
        tap(details, R.id.msg_det_attachment_card);
        // When the download fails, the attachment opens in the web page activity, which gets the
        // file address inside the "Bundle" extra under "url".
        Intent page = started(MyWebViewAttachment.class);
        assertEquals("https://api2.learnhub.example/files/circular-2024.pdf", page.getBundleExtra("Bundle").getString("url"));
    }

    @Test
    public void unknownMessageIdShowsTheError() throws Exception {
        // MessageId 99 matches no message; the loader turning GONE marks the load as done, after
        // which the error shows and the scroll view stays INVISIBLE rather than GONE.
        MessageDetailsActivity details = open(MessageDetailsActivity.class, new Intent(app(), MessageDetailsActivity.class).putExtra("MessageId", 99));
        await(() -> details.findViewById(R.id.message_notification_loader).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_message_details_error).getVisibility());
        assertEquals(View.INVISIBLE, details.findViewById(R.id.messages_scrollview).getVisibility());
    }
}
