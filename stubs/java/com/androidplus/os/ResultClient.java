// Replacement for the com.androidplus toolkit's result receiver (not served): a Parcelable receiver that a service hands results back through; only the result codes it was made with reach onReceiveResult, on its handler's thread.
package com.androidplus.os;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

public class ResultClient implements Parcelable {
    private final ResultReceiver receiver;

    public ResultClient(Handler handler, final int[] validCodes) {
        receiver = new ResultReceiver(handler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                for (int code : validCodes) {
                    if (code == resultCode) {
                        ResultClient.this.onReceiveResult(resultCode, resultData);
                        return;
                    }
                }
            }
        };
    }

    /** The other side's copy, read from a parcel: it sends to the original. */
    private ResultClient(ResultReceiver remote) {
        receiver = remote;
    }

    protected void onReceiveResult(int resultCode, Bundle resultData) {
    }

    public void send(int resultCode, Bundle resultData) {
        receiver.send(resultCode, resultData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        receiver.writeToParcel(dest, flags);
    }

    public static final Creator<ResultClient> CREATOR = new Creator<ResultClient>() {
        @Override
        public ResultClient createFromParcel(Parcel source) {
            return new ResultClient(ResultReceiver.CREATOR.createFromParcel(source));
        }

        @Override
        public ResultClient[] newArray(int size) {
            return new ResultClient[size];
        }
    };
}
