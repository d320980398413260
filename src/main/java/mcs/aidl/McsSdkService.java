/*
 * Declares a one-call binder interface and a client proxy. The proxy's sendBundle writes the
 * interface descriptor, a presence marker and the Bundle into a Parcel, sends it synchronously
 * through the remote IBinder, then rethrows any exception the service wrote into the reply.
 */
package mcs.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TracedHelpers;

public interface McsSdkService extends IInterface {

	void sendBundle(Bundle bundle) throws RemoteException;

	public abstract static class McsSdkServiceStub extends Binder implements McsSdkService {
		public static final int TRANSACTION_sendBundle = 0;

		public static class McsSdkServiceProxy implements McsSdkService {
			public IBinder remote;

			public McsSdkServiceProxy(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public IBinder asBinder() {
				return remote;
			}

			@Override
			public void sendBundle(Bundle bundle) throws RemoteException {
				AppMethodBeat.i(69969);
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();

				try {
					_data.writeInterfaceToken("com.mcs.aidl.IMcsSdkService");
					// 1 marks a present Bundle; bundle must be non-null since writeToParcel is
					// called on it directly.
					_data.writeInt(1);
					bundle.writeToParcel(_data, 0);
					// Code 1 equals IBinder.FIRST_CALL_TRANSACTION; flags 0 make the call block
					// until the reply is filled.
					if (!remote.transact(1, _data, _reply, 0)) {
						int defaultValue = McsSdkServiceStub.TRANSACTION_sendBundle;
					}
					_reply.readException();
				} finally {
					// Runs on every exit, including when transact or readException throws.
					TracedHelpers.recycleParcels(_reply, _data, 69969);
				}
			}

		}
	}

}
