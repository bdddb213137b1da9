/*
 * Message content carrying a list of ExtraInfo articles under the RC:PSMultiImgTxtMsg message tag.
 * writeToParcel writes the whole list as one entry, and the Parcel constructor, reached through
 * CREATOR, reads it back with ExtraInfo as the element type.
 */
package io.rong.imlib.publicservice.message;

import android.os.Parcel;
import android.os.Parcelable;

import lib.core.util.ParcelUtils;
import app.message.ExtraInfo;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;

@MessageTag(flag = 3, value = "RC:PSMultiImgTxtMsg")
public class PublicServiceMultiImgTextMsg extends MessageContent {

	/**
	 * Starts empty for the no-arg constructor; the Parcel constructor replaces it with whatever
	 * readList returns.
	 */
	private ArrayList<ExtraInfo> articles = new ArrayList<>();

	public PublicServiceMultiImgTextMsg() {

	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		ParcelUtils.writeList(parcel, articles);
	}

	/**
	 * Reads the single list that writeToParcel writes, naming ExtraInfo so each element is rebuilt
	 * as that type.
	 */
	public PublicServiceMultiImgTextMsg(Parcel parcel) {
		articles = ParcelUtils.readList(parcel, ExtraInfo.class);
	}

	public static final Parcelable.Creator<PublicServiceMultiImgTextMsg> CREATOR = new Parcelable.Creator<PublicServiceMultiImgTextMsg>() {
		@Override
		public PublicServiceMultiImgTextMsg createFromParcel(Parcel source) {
			return new PublicServiceMultiImgTextMsg(source);
		}

		@Override
		public PublicServiceMultiImgTextMsg[] newArray(int size) {
			return new PublicServiceMultiImgTextMsg[size];
		}
	};

	@Override
	public byte[] encode() {
		return null;
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
