/*
 * Turns a JSON array of menu items into a list of their JSON strings and parcels that list through
 * ParcelUtils; the private Parcel constructor reads it back, so items keep their order across a
 * round trip.
 */
package io.rong.imlib.publicservice;

import android.os.Parcel;
import android.os.Parcelable;

import lib.core.util.ParcelUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The menu of a public service: one JSON object per item, kept as its JSON text.
 */
public class PublicServiceMenu implements Parcelable {
    private final ArrayList<String> items;

    /** Throws if an element is not a JSON object. */
    public PublicServiceMenu(JSONArray menu) throws JSONException {
        items = new ArrayList<>();
        // Example: an array of two objects gives two strings, in array order; an empty array gives
        // an empty list.
        for (int i = 0; i < menu.length(); i++) {
            items.add(menu.getJSONObject(i).toString());
        }
    }

    private PublicServiceMenu(Parcel in) {
        items = ParcelUtils.readList(in, String.class);
    }

    public List<String> getItems() {
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The private constructor reads this list back with String as the element type.
        ParcelUtils.writeList(dest, items);
    }

    public static final Creator<PublicServiceMenu> CREATOR = new Creator<PublicServiceMenu>() {
        @Override
        public PublicServiceMenu createFromParcel(Parcel in) {
            return new PublicServiceMenu(in);
        }

        @Override
        public PublicServiceMenu[] newArray(int size) {
            return new PublicServiceMenu[size];
        }
    };
}
