/*
 * Base for media message content holding a local file uri, a remote uri and a file name, each with
 * a plain getter and setter and no encoding of its own.
 */
package app.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

public abstract class MediaMessageBase extends MessageContent {

    private Uri fileUri;
    private Uri remoteUri;
    private String fileName;

    public Uri getFileUri() {
        return this.fileUri;
    }

    public Uri getRemoteUri() {
        return this.remoteUri;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileUri(Uri uri) {
        this.fileUri = uri;
    }

    public void setRemoteUri(Uri uri) {
        this.remoteUri = uri;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

}
