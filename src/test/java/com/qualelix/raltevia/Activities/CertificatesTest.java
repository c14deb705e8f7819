package com.qualelix.raltevia.Activities;

import static com.qualelix.raltevia.Activities.OneMessageTest.outside;
import static com.qualelix.raltevia.Activities.OneMessageTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.raltevia.android.R;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;

public class CertificatesTest extends SignInScreens {

    private static CertificateActivity certificates(long userId, String mobile, int univ, int univUser) throws Exception {
        InboxTest.signIn(userId, mobile, univ, univUser, 31);
        tap(open(HomeActivity.class), R.id.Rl_home_certificate_layout);
        CertificateActivity certificates = openStarted(CertificateActivity.class);
        // Loading counts as finished when the progress bar is GONE.
        await(() -> certificates.findViewById(R.id.pb_certificate_loader).getVisibility() == View.GONE);
        return certificates;
    }

    private static View row(CertificateActivity certificates, int position) throws Exception {
        RecyclerView rows = certificates.findViewById(R.id.certificates_recycle_view);
        // Rows are bound only after layout, so the holder for a position can be null at first.
        await(() -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The certificate files that the stand-in server has served. */
    private static long fetched() {
        return StandInServer.received("").stream().filter(p -> p.startsWith("/files/certificate-")).count();
    }

    @Test
    public void certificates() throws Exception {
        View row = row(certificates(1001, "9876543210", 11, 501), 0);
        assertEquals("Business Communication", text(row, R.id.cert_tv_course_name));
        row.findViewById(R.id.tv_certificate_show).performClick();
        Intent viewer = outside(Intent.ACTION_VIEW);
        File pdf = new File(Environment.getExternalStorageDirectory(), "Certificates/Business Communication.pdf");
        // The saved PDF must contain the student's name as a PDF text operator, showing it was
        // written from the served file.
        assertTrue(new String(Files.readAllBytes(pdf.toPath())).contains("(Asha Verma) Tj"));
        assertEquals("application/pdf", viewer.getType());
        // The viewer gets a Uri whose path is under /external rather than the file's own path.
        assertEquals("/external/Certificates/Business Communication.pdf", viewer.getData().getPath());

        row.findViewById(R.id.tv_certificate_download).performClick();
        String said = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        // The download dialog's message ends with the saved file's path.
        assertTrue(said, said.endsWith("/Business Communication.pdf"));

        row.findViewById(R.id.tv_certificate_share).performClick();
        Intent share = outside(Intent.ACTION_SEND);
        // Share sends the same Uri the viewer got.
        assertEquals(viewer.getData(), share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(1, fetched());
    }

    @Test
    public void noCertificates() throws Exception {
        CertificateActivity certificates = certificates(1002, "9123456780", 11, 502);
        assertEquals(View.VISIBLE, certificates.findViewById(R.id.layout_no_certificates).getVisibility());
    }

    @Test
    public void failedDownloadSaysSoAndKeepsNoFile() throws Exception {
        View row = row(certificates(1003, "9988776655", 12, 601), 0); // a certificate whose file the server lacks
        int toasts = ShadowToast.shownToastCount();
        row.findViewById(R.id.tv_certificate_download).performClick();
        // The toast appears asynchronously, so the wait compares with the count taken before the
        // click.
        await(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(app().getString(R.string.unable_to_download_the_certificate_please_try_again), toast());
        // After the failed download no PDF is left under that name.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Certificates/Business Analytics.pdf").exists());
    }
}
