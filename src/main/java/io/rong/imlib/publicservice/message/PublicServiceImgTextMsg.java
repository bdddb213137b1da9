/*
 * Message content carrying one ExtraInfo article under the RC:PSImgTxtMsg message tag.
 * writeToParcel writes only the article, and the Parcel constructor, reached through CREATOR,
 * reads it back.
 */
package io.rong.imlib.publicservice.message;

import android.os.Parcel;
import android.os.Parcelable;

import lib.core.util.ParcelUtils;
import app.message.ExtraInfo;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(flag = 3, value = "RC:PSImgTxtMsg")
public class PublicServiceImgTextMsg extends MessageContent implements Parcelable {

	private ExtraInfo article;

	/**
	 * Leaves article null; no setter is declared in this class.
	 */
	public PublicServiceImgTextMsg() {
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		ParcelUtils.writeParcelable(parcel, article);
	}

	/**
	 * Must read exactly what writeToParcel writes, a single ExtraInfo parcelable, or the Parcel
	 * falls out of step.
	 */
	public PublicServiceImgTextMsg(Parcel parcel) {
		article = ParcelUtils.readParcelable(parcel, ExtraInfo.class);
	}

	public static final Creator<PublicServiceImgTextMsg> CREATOR = new Creator<PublicServiceImgTextMsg>() {
		@Override
		public PublicServiceImgTextMsg createFromParcel(Parcel source) {
			return new PublicServiceImgTextMsg(source);
		}

		@Override
		public PublicServiceImgTextMsg[] newArray(int size) {
			return new PublicServiceImgTextMsg[size];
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
