// Stand-in for the phone's external storage documents provider (part of the host): answers a folder chooser's tree URI
// and the documents under it ("primary:<path>" under the storage) as DocumentFile asks the phone's provider: each
// document's row, a folder's children (its children URI) and opening a document to read and to write. It matches the
// URIs itself, as Robolectric's content resolver calls the query form that android.provider.DocumentsProvider refuses.
package standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import java.io.File;
import java.io.FileNotFoundException;

public final class StorageDocuments extends ContentProvider {
    static final String AUTHORITY = "com.android.externalstorage.documents";

    @Override
    public boolean onCreate() { return true; }

    private static File file(String id) {
        return new File(Environment.getExternalStorageDirectory(), id.substring(id.indexOf(':') + 1));
    }

    /** The document's row or, for its children URI, a row for each document in the folder. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        String id = DocumentsContract.getDocumentId(uri);
        MatrixCursor c = new MatrixCursor(projection);
        if (!"children".equals(uri.getLastPathSegment())) row(c, id);
        else for (String name : file(id).list() == null ? new String[0] : file(id).list()) row(c, (id.endsWith(":") ? id : id + "/") + name);
        return c;
    }

    private static void row(MatrixCursor c, String id) {
        File f = file(id);
        if (!f.exists()) return;
        int flags = !f.canWrite() ? 0 : f.isDirectory() ? Document.FLAG_DIR_SUPPORTS_CREATE : Document.FLAG_SUPPORTS_WRITE;
        c.newRow().add(Document.COLUMN_DOCUMENT_ID, id).add(Document.COLUMN_DISPLAY_NAME, f.getName())
                .add(Document.COLUMN_MIME_TYPE, f.isDirectory() ? Document.MIME_TYPE_DIR : "application/octet-stream")
                .add(Document.COLUMN_SIZE, f.length()).add(Document.COLUMN_LAST_MODIFIED, f.lastModified()).add(Document.COLUMN_FLAGS, flags);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) { return null; }

    @Override
    public Uri insert(Uri uri, ContentValues values) { return null; }

    @Override
    public int delete(Uri uri, String selection, String[] args) { return 0; }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
