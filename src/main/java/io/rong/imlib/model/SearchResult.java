/*
 * Pairs a conversation with a match count and parcels them in that order: the conversation via
 * writeParcelable, carrying its class name, then the count as a plain int.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A conversation found by a search, with the number of its messages that match. */
public class SearchResult implements Parcelable {

    private Conversation conversation;

    private int matchCount;

    public SearchResult(Conversation conversation, int matchCount) {
        this.conversation = conversation;
        this.matchCount = matchCount;
    }

    public int getMatchCount() {
        return matchCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(conversation, flags);
        dest.writeInt(matchCount);
    }

    public static final Creator<SearchResult> CREATOR = new Creator<SearchResult>() {
        @Override
        public SearchResult createFromParcel(Parcel in) {
            // The conversation is read before the count because arguments evaluate left to right;
            // a conversation written as null comes back null.
            return new SearchResult(in.<Conversation>readParcelable(Conversation.class.getClassLoader()), in.readInt());
        }

        @Override
        public SearchResult[] newArray(int size) {
            return new SearchResult[size];
        }
    };
}
