/*
 * Wraps a list of PublicServiceInfo so the whole list can travel as one Parcelable. writeToParcel
 * and the Parcel constructor both delegate to ParcelUtils list helpers, and the Parcel constructor
 * names PublicServiceInfo as the element type.
 */
package io.rong.imlib.publicservice;

import android.os.Parcel;
import android.os.Parcelable;

import lib.core.util.ParcelUtils;

import java.util.ArrayList;

public class PublicServiceInfoList implements Parcelable {

    private ArrayList<PublicServiceInfo> infos;

	/**
	 * Returns the field itself, so a caller's changes to the list show up in this object.
	 */
	public ArrayList<PublicServiceInfo> getInfos() {
		return infos;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeList(dest, infos);
	}


	public static final Parcelable.Creator<PublicServiceInfoList> CREATOR = new Parcelable.Creator<PublicServiceInfoList>() {
		@Override
		public PublicServiceInfoList createFromParcel(Parcel in) {
			return new PublicServiceInfoList(in);
		}

		@Override
		public PublicServiceInfoList[] newArray(int size) {
			return new PublicServiceInfoList[size];
		}
	};


	public PublicServiceInfoList(ArrayList<PublicServiceInfo> infos) {
        this.infos = infos;
	}

	/**
	 * Leaves infos null, so getInfos returns null.
	 */
	public PublicServiceInfoList() {

	}

	public PublicServiceInfoList(Parcel in) {
        infos = ParcelUtils.readList(in, PublicServiceInfo.class);
	}
}
