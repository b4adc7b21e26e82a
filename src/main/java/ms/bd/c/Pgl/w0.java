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

    private volatile c1 d;

    private Context b;

    // hex digest of this app's first signing certificate, computed once
    private String c;

    private String a(c1 remoteService, String encryptText) {
        String packageName = b.getPackageName();
        if (c == null) {
            Signature[] signatures = null;
            try {
                PackageInfo packageInfo = b.getPackageManager().getPackageInfo(packageName,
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
                            stringBuilder.append(Integer.toHexString((digestByte & 0x0FF) | 0x100).substring(1, 3));
                        }
                        temp = stringBuilder.toString();
                    }
                } catch (Exception ignore) {
                }
            }
            c = temp;
        }

        String signOfQueryApp = c;
        String sign = null;
        Parcel request = Parcel.obtain();
        Parcel bussinessReply = Parcel.obtain();
        try {
            request.writeInterfaceToken((String) pblj.a(0x1000001, 0, 0L, "", new byte[]{}));
            request.writeString(packageName);
            request.writeString(signOfQueryApp);
            request.writeString(encryptText);
            remoteService.a.transact(1, request, bussinessReply, 0);
            bussinessReply.readException();
            sign = bussinessReply.readString();
        } catch (Exception e) {
            String message = (String) pblj.a(0x1000001, 0, 0L, "", new byte[]{});
        } finally {
            request.recycle();
            bussinessReply.recycle();
        }
        return sign;
    }

    ServiceConnection a = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            d = new c1(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            d = null;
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
            bindResult = b.bindService(
                    intent,
                    a,
                    Context.BIND_AUTO_CREATE);
            if (bindResult) {
                try {

                    SystemClock.sleep(3 * 1000);
                } catch (Exception ignore) {
                }

                c1 localRemoteService = d;
                if (localRemoteService != null) {
                    String bussinessArgument = (String) pblj.a(0x1000001, 0, 0L, "", new byte[]{});
                    signature = a(localRemoteService, bussinessArgument);
                    if (cb != null) {
                        cb.a(signature);
                    }
                }
            }
        } catch (Throwable e) {
            String message = (String) pblj.a(0x1000001, 0, 0L, "", new byte[]{});
        } finally {
            if (bindResult) {
                b.unbindService(a);
            }
        }
        return signature;
    }

    public w0(Context context) {
        super();
        String ignored = (String) pblj.a(0x1000001, 0, 0L, "", new byte[]{});
        this.b = context;
    }

}
