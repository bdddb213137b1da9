package io.rong.imlib.upload;

/** A single PUT of the raw file to the STC storage. */
public class FileDownloadTask extends SignedUploadTask {

    public FileDownloadTask(RequestConfig config, UploadCallback listener) {
        super(config, listener);
    }
}
