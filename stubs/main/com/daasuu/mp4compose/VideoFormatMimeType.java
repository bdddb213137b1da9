/*
 * Stand-in for the mp4compose transcoder library (an Android library that encodes with MediaCodec;
 * not served by Maven Central): the output video formats.
 */
package com.daasuu.mp4compose;

public enum VideoFormatMimeType {
    /**
     * Only AVC here, while mp4compose also names other formats such as HEVC.
     */
    AVC
}
