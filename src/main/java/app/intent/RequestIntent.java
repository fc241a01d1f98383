/*
 * Intent that carries a Request, with its action set to the class name of the request's command
 * when there is one, and writes the request into its parcel as a Serializable. The private parcel
 * constructor and CREATOR rebuild it by reading the Intent part first and the request second, the
 * same order writeToParcel writes them.
 */
package app.intent;

import android.content.Intent;
import android.os.Parcel;

import app.result.Result;

import app.request.Command;
import app.request.Request;

public class RequestIntent<E extends Result> extends Intent {
    public final Request<E> request;

    public RequestIntent(Request<E> request) {
        this.request = request;
        final Command command = request.command;
        if(command != null) {
            // The action is the fully qualified class name of the command, so receivers can match
            // on it; a null command leaves the action unset.
            setAction(command.getClass().getName());
        }
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeSerializable(request);
    }

    private RequestIntent(Parcel parcel) {
        readFromParcel(parcel);
        // Must come after readFromParcel, mirroring the write order, or the request bytes would be
        // read as Intent data.
        request = (Request<E>) parcel.readSerializable();
    }

    public static final Creator<RequestIntent> CREATOR = new Creator() {
        @Override
        public RequestIntent createFromParcel(Parcel parcel) {
            return new RequestIntent(parcel);
        }

        @Override
        public RequestIntent[] newArray(int size) {
            return new RequestIntent[size];
        }
    };
}
