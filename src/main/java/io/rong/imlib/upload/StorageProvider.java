package io.rong.imlib.upload;

/** The cloud storages a media file can be uploaded to. */
public enum StorageProvider {
    /**
     * BaseMediaUploader's factory switches on these constants to pick an uploader.
     */
    QI_NIU,
    PRIVATE_CLOUD,
    AWS_S3,
    BAI_DU,
    ALI_OSS,
    STC
}
