package io.rong.imlib.upload;

/** A single PUT of the raw file to the STC storage. */
public class StcUploadTask extends SignedUploadTask {

    /**
     * All behaviour is inherited from SignedUploadTask; only the constructor is added.
     */
    public StcUploadTask(RequestConfig config, UploadCallback listener) {
        super(config, listener);
    }
}
