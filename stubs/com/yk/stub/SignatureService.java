package com.yk.stub;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for another app's remote signature service, which ms.bd.c.Pgl.w0 binds. Transaction 1
 * carries an interface token, a package name, a signing digest and a text; the answer is the
 * SHA-256 hex of the four, joined by '|'.
 */
public class SignatureService extends Binder {

    final String descriptor;

    public SignatureService(String descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(descriptor);
        String request = descriptor + "|" + data.readString() + "|" + data.readString() + "|" + data.readString();
        reply.writeNoException();
        reply.writeString(sha256(request));
        return true;
    }

    public static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
