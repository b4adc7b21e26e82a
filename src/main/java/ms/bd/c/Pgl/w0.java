/*
 * Obtains a string from a bound remote service on a worker thread. a(...) binds an explicit intent
 * and waits a fixed three seconds for onServiceConnected to store the binder. querySignature then
 * sends the package name, a hex digest of the app's first signing certificate and an argument in
 * one binder transaction, and reads back a string. The connection callbacks run apart from the
 * caller and share state only through the volatile remoteService field. The result is passed to
 * the callback and returned, the service is unbound afterwards, and any failure yields null.
 */
package ms.bd.c.Pgl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;

import java.security.MessageDigest;

public class w0 {

    /**
     * Volatile because onServiceConnected writes it on the main thread while a(...) reads it on
     * the calling thread.
     */
    private volatile RemoteService remoteService;

    private Context context;

    // hex digest of this app's first signing certificate, computed once
    private String appSignature;

    private String querySignature(RemoteService service, String encryptText) {
        String packageName = context.getPackageName();
        // If the package lookup or the digest fails, appSignature stays null and the whole
        // computation is retried on the next call.
        if (appSignature == null) {
            Signature[] signatures = null;
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName,
                        PackageManager.GET_SIGNATURES);
                signatures = packageInfo.signatures;
            } catch (Exception ignore) {
            }

            String temp = null;
            if (signatures != null && signatures.length > 0) {
                byte[] signatureBuffer = signatures[0].toByteArray();

                try {
                    MessageDigest md = MessageDigest.getInstance((String) pblj.a(0x1000001, 0, 0L, "", new byte[]{}));
                    if (md != null) {
                        byte[] digestBuffer = md.digest(signatureBuffer);
                        StringBuilder stringBuilder = new StringBuilder();
                        for (byte digestByte : digestBuffer) {
                            // OR-ing 0x100 forces three hex digits, so the substring keeps exactly
                            // two with a leading zero: byte 0x0A becomes 0x10A, then "10a", then
                            // "0a".
                            stringBuilder.append(Integer.toHexString((digestByte & 0x0FF) | 0x100).substring(1, 3));
                        }
                        temp = stringBuilder.toString();
                    }
                } catch (Exception ignore) {
                }
            }
            appSignature = temp;
        }

        String sign = null;
        Parcel request = Parcel.obtain();
        Parcel businessReply = Parcel.obtain();
        try {
            request.writeInterfaceToken((String) pblj.a(0x1000001, 0, 0L, "", new byte[]{}));
            request.writeString(packageName);
            request.writeString(appSignature);
            request.writeString(encryptText);
            service.binder.transact(1, request, businessReply, 0);
            // Rethrows an exception raised by the remote side, which the catch below turns into a
            // null result.
            businessReply.readException();
            sign = businessReply.readString();
        } catch (Exception e) {
            pblj.a(0x1000001, 0, 0L, "", new byte[]{});
        } finally {
            // Both parcels are returned to the pool whether or not the transaction succeeded.
            request.recycle();
            businessReply.recycle();
        }
        return sign;
    }

    ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            remoteService = new RemoteService(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            remoteService = null;
        }
    };

    public String a(r0.pblb cb) {
        // binding blocks for a while, so it must not run on the main thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(
                    (String) pblj.a(0x1000001, 0, 0L, "", new byte[]{}));
        }

        Intent intent = new Intent();
        intent.setComponent(new ComponentName((String) pblj.a(0x1000001, 0, 0L, "", new byte[]{}), (String) pblj.a(0x1000001, 0, 0L, "", new byte[]{})));
        intent.setAction((String) pblj.a(0x1000001, 0, 0L, "", new byte[]{}));

        boolean bindResult = false;

        String signature = null;
        try {
            bindResult = context.bindService(
                    intent,
                    connection,
                    Context.BIND_AUTO_CREATE);
            if (bindResult) {
                try {

                    // A fixed wait rather than waiting on the connection. If the service connects
                    // later than three seconds, remoteService is still null and the method returns
                    // null without calling cb.
                    SystemClock.sleep(3 * 1000);
                } catch (Exception ignore) {
                }

                RemoteService localRemoteService = remoteService;
                if (localRemoteService != null) {
                    String businessArgument = (String) pblj.a(0x1000001, 0, 0L, "", new byte[]{});
                    signature = querySignature(localRemoteService, businessArgument);
                    if (cb != null) {
                        cb.a(signature);
                    }
                }
            }
        } catch (Throwable e) {
            pblj.a(0x1000001, 0, 0L, "", new byte[]{});
        } finally {
            // Unbinds only after a successful bind; this also runs when the wait found no service.
            if (bindResult) {
                context.unbindService(connection);
            }
        }
        return signature;
    }

    public w0(Context context) {
        pblj.a(0x1000001, 0, 0L, "", new byte[]{});
        this.context = context;
    }

}
