/*
 * Handshake message content whose JSON body holds a single type number and whose parceling is left
 * entirely to MessageBase.
 */
package app.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

@MessageTag(flag = 0, value = "RC:HsMsg")
public class HandShakeMessage extends MessageBase {

  private int type;

  public HandShakeMessage() {
  }

  /**
   * Builds the JSON by string concatenation; type is not set anywhere in this class, so here it
   * encodes as 0, giving {"type":0}, in the platform default charset.
   */
  @Override public byte[] encode() {
    return ("{\"type\":" + type + "}").getBytes();
  }

  public HandShakeMessage(Parcel in) {
    super(in);
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  public static final Parcelable.Creator<HandShakeMessage> CREATOR = new Parcelable.Creator<HandShakeMessage>() {
    @Override
    public HandShakeMessage createFromParcel(Parcel source) {
      return new HandShakeMessage(source);
    }

    @Override
    public HandShakeMessage[] newArray(int size) {
      return new HandShakeMessage[size];
    }
  };
}
