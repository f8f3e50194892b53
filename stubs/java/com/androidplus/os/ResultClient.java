// Replacement for the com.androidplus toolkit's result receiver (not served): a Parcelable receiver that a service hands results back through; only the result codes it was made with reach onReceiveResult, on its handler's thread.
package com.androidplus.os;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

public class ResultClient implements Parcelable {
    private final Handler handler;
    private final int[] validCodes;
    /** What a copy in another process sends through. */
    private final ResultReceiver receiver;

    public ResultClient(Handler handler, int[] validCodes) {
        this.handler = handler;
        this.validCodes = validCodes;
        receiver = new ResultReceiver(handler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                deliver(resultCode, resultData);
            }
        };
    }

    /** The other side's copy, read from a parcel: it sends to the original. */
    private ResultClient(ResultReceiver remote) {
        handler = null;
        validCodes = null;
        receiver = remote;
    }

    protected void onReceiveResult(int resultCode, Bundle resultData) {
    }

    private void deliver(int resultCode, Bundle resultData) {
        for (int code : validCodes) {
            if (code == resultCode) {
                onReceiveResult(resultCode, resultData);
                return;
            }
        }
    }

    public void send(final int resultCode, final Bundle resultData) {
        if (validCodes == null) {
            receiver.send(resultCode, resultData);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(resultCode, resultData);
                }
            });
        }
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
